/*
 * Binds the views of the activity_main layout to typed fields. inflate inflates the layout
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * ten views by id in order and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it casts the root to FrameLayout and passes the views to the private constructor.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout communityTab;

  @NonNull
  public final FrameLayout flBookcase;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ftButton;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final FrameLayout homeTab;

  @NonNull
  public final TextView ivRed;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final FrameLayout msgTab;

  @NonNull
  public final FrameLayout myTab;

  /**
   * Only bind calls this, after each view has been checked for null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout communityTab,
      @NonNull FrameLayout flBookcase, @NonNull FrameLayout flContainer,
      @NonNull ImageView ftButton, @NonNull ImageView guideImage, @NonNull FrameLayout homeTab,
      @NonNull TextView ivRed, @NonNull LinearLayout llBottomTab, @NonNull FrameLayout msgTab,
      @NonNull FrameLayout myTab) {
    this.rootView = rootView;
    this.communityTab = communityTab;
    this.flBookcase = flBookcase;
    this.flContainer = flContainer;
    this.ftButton = ftButton;
    this.guideImage = guideImage;
    this.homeTab = homeTab;
    this.ivRed = ivRed;
    this.llBottomTab = llBottomTab;
    this.msgTab = msgTab;
    this.myTab = myTab;
  }

  /**
   * Returns the root typed as FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives this layout's own root; attaching is
    // done by addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of the block with missingId still naming that view and skips the
    // return; lookups after it are not made.
    missingId: {
      missingId = "communityTab";
      FrameLayout communityTab = rootView.findViewById(R.id.communityTab);
      if (communityTab == null) {
        break missingId;
      }

      missingId = "flBookcase";
      FrameLayout flBookcase = rootView.findViewById(R.id.flBookcase);
      if (flBookcase == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.flContainer);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "ftButton";
      ImageView ftButton = rootView.findViewById(R.id.ftButton);
      if (ftButton == null) {
        break missingId;
      }

      missingId = "guideImage";
      ImageView guideImage = rootView.findViewById(R.id.guideImage);
      if (guideImage == null) {
        break missingId;
      }

      missingId = "homeTab";
      FrameLayout homeTab = rootView.findViewById(R.id.homeTab);
      if (homeTab == null) {
        break missingId;
      }

      // The message names ivRed although the resource id is iv_red, so search the layout for
      // iv_red when ivRed is reported missing.
      missingId = "ivRed";
      TextView ivRed = rootView.findViewById(R.id.iv_red);
      if (ivRed == null) {
        break missingId;
      }

      missingId = "llBottomTab";
      LinearLayout llBottomTab = rootView.findViewById(R.id.llBottomTab);
      if (llBottomTab == null) {
        break missingId;
      }

      missingId = "msgTab";
      FrameLayout msgTab = rootView.findViewById(R.id.msgTab);
      if (msgTab == null) {
        break missingId;
      }

      missingId = "myTab";
      FrameLayout myTab = rootView.findViewById(R.id.myTab);
      if (myTab == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, communityTab, flBookcase, flContainer,
          ftButton, guideImage, homeTab, ivRed, llBottomTab, msgTab, myTab);
    }
    // Reached only through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
