/*
 * Gives typed access to the bookstack activity layout: a LinearLayout root holding a title frame
 * with its head view, a tab layout and a view pager. The inflate overloads build the view and then
 * call bind. bind looks up each view by id and throws, naming the first one not found.
 */
package com.pellebex.bookstack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellebex.bookstack.R;
import com.pellebex.common.widget.HeadView;

/**
 * Binds R.layout.activity_qm_bookstack: the title bar with its head, the tabs and their pager.
 */
public final class ActivityQmBookstackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final HeadView head;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityQmBookstackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitleBar, @NonNull HeadView head, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.head = head;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQmBookstackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQmBookstackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the returned view is the layout root itself;
    // attaching is done by hand below. A parent must be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qm_bookstack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQmBookstackBinding bind(@NonNull View rootView) {
    String missingId;
    // Labelled block. Each lookup first records its id name, so a break leaves missingId naming
    // the view that was not found. Reaching the return means all four views were found.
    missingId: {
      missingId = "flTitleBar";
      FrameLayout flTitleBar = rootView.findViewById(R.id.flTitleBar);
      if (flTitleBar == null) {
        break missingId;
      }

      missingId = "head";
      HeadView head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; binding another view type throws
      // ClassCastException.
      return new ActivityQmBookstackBinding((LinearLayout) rootView, flTitleBar, head, tabLayout, viewPager);
    }
    // Reached only through a break. For example, a layout without tabLayout throws "Missing
    // required view with ID: tabLayout" after flTitleBar and head were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
