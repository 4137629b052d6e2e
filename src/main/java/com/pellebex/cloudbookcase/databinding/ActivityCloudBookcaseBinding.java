/*
 * Binds the activity_cloud_bookcase layout to typed view references. Either inflate method builds
 * the view tree and passes its root to bind, which looks up fifteen child views by id and stores
 * them in final fields. These cover the two calendar widgets, the search box, the image buttons,
 * the row layouts and the refreshable list. A binding is only created once every lookup has
 * succeeded, so no field of a returned binding is ever null.
 */
package com.pellebex.cloudbookcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.pellebex.cloudbookcase.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class ActivityCloudBookcaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a layout with
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final MaterialCalendarView calendarViewBig;

  @NonNull
  public final MaterialCalendarView calendarViewSmall;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final LinearLayout llBig;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llSmall;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  /**
   * Typed as plain View, so any view class placed at tv_line is accepted.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after all fifteen
   * lookups returned non-null.
   */
  private ActivityCloudBookcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRefresh, @NonNull MaterialCalendarView calendarViewBig,
      @NonNull MaterialCalendarView calendarViewSmall, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivExpand, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull LinearLayout llBig, @NonNull LinearLayout llMonth,
      @NonNull LinearLayout llSmall, @NonNull LinearLayout llTop,
      @NonNull RefreshRecyclerView recyclerView, @NonNull View tvLine,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.calendarViewBig = calendarViewBig;
    this.calendarViewSmall = calendarViewSmall;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivExpand = ivExpand;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.llBig = llBig;
    this.llMonth = llMonth;
    this.llSmall = llSmall;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.tvLine = tvLine;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudBookcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and inflate
    // returns the inflated root rather than the parent; attaching is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.activity_cloud_bookcase, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBookcaseBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first view that is missing.
    String missingName;
    // Each step sets missingName before its findViewById, so a break leaves it naming the failed
    // view. For example, if iv_expand is absent, the checks for btnRefresh through ivBack pass,
    // missingName becomes "ivExpand", and the throw below reports that name.
    missingId: {
      missingName = "btnRefresh";
      TextView btnRefresh = rootView.findViewById(R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingId;
      }

      missingName = "calendarViewBig";
      MaterialCalendarView calendarViewBig = rootView.findViewById(R.id.calendar_view_big);
      if (calendarViewBig == null) {
        break missingId;
      }

      missingName = "calendarViewSmall";
      MaterialCalendarView calendarViewSmall = rootView.findViewById(R.id.calendar_view_small);
      if (calendarViewSmall == null) {
        break missingId;
      }

      missingName = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingName = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingName = "ivExpand";
      ImageView ivExpand = rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        break missingId;
      }

      missingName = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      missingName = "ivPre";
      ImageView ivPre = rootView.findViewById(R.id.iv_pre);
      if (ivPre == null) {
        break missingId;
      }

      missingName = "llBig";
      LinearLayout llBig = rootView.findViewById(R.id.ll_big);
      if (llBig == null) {
        break missingId;
      }

      missingName = "llMonth";
      LinearLayout llMonth = rootView.findViewById(R.id.ll_month);
      if (llMonth == null) {
        break missingId;
      }

      missingName = "llSmall";
      LinearLayout llSmall = rootView.findViewById(R.id.ll_small);
      if (llSmall == null) {
        break missingId;
      }

      missingName = "llTop";
      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      missingName = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingName = "tvLine";
      View tvLine = rootView.findViewById(R.id.tv_line);
      if (tvLine == null) {
        break missingId;
      }

      missingName = "tvMonth";
      TextView tvMonth = rootView.findViewById(R.id.tv_month);
      if (tvMonth == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast assumes the layout's root is a
      // RelativeLayout.
      return new ActivityCloudBookcaseBinding((RelativeLayout) rootView, btnRefresh,
          calendarViewBig, calendarViewSmall, etSearch, ivBack, ivExpand, ivNext, ivPre, llBig,
          llMonth, llSmall, llTop, recyclerView, tvLine, tvMonth);
    }
    // Runs only after a break, with missingName naming the first view in lookup order that
    // findViewById could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
