/*
 * Binds the item_select_section row to its two image views and its text view for the section
 * list's view holders. inflate creates the row and hands it to bind, which finds the three
 * children in a fixed order and builds a holder whose fields never change; a missing child ends
 * binding with an exception naming it.
 */
package com.pellebex.section.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.section.R;

/**
 * View binding of R.layout.item_select_section.
 */
public final class ItemSelectSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivSelect;

  private ItemSelectSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the row gets the parent's layout params without being
    // added twice; adding happens only below, and only if asked.
    View root = inflater.inflate(R.layout.item_select_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSectionBinding bind(@NonNull View rootView) {
    // Lookups run ivIcon, tvTitle, ivSelect; the first one not found skips the rest, and id at
    // that moment goes into the message, so a row missing both tvTitle and ivSelect reports only
    // tvTitle.
    String id;
    missingId: {
      id = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.ivSelect);
      if (ivSelect == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException rather than the
      // missing-view message.
      return new ItemSelectSectionBinding((LinearLayout) rootView, ivIcon, tvTitle, ivSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
