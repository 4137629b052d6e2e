/*
 * Wraps a layout_navigation view, which has a ConstraintLayout root, as an object holding its
 * TabLayout and its right text view. Both inflate methods pass the inflated root to bind. bind
 * finds both children and only then constructs the object, so the fields are never null.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds R.layout.layout_navigation: the tab strip and the button that moves to the next tab.
 */
public final class LayoutNavigationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView right;

  private LayoutNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView right) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationBinding bind(@NonNull View rootView) {
    String missingId;
    // tabLayout is searched first, so if both views are missing the message names only tabLayout.
    missingId: {
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "right";
      TextView right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new LayoutNavigationBinding((ConstraintLayout) rootView, tabLayout, right);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
