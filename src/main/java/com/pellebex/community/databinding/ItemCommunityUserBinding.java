/*
 * Binds one row of the item_community_user layout, a RelativeLayout root with two TextViews and
 * two ImageViews. The three-argument inflate lets a caller supply the future parent for layout
 * params while keeping the choice to attach in its own hands.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.community.R;

public final class ItemCommunityUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView face;

  /**
   * ivSelect is found by R.id.iv_select here, while ItemFileBinding looks up R.id.ivSelect; the
   * two layouts use different IDs for fields of the same name.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView name;

  private ItemCommunityUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageView face, @NonNull ImageView ivSelect, @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.face = face;
    this.ivSelect = ivSelect;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityUserBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup jump straight to the single throw below; only a
    // full run through all four lookups reaches the return. Lookups run in the order desc, face,
    // ivSelect, name, so when several views are missing the message names the first of these.
    missingId: {
      missingId = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "face";
      ImageView face = rootView.findViewById(R.id.face);
      if (face == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ItemCommunityUserBinding((RelativeLayout) rootView, desc, face, ivSelect, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
