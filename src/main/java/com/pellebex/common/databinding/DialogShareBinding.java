/*
 * Holds typed references to the views of a share-sheet layout, so callers reach them without doing
 * their own lookups. Both inflate overloads create the view tree and pass it to bind. bind looks
 * up each required child by id and builds the immutable binding, casting the root itself to
 * LinearLayout. A binding can also be made with bind on a tree inflated elsewhere, such as an
 * included layout.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.R;

/**
 * Binds R.layout.dialog_share: the sheet title and one button per share platform.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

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

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView wechat, @NonNull TextView friendCycle, @NonNull TextView weibo,
      @NonNull TextView qq, @NonNull TextView qqZnoe) {
    this.rootView = rootView;
    this.title = title;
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
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attaching forced off, so the parent only supplies layout params.
    // It is then added by hand only when attachToParent is true, which therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Views are looked up in field order, and the first null breaks out of the labelled block with
    // missingId naming it. A layout lacking wechat fails with "Missing required view with ID:
    // wechat", and the later ids are never searched.
    String missingId;
    missingId: {
      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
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

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, title, wechat, friendCycle, weibo, qq,
          qqZnoe);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
