/*
 * Binds the views of the activity_main_v2 layout, including an included layout that gets its own
 * LayoutAddUrlBinding. The inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, and pass the root to bind. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first absent view. The included layout's root is found the same
 * way and then handed to LayoutAddUrlBinding.bind before the remaining lookups run. When every
 * lookup succeeds, the root is cast to ConstraintLayout and passed with the views to the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.guide.GuideView;
import com.pellebex.account.databinding.LayoutAddUrlBinding;
import com.pellebex.qmgirl.R;

public final class ActivityMainV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bookcaseTab;

  @NonNull
  public final ConstraintLayout clPublish;

  @NonNull
  public final FrameLayout communityTab;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ftButton;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final GuideView guideView;

  @NonNull
  public final ImageView ivDesign;

  @NonNull
  public final TextView ivRed;

  /**
   * Holds the nested binding for the included layout rather than a plain View.
   */
  @NonNull
  public final LayoutAddUrlBinding layoutAddUrl;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final FrameLayout msgTab;

  @NonNull
  public final FrameLayout myTab;

  @NonNull
  public final TextView tvBookcase;

  @NonNull
  public final TextView tvDesign;

  /**
   * Private: only bind constructs it, once every lookup has succeeded.
   */
  private ActivityMainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bookcaseTab, @NonNull ConstraintLayout clPublish,
      @NonNull FrameLayout communityTab, @NonNull FrameLayout flContainer,
      @NonNull ImageView ftButton, @NonNull ImageView guideImage, @NonNull GuideView guideView,
      @NonNull ImageView ivDesign, @NonNull TextView ivRed, @NonNull LayoutAddUrlBinding layoutAddUrl,
      @NonNull LinearLayout llBottomTab, @NonNull FrameLayout msgTab, @NonNull FrameLayout myTab,
      @NonNull TextView tvBookcase, @NonNull TextView tvDesign) {
    this.rootView = rootView;
    this.bookcaseTab = bookcaseTab;
    this.clPublish = clPublish;
    this.communityTab = communityTab;
    this.flContainer = flContainer;
    this.ftButton = ftButton;
    this.guideImage = guideImage;
    this.guideView = guideView;
    this.ivDesign = ivDesign;
    this.ivRed = ivRed;
    this.layoutAddUrl = layoutAddUrl;
    this.llBottomTab = llBottomTab;
    this.msgTab = msgTab;
    this.myTab = myTab;
    this.tvBookcase = tvBookcase;
    this.tvDesign = tvDesign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    String missingId;
    // Each break leaves missingId naming the view that was not found, skips the return and falls
    // through to the throw below.
    missingId: {
      missingId = "bookcaseTab";
      FrameLayout bookcaseTab = rootView.findViewById(R.id.bookcaseTab);
      if (bookcaseTab == null) {
        break missingId;
      }

      missingId = "clPublish";
      ConstraintLayout clPublish = rootView.findViewById(R.id.clPublish);
      if (clPublish == null) {
        break missingId;
      }

      missingId = "communityTab";
      FrameLayout communityTab = rootView.findViewById(R.id.communityTab);
      if (communityTab == null) {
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

      missingId = "guideView";
      GuideView guideView = rootView.findViewById(R.id.guideView);
      if (guideView == null) {
        break missingId;
      }

      missingId = "ivDesign";
      ImageView ivDesign = rootView.findViewById(R.id.ivDesign);
      if (ivDesign == null) {
        break missingId;
      }

      missingId = "ivRed";
      // The resource id here is iv_red while the message uses ivRed, so a report of ivRed missing
      // refers to the iv_red view.
      TextView ivRed = rootView.findViewById(R.id.iv_red);
      if (ivRed == null) {
        break missingId;
      }

      missingId = "layoutAddUrl";
      // Looked up as a plain View because it is the root of an included layout; only its presence
      // is checked here.
      View layoutAddUrl = rootView.findViewById(R.id.layoutAddUrl);
      if (layoutAddUrl == null) {
        break missingId;
      }
      // The nested binding is created here, before the later lookups, so any failure in
      // LayoutAddUrlBinding.bind surfaces ahead of a missing llBottomTab or any later view.
      LayoutAddUrlBinding binding_layoutAddUrl = LayoutAddUrlBinding.bind(layoutAddUrl);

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

      missingId = "tvBookcase";
      TextView tvBookcase = rootView.findViewById(R.id.tvBookcase);
      if (tvBookcase == null) {
        break missingId;
      }

      missingId = "tvDesign";
      TextView tvDesign = rootView.findViewById(R.id.tvDesign);
      if (tvDesign == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the nested binding, not the raw
      // include view, is what gets passed on.
      return new ActivityMainV2Binding((ConstraintLayout) rootView, bookcaseTab, clPublish,
          communityTab, flContainer, ftButton, guideImage, guideView, ivDesign, ivRed,
          binding_layoutAddUrl, llBottomTab, msgTab, myTab, tvBookcase, tvDesign);
    }
    // Only reached through a break; missingId names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
