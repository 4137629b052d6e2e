/*
 * Holds an inflated R.layout.item_active_people row with typed references to its Button, ImageView
 * and two TextViews, so callers fill the row without repeated lookups. Both inflate overloads
 * create the tree and hand it to bind, which finds each child once and fails fast if any is
 * absent; bind also works on a view inflated elsewhere.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ItemActivePeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConcern;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemActivePeopleBinding(@NonNull LinearLayout rootView, @NonNull Button btnConcern,
      @NonNull ImageView icon, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConcern = btnConcern;
    this.icon = icon;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies layout
    // parameters for the new root.
    View root = inflater.inflate(R.layout.item_active_people, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivePeopleBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_concern;
      missingId = "btnConcern";
      Button btnConcern = rootView.findViewById(id);
      if (btnConcern == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must itself be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemActivePeopleBinding((LinearLayout) rootView, btnConcern, icon, tvName,
          tvTitle);
    }
    // Reached only through a break: if tv_name is absent, the message ends in tvName and tv_title
    // is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
