/*
 * Binds the item_search_url layout to typed view fields, so a list item can reach its views
 * without looking each one up again. The inflate overloads build the view tree and hand its root
 * to bind. bind resolves every required id in a fixed order and builds the binding only when all
 * of them are found. If any id is absent, the first missing field name is reported in a
 * NullPointerException.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.community.R;

public final class ItemSearchUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvVip;

  private ItemSearchUrlBinding(@NonNull RelativeLayout rootView, @NonNull Button followBtn,
      @NonNull ImageView icon, @NonNull ImageView ivVip, @NonNull LinearLayout llVip,
      @NonNull TextView name, @NonNull ImageView radio, @NonNull RelativeLayout rlHead,
      @NonNull TextView time, @NonNull TextView tvTitle, @NonNull TextView tvUrl,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.icon = icon;
    this.ivVip = ivVip;
    this.llVip = llVip;
    this.name = name;
    this.radio = radio;
    this.rlHead = rlHead;
    this.time = time;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout params cannot be resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so LayoutInflater returns the inflated root rather
    // than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_search_url, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUrlBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its field name.
    String missingName;
    // Each failed lookup breaks out of this labeled block to the throw below, with missingName
    // already set to the field just tried.
    missingId: {
      missingName = "followBtn";
      Button followBtn = rootView.findViewById(R.id.follow_btn);
      if (followBtn == null) {
        break missingId;
      }

      missingName = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingName = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      missingName = "llVip";
      LinearLayout llVip = rootView.findViewById(R.id.ll_vip);
      if (llVip == null) {
        break missingId;
      }

      missingName = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingName = "radio";
      ImageView radio = rootView.findViewById(R.id.radio);
      if (radio == null) {
        break missingId;
      }

      missingName = "rlHead";
      RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }

      missingName = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "tvUrl";
      TextView tvUrl = rootView.findViewById(R.id.tv_url);
      if (tvUrl == null) {
        break missingId;
      }

      missingName = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the given root is not a
      // RelativeLayout.
      return new ItemSearchUrlBinding((RelativeLayout) rootView, followBtn, icon, ivVip, llVip,
          name, radio, rlHead, time, tvTitle, tvUrl, tvVip);
    }
    // For example, a layout without tv_url gives "Missing required view with ID: tvUrl", because
    // earlier fields were found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
