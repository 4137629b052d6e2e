/*
 * Binds the views of the activity_hot_topic_new layout to typed fields. The inflate overloads
 * inflate that layout without attaching it and pass the root to bind. bind looks up fourteen views
 * by id in a fixed order, stops at the first one that is missing, and throws a
 * NullPointerException naming it. When all fourteen are found, the root is cast to
 * CoordinatorLayout and every view goes to the private constructor, so a binding never holds a
 * null field.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.qmgirl.R;

public final class ActivityHotTopicNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPersonCenter;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ActivityHotTopicNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clHead,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivImage, @NonNull ImageView ivImage2, @NonNull ImageView ivPublish,
      @NonNull ImageView ivSign, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvNickName, @NonNull TextView tvPersonCenter, @NonNull TextView tvVip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clHead = clHead;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivImage2 = ivImage2;
    this.ivPublish = ivPublish;
    this.ivSign = ivSign;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNickName = tvNickName;
    this.tvPersonCenter = tvPersonCenter;
    this.tvVip = tvVip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the parent serves only
    // for layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_hot_topic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicNewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up at each step, so the exception after the block
    // can report it.
    String missingId;
    // Each failed lookup breaks out of this labeled block and skips the return, so reaching its
    // end means all fourteen views were found. For example, if tabLayout is missing, missingId is
    // tabLayout and the lookups after it are never made.
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "clHead";
      ConstraintLayout clHead = rootView.findViewById(R.id.clHead);
      if (clHead == null) {
        break missingId;
      }

      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "ivImage2";
      ImageView ivImage2 = rootView.findViewById(R.id.ivImage2);
      if (ivImage2 == null) {
        break missingId;
      }

      missingId = "ivPublish";
      ImageView ivPublish = rootView.findViewById(R.id.ivPublish);
      if (ivPublish == null) {
        break missingId;
      }

      missingId = "ivSign";
      ImageView ivSign = rootView.findViewById(R.id.ivSign);
      if (ivSign == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvNickName";
      TextView tvNickName = rootView.findViewById(R.id.tvNickName);
      if (tvNickName == null) {
        break missingId;
      }

      missingId = "tvPersonCenter";
      TextView tvPersonCenter = rootView.findViewById(R.id.tvPersonCenter);
      if (tvPersonCenter == null) {
        break missingId;
      }

      missingId = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tvVip);
      if (tvVip == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHotTopicNewBinding((CoordinatorLayout) rootView, appBarLayout, clHead,
          collapsingToolbarLayout, ivAvatar, ivImage, ivImage2, ivPublish, ivSign, tabLayout,
          toolbar, tvNickName, tvPersonCenter, tvVip, viewPager);
    }
    // Reached only through a break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
