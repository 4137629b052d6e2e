package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.pellebex.qmgirl.R;
import com.pellebex.qmreader.widget.MarqueeView;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final HomeTieziLayout2Binding layoutPost;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView ryHobby;

  @NonNull
  public final RecyclerView ryPermission;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvShujia;

  private FragmentDiscoveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clHead,
      @NonNull FrameLayout flContent,
      @NonNull ImageView ivAd,
      @NonNull ImageView ivCollect,
      @NonNull ImageView ivSign,
      @NonNull ImageView ivTop,
      @NonNull HomeTieziLayout2Binding layoutPost,
      @NonNull MarqueeView marqueeView,
      @NonNull RecyclerView ryHobby,
      @NonNull RecyclerView ryPermission,
      @NonNull TextView tvContent,
      @NonNull TextView tvDate,
      @NonNull TextView tvDay,
      @NonNull TextView tvMonth,
      @NonNull TextView tvSearch,
      @NonNull TextView tvShujia) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clHead = clHead;
    this.flContent = flContent;
    this.ivAd = ivAd;
    this.ivCollect = ivCollect;
    this.ivSign = ivSign;
    this.ivTop = ivTop;
    this.layoutPost = layoutPost;
    this.marqueeView = marqueeView;
    this.ryHobby = ryHobby;
    this.ryPermission = ryPermission;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvSearch = tvSearch;
    this.tvShujia = tvShujia;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clHead;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivAd;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      View layoutPost = rootView.findViewById(id);
      if (layoutPost == null) {
        break missingId;
      }
      HomeTieziLayout2Binding binding_layoutPost = HomeTieziLayout2Binding.bind(layoutPost);

      id = R.id.marqueeView;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.ryHobby;
      RecyclerView ryHobby = rootView.findViewById(id);
      if (ryHobby == null) {
        break missingId;
      }

      id = R.id.ryPermission;
      RecyclerView ryPermission = rootView.findViewById(id);
      if (ryPermission == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvShujia;
      TextView tvShujia = rootView.findViewById(id);
      if (tvShujia == null) {
        break missingId;
      }

      return new FragmentDiscoveryBinding((CoordinatorLayout) rootView, appBarLayout, clHead, flContent, ivAd, ivCollect, ivSign, ivTop, binding_layoutPost, marqueeView, ryHobby, ryPermission, tvContent, tvDate, tvDay, tvMonth, tvSearch, tvShujia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
