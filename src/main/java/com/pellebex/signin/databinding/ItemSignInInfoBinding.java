/*
 * Holds the two TextViews of one stats cell from R.layout.item_sign_in_info, tvValue and tvName,
 * under a LinearLayout root. inflate creates the row, optionally attaches it to a parent and then
 * passes it to bind. bind checks tvValue first and tvName second, and throws with the name of the
 * first one that is absent. The sign-in stats adapter calls bind on an item view it has already
 * inflated itself.
 */
package com.pellebex.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.signin.R;

/**
 * Binds R.layout.item_sign_in_info: one figure of the user's stats (value over name).
 */
public final class ItemSignInInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvName;

  private ItemSignInInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvValue, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the parent only supplies layout parameters. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_sign_in_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInInfoBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookup order sets which name the error reports. If both views are absent, the message
    // names tvValue, because that lookup fails first.
    missingId: {
      missingId = "tvValue";
      TextView tvValue = rootView.findViewById(R.id.tvValue);
      if (tvValue == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The item's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemSignInInfoBinding((LinearLayout) rootView, tvValue, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
