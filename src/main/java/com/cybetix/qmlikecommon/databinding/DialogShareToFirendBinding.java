/*
 * Typed view holder for a share dialog layout with ten required child views. bind resolves them by
 * id in field order and returns a holder only when all ten exist. The two inflate overloads build
 * the tree from the layout resource and delegate to bind, so every route to an instance passes the
 * same checks.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.dialog_share_to_firend: the in-app row (follows, fans, circle) and the platform row.
 */
public final class DialogShareToFirendBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts whatever root it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * The one child declared as a LinearLayout rather than a TextView. Its lookup casts accordingly,
   * so the id must sit on a LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView friend;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView friendCycle;

  @NonNull
  public final TextView weibo;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView qqZnoe;

  /**
   * Private, so bind is the only caller, and it passes views it has already found.
   */
  private DialogShareToFirendBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout buttonLayout, @NonNull TextView friend, @NonNull TextView tvGroup,
      @NonNull TextView tvCircle, @NonNull TextView wechat, @NonNull TextView friendCycle,
      @NonNull TextView weibo, @NonNull TextView qq, @NonNull TextView qqZnoe) {
    this.rootView = rootView;
    this.title = title;
    this.buttonLayout = buttonLayout;
    this.friend = friend;
    this.tvGroup = tvGroup;
    this.tvCircle = tvCircle;
    this.wechat = wechat;
    this.friendCycle = friendCycle;
    this.weibo = weibo;
    this.qq = qq;
    this.qqZnoe = qqZnoe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareToFirendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and not attaching, so the root receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareToFirendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. When attachToParent is true
    // it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_to_firend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareToFirendBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups stop at the first absent id and only that name is reported. If both wechat and qq
    // are missing, the message names wechat, and qq is never reached.
    missingId: {
      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "buttonLayout";
      // The local's type fixes the cast on findViewById's generic result; a view with this id of
      // another type throws ClassCastException here.
      LinearLayout buttonLayout = rootView.findViewById(R.id.buttonLayout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "friend";
      TextView friend = rootView.findViewById(R.id.friend);
      if (friend == null) {
        break missingId;
      }

      missingId = "tvGroup";
      TextView tvGroup = rootView.findViewById(R.id.tvGroup);
      if (tvGroup == null) {
        break missingId;
      }

      missingId = "tvCircle";
      TextView tvCircle = rootView.findViewById(R.id.tvCircle);
      if (tvCircle == null) {
        break missingId;
      }

      missingId = "wechat";
      TextView wechat = rootView.findViewById(R.id.wechat);
      if (wechat == null) {
        break missingId;
      }

      missingId = "friendCycle";
      TextView friendCycle = rootView.findViewById(R.id.friendCycle);
      if (friendCycle == null) {
        break missingId;
      }

      missingId = "weibo";
      TextView weibo = rootView.findViewById(R.id.weibo);
      if (weibo == null) {
        break missingId;
      }

      missingId = "qq";
      TextView qq = rootView.findViewById(R.id.qq);
      if (qq == null) {
        break missingId;
      }

      missingId = "qqZnoe";
      TextView qqZnoe = rootView.findViewById(R.id.qqZnoe);
      if (qqZnoe == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new DialogShareToFirendBinding((LinearLayout) rootView, title, buttonLayout, friend,
          tvGroup, tvCircle, wechat, friendCycle, weibo, qq, qqZnoe);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
