/*
 * Binds the item_search_user layout, which holds a follow button and an included user layout that
 * gets its own nested ItemCommunityUserBinding. inflate builds the tree without attaching,
 * optionally adds it to the parent, and then calls bind. bind fails fast with a
 * NullPointerException that names the first missing view.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.community.R;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final ItemCommunityUserBinding layoutUser;

  private ItemSearchUserBinding(@NonNull RelativeLayout rootView, @NonNull Button followBtn,
      @NonNull ItemCommunityUserBinding layoutUser) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.layoutUser = layoutUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the item root itself; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its field name.
    String missingName;
    missingId: {
      missingName = "followBtn";
      Button followBtn = rootView.findViewById(R.id.follow_btn);
      if (followBtn == null) {
        break missingId;
      }

      missingName = "layoutUser";
      // Only the include's root is looked up here; its inner views are resolved by the nested bind
      // call.
      View layoutUser = rootView.findViewById(R.id.layoutUser);
      if (layoutUser == null) {
        break missingId;
      }
      // Any exception from the nested bind for its own missing views passes straight up to the
      // caller.
      ItemCommunityUserBinding binding_layoutUser = ItemCommunityUserBinding.bind(layoutUser);

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemSearchUserBinding((RelativeLayout) rootView, followBtn, binding_layoutUser);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
