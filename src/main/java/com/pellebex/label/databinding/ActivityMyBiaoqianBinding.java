/*
 * Binds the head, tab_layout and view_pager views of the activity_my_biaoqian layout into final
 * fields, with a LinearLayout as the required root. inflate creates the layout and delegates to
 * bind, while bind alone wraps an already inflated tree; both end in the same private constructor.
 * Each id is looked up in turn, and the first one not found aborts with a NullPointerException, so
 * no field is ever null.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellebex.common.widget.HeadView;
import com.pellebex.label.R;

public final class ActivityMyBiaoqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView head;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyBiaoqianBinding(@NonNull LinearLayout rootView, @NonNull HeadView head,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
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
  public static ActivityMyBiaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBiaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, so bind always sees that root;
    // attaching, when requested, is the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_my_biaoqian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBiaoqianBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.head;
      missingId = "head";
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when all three lookups found a view; a root that is not a
      // LinearLayout fails the cast here.
      return new ActivityMyBiaoqianBinding((LinearLayout) rootView, head, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
