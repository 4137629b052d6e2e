/*
 * Gives typed access to one user row: a follow button plus a nested binding for the included user
 * layout. bind finds the button first, then the include's root, and wraps that root with
 * ItemCommunityUserBinding.bind. If either lookup finds nothing, the search stops and that id's
 * resource name is thrown in a NullPointerException.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.community.databinding.ItemCommunityUserBinding;

/**
 * Holds the views of R.layout.item_my_follow: one user row with a follow button.
 */
public final class ItemMyFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final ItemCommunityUserBinding layoutUser;

  private ItemMyFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button followBtn,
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
  public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added to it by
    // hand after inflating unattached.
    View root = inflater.inflate(R.layout.item_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_btn;
      Button followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      // The included layout is fetched as a plain View, since only its own binding knows the views
      // inside it.
      View layoutUser = rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method; it is not
      // caught here.
      ItemCommunityUserBinding binding_layoutUser = ItemCommunityUserBinding.bind(layoutUser);

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new ItemMyFollowBinding((RelativeLayout) rootView, followBtn, binding_layoutUser);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
