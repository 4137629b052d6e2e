/*
 * Holds the views of one inflated layout as fields: inflate builds the view tree and hands it to
 * bind, which looks up each required child by id and fails fast if one is absent. The root is cast
 * to FrameLayout, so the layout's top element must be one.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pellebex.common.R;

/**
 * Binds R.layout.activity_big_photo: the image pager and the "n/total" index.
 */
public final class ActivityBigPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView tvIndex;

  private ActivityBigPhotoBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewPager,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_big_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigPhotoBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break names the first absent view; for example, a
    // missing tvIndex gives 'Missing required view with ID: tvIndex'.
    missingId: {
      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tvIndex);
      if (tvIndex == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ActivityBigPhotoBinding((FrameLayout) rootView, viewPager, tvIndex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
