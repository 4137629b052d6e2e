/*
 * Wraps an activity_search_user view so callers reach its five child views as typed fields. Both
 * inflate methods end in bind, which searches etSearch, llNoData, recyclerView, refreshLayout and
 * tvSearchUser in that order. It builds the object only when all five are found, and turns the id
 * of the first missing one into its name for the exception.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.activity_search_user: search box, result list and empty hint.
 */
public final class ActivitySearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A LinearLayout child, distinct from the LinearLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearchUser;

  private ActivitySearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch,
      @NonNull LinearLayout llNoData,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSearchUser) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSearchUser = tvSearchUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root fitting layout params without attaching it. The
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id on the first view that was not
    // found.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSearchUser;
      TextView tvSearchUser = rootView.findViewById(id);
      if (tvSearchUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new ActivitySearchUserBinding((LinearLayout) rootView, etSearch, llNoData, recyclerView, refreshLayout, tvSearchUser);
    }
    // Resources are consulted only when a view is missing. For example, if refreshLayout is
    // absent, etSearch through recyclerView succeed, the message reads Missing required view with
    // ID: refreshLayout, and tvSearchUser is never searched.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
