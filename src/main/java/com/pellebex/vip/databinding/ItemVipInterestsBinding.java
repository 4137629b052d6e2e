/*
 * Typed references to one perk cell of the VIP grid (icon, lock mark and name) under a
 * LinearLayout root. Inflating and binding both finish in bind. bind finds each view by id and
 * throws NullPointerException naming the first view it cannot find.
 */
package com.pellebex.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.vip.R;

/**
 * View binding of R.layout.item_vip_interests.
 */
public final class ItemVipInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvName;

  private ItemVipInterestsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivLock, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the view itself. Adding is left to the
    // attachToParent check below, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_vip_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipInterestsBinding bind(@NonNull View rootView) {
    String id;
    // The label lets any failed lookup jump past the constructor to the throw, with id still
    // holding that view's name. For example, a missing ivLock yields "Missing required view with
    // ID: ivLock".
    missingId: {
      id = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = "ivLock";
      ImageView ivLock = rootView.findViewById(R.id.ivLock);
      if (ivLock == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ItemVipInterestsBinding((LinearLayout) rootView, ivIcon, ivLock, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
