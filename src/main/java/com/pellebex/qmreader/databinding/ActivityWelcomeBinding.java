/*
 * Wraps the welcome layout: a background image, a frame named kaiping, a nested label section, a
 * logo area, a radio group, a relative layout named rlhome, a skip text view and a ViewPager. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, and call bind.
 * bind looks up each view by ID in a fixed order and turns the ll_tag subtree into a
 * LayoutSelectLabelBinding. It throws NullPointerException naming the first required view not
 * found. The resulting object holds only view references and never reassigns them.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pellebex.qmreader.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout kaiping;

  /**
   * Nested binding for the subtree under ID ll_tag, not the view itself; that subtree's children
   * are reached through its fields.
   */
  @NonNull
  public final LayoutSelectLabelBinding llTag;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final RadioGroup rgIndicator;

  @NonNull
  public final RelativeLayout rlhome;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull FrameLayout kaiping,
      @NonNull LayoutSelectLabelBinding llTag, @NonNull LinearLayout logoLayout,
      @NonNull RadioGroup rgIndicator, @NonNull RelativeLayout rlhome, @NonNull TextView skip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.kaiping = kaiping;
    this.llTag = llTag;
    this.logoLayout = logoLayout;
    this.rgIndicator = rgIndicator;
    this.rlhome = rlhome;
    this.skip = skip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is left to addView, so the
    // binding always wraps the layout's own root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_background;
      missingId = "ivBackground";
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.kaiping;
      missingId = "kaiping";
      FrameLayout kaiping = rootView.findViewById(id);
      if (kaiping == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      missingId = "llTag";
      // Fetched as a plain View because it is passed whole to LayoutSelectLabelBinding.bind rather
      // than stored directly.
      View llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }
      // The nested bind runs before logoLayout and the rest are looked up, so any exception it
      // throws leaves this method without reaching the missingId message.
      LayoutSelectLabelBinding binding_llTag = LayoutSelectLabelBinding.bind(llTag);

      id = R.id.logoLayout;
      missingId = "logoLayout";
      LinearLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.rgIndicator;
      missingId = "rgIndicator";
      RadioGroup rgIndicator = rootView.findViewById(id);
      if (rgIndicator == null) {
        break missingId;
      }

      id = R.id.rlhome;
      missingId = "rlhome";
      RelativeLayout rlhome = rootView.findViewById(id);
      if (rlhome == null) {
        break missingId;
      }

      id = R.id.skip;
      missingId = "skip";
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested binding, not the raw ll_tag view, goes into llTag. The cast assumes a
      // RelativeLayout at the top of the layout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, ivBackground, kaiping,
          binding_llTag, logoLayout, rgIndicator, rlhome, skip, viewPager);
    }
    // If every view up to rgIndicator exists but rlhome is missing, skip and viewPager are never
    // searched and the message ends with rlhome.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
