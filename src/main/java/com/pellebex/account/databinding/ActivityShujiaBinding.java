/*
 * Gives typed access to the fourteen views of the activity_shujia layout through public final
 * fields. Each inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required view by id and stops at the first one it cannot find. It calls the private
 * constructor only after every lookup succeeds. An instance holds only these view references and
 * has no static state, so each call yields a separate binding for its own tree.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.R;
import com.pellebex.common.widget.HeadView;

/**
 * Every field is final and set once, so an instance always refers to the one view tree it was
 * bound to; a new tree needs a new binding.
 */
public final class ActivityShujiaBinding implements ViewBinding {
  /**
   * This is the top view of the layout. It is typed FrameLayout because bind casts the given root
   * to that class, and callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityMyCollection;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final HeadView head;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBelike;

  @NonNull
  public final TextView tvLikeShujia;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final ViewPager viewPager;

  private ActivityShujiaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityMyCollection, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnShare, @NonNull HeadView head, @NonNull ImageView ivHead,
      @NonNull LinearLayout llHead, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBelike, @NonNull TextView tvLikeShujia, @NonNull TextView tvNickName,
      @NonNull TextView tvRank, @NonNull TextView tvYinsi, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityMyCollection = activityMyCollection;
    this.appBarLayout = appBarLayout;
    this.btnShare = btnShare;
    this.head = head;
    this.ivHead = ivHead;
    this.llHead = llHead;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBelike = tvBelike;
    this.tvLikeShujia = tvLikeShujia;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
    this.tvYinsi = tvYinsi;
    this.viewPager = viewPager;
  }

  /**
   * Returns the exact view that was given to bind, which is the view a caller shows or adds to a
   * container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShujiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityShujiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than parent. parent still
    // supplies the layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_shujia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is assigned to a variable of its expected class. A view of another class under
   * the same id therefore throws ClassCastException here rather than failing a null check.
   */
  @NonNull
  public static ActivityShujiaBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // Any break leaves this labeled block, skips the constructor call and reaches the throw at its
    // end, with missingId still naming the lookup that just failed.
    missingId: {
      missingId = "activityMyCollection";
      FrameLayout activityMyCollection = rootView.findViewById(R.id.activity_my_collection);
      if (activityMyCollection == null) {
        break missingId;
      }

      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "btnShare";
      Button btnShare = rootView.findViewById(R.id.btn_share);
      if (btnShare == null) {
        break missingId;
      }

      missingId = "head";
      HeadView head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.llHead);
      if (llHead == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // Example: if the layout has no toolbar, missingId is "toolbar" when the break runs, the six
      // lookups after it are skipped, and the message ends in "toolbar".
      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvBelike";
      TextView tvBelike = rootView.findViewById(R.id.tv_belike);
      if (tvBelike == null) {
        break missingId;
      }

      missingId = "tvLikeShujia";
      TextView tvLikeShujia = rootView.findViewById(R.id.tv_like_shujia);
      if (tvLikeShujia == null) {
        break missingId;
      }

      missingId = "tvNickName";
      TextView tvNickName = rootView.findViewById(R.id.tv_nickName);
      if (tvNickName == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvYinsi";
      TextView tvYinsi = rootView.findViewById(R.id.tv_yinsi);
      if (tvYinsi == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed. The cast requires a FrameLayout
      // root, so any other root class throws ClassCastException instead of the exception below.
      return new ActivityShujiaBinding((FrameLayout) rootView, activityMyCollection, appBarLayout,
          btnShare, head, ivHead, llHead, tabLayout, toolbar, tvBelike, tvLikeShujia, tvNickName,
          tvRank, tvYinsi, viewPager);
    }
    // The message carries the field-style name, which differs from the resource id for most views
    // here, e.g. "tvYinsi" for tv_yinsi. Match it against the id written in the failing lookup
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
