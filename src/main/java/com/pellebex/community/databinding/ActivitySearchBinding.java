/*
 * Gives typed access to the seventeen required children of the activity_search layout, whose root
 * is a RelativeLayout, among them an EditText, a TabLayout, a ViewPager, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads build the tree from that layout and pass it to bind.
 * bind resolves the children by ID one after another and builds the binding only when all
 * seventeen are found. A missing child ends the lookup with a NullPointerException naming its
 * field. The pager here is the androidx.viewpager ViewPager, not the ViewPager2 used by the
 * activity_all_file binding.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellebex.common.widget.HeadView;
import com.pellebex.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is RelativeLayout rather than the
   * View declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final HeadView head;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchUser;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, and only bind calls it after confirming each argument is non-null, so every public
   * field of an instance refers to a found view.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull EditText etSearch, @NonNull FrameLayout flTitleBar, @NonNull HeadView head,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llPost, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitleBar, @NonNull TabLayout tabLayout, @NonNull TextView tip,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchUser, @NonNull TextView tvSort,
      @NonNull View viewOverlay, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.flTitleBar = flTitleBar;
    this.head = head;
    this.llNoData = llNoData;
    this.llPost = llPost;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitleBar = rlTitleBar;
    this.tabLayout = tabLayout;
    this.tip = tip;
    this.tvSearch = tvSearch;
    this.tvSearchUser = tvSearchUser;
    this.tvSort = tvSort;
    this.viewOverlay = viewOverlay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false still lets the parent produce layout
    // parameters for the root. Attaching is done by addView below, so the view being bound is the
    // layout root itself. If attachToParent is true and the parent is null, the call throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    missingId: {
      // IDs mix naming styles, for example R.id.btnSearch next to R.id.ll_post, while the reported
      // name is always the field name: a layout lacking ll_post reports "llPost".
      missingId = "btnSearch";
      ImageView btnSearch = rootView.findViewById(R.id.btnSearch);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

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

      missingId = "llNoData";
      LinearLayout llNoData = rootView.findViewById(R.id.llNoData);
      if (llNoData == null) {
        break missingId;
      }

      missingId = "llPost";
      LinearLayout llPost = rootView.findViewById(R.id.ll_post);
      if (llPost == null) {
        break missingId;
      }

      missingId = "llSearch";
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rlTitleBar);
      if (rlTitleBar == null) {
        break missingId;
      }

      missingId = "tabLayout";
      // The field tabLayout maps to R.id.tab_layout here, whereas the activity_all_file binding
      // looks up R.id.tabLayout for its tab bar.
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tip";
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      missingId = "tvSearch";
      TextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      missingId = "tvSearchUser";
      TextView tvSearchUser = rootView.findViewById(R.id.tv_search_user);
      if (tvSearchUser == null) {
        break missingId;
      }

      missingId = "tvSort";
      TextView tvSort = rootView.findViewById(R.id.tv_sort);
      if (tvSort == null) {
        break missingId;
      }

      missingId = "viewOverlay";
      // Declared as a plain View, so a view of any class with this ID is accepted. The typed
      // lookups above instead throw ClassCastException if the view found has a different class.
      View viewOverlay = rootView.findViewById(R.id.view_overlay);
      if (viewOverlay == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when none of the seventeen lookups broke out; the cast requires the layout
      // root to be a RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, btnSearch, etSearch, flTitleBar,
          head, llNoData, llPost, llSearch, recyclerView, refreshLayout, rlTitleBar, tabLayout, tip,
          tvSearch, tvSearchUser, tvSort, viewOverlay, viewPager);
    }
    // The message is built with concat, so for a missing viewPager it reads "Missing required view
    // with ID: viewPager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
