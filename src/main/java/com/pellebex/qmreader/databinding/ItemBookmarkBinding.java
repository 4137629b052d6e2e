/*
 * Binds the R.layout.item_bookmark row, whose only required child is the TextView tvMarksName, to
 * a LinearLayout root held alongside it. The inflate overloads create the tree and always finish
 * in bind, which checks for that child before building the holder.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarksName;

  private ItemBookmarkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMarksName) {
    this.rootView = rootView;
    this.tvMarksName = tvMarksName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      // The id is R.id.tvMarksName in camel case, so the layout must declare it with that exact
      // spelling.
      id = R.id.tvMarksName;
      missingId = "tvMarksName";
      TextView tvMarksName = rootView.findViewById(id);
      if (tvMarksName == null) {
        break missingId;
      }

      return new ItemBookmarkBinding((LinearLayout) rootView, tvMarksName);
    }
    // Its message names tvMarksName when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
