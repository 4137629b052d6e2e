/*
 * Gives typed access to nineteen required views of layout fragment_book_store, whose top view is a
 * NestedScrollView. These include two ConstraintLayout Groups, three RecyclerViews and a
 * MarqueeView. Both inflate overloads inflate the layout, attach it to the parent only when asked,
 * and pass the root to bind. bind finds each child once in field order and returns an immutable
 * holder. If any lookup returns null, bind stops at that point and throws an exception carrying
 * that field's name, so a returned holder never has a null field.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;
import com.pellebex.qmreader.widget.MarqueeView;

public final class FragmentBookStoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A androidx Group applies its visibility to the views it references, so hiding this field hides
   * those views together.
   */
  @NonNull
  public final Group groupBookcase;

  @NonNull
  public final Group groupRecommend;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llAnnouncement;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llHead;

  /**
   * Comes from the com.pellebex.qmreader.widget package, while the flow and recycler widgets used
   * elsewhere come from other packages.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final RecyclerView rvPermission;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvBookcase;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so bind is the only path that builds instances and every argument has passed its null
   * check first.
   */
  private FragmentBookStoreBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupBookcase, @NonNull Group groupRecommend, @NonNull ImageView ivCollect,
      @NonNull ImageView ivReward, @NonNull ImageView ivSign, @NonNull LinearLayout llAnnouncement,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llHead,
      @NonNull MarqueeView marqueeView, @NonNull RecyclerView rvDynamic,
      @NonNull RecyclerView rvPermission, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvBookcase, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvRecommend,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.groupBookcase = groupBookcase;
    this.groupRecommend = groupRecommend;
    this.ivCollect = ivCollect;
    this.ivReward = ivReward;
    this.ivSign = ivSign;
    this.llAnnouncement = llAnnouncement;
    this.llCalendar = llCalendar;
    this.llHead = llHead;
    this.marqueeView = marqueeView;
    this.rvDynamic = rvDynamic;
    this.rvPermission = rvPermission;
    this.rvRecommend = rvRecommend;
    this.tvBookcase = tvBookcase;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvRecommend = tvRecommend;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // addView then attaches it, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in field order and each writes missingId first, so when several views are absent
    // only the earliest is reported. For example, with rvPermission and tvSearch both missing, the
    // loop breaks at rvPermission and the message is "Missing required view with ID:
    // rvPermission".
    missingId: {
      missingId = "groupBookcase";
      Group groupBookcase = rootView.findViewById(R.id.groupBookcase);
      if (groupBookcase == null) {
        break missingId;
      }

      missingId = "groupRecommend";
      Group groupRecommend = rootView.findViewById(R.id.groupRecommend);
      if (groupRecommend == null) {
        break missingId;
      }

      missingId = "ivCollect";
      // Resource ids mix two naming styles (iv_collect here, ivReward next), but the message
      // always uses the field name, so a missing iv_collect is reported as ivCollect.
      ImageView ivCollect = rootView.findViewById(R.id.iv_collect);
      if (ivCollect == null) {
        break missingId;
      }

      missingId = "ivReward";
      ImageView ivReward = rootView.findViewById(R.id.ivReward);
      if (ivReward == null) {
        break missingId;
      }

      missingId = "ivSign";
      ImageView ivSign = rootView.findViewById(R.id.iv_sign);
      if (ivSign == null) {
        break missingId;
      }

      missingId = "llAnnouncement";
      LinearLayout llAnnouncement = rootView.findViewById(R.id.llAnnouncement);
      if (llAnnouncement == null) {
        break missingId;
      }

      missingId = "llCalendar";
      LinearLayout llCalendar = rootView.findViewById(R.id.llCalendar);
      if (llCalendar == null) {
        break missingId;
      }

      missingId = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.llHead);
      if (llHead == null) {
        break missingId;
      }

      missingId = "marqueeView";
      MarqueeView marqueeView = rootView.findViewById(R.id.marqueeView);
      if (marqueeView == null) {
        break missingId;
      }

      missingId = "rvDynamic";
      // findViewById returns a generic type, so a view of another type under this id throws
      // ClassCastException at the assignment, before the null check is reached.
      RecyclerView rvDynamic = rootView.findViewById(R.id.rvDynamic);
      if (rvDynamic == null) {
        break missingId;
      }

      missingId = "rvPermission";
      RecyclerView rvPermission = rootView.findViewById(R.id.rvPermission);
      if (rvPermission == null) {
        break missingId;
      }

      missingId = "rvRecommend";
      RecyclerView rvRecommend = rootView.findViewById(R.id.rvRecommend);
      if (rvRecommend == null) {
        break missingId;
      }

      missingId = "tvBookcase";
      TextView tvBookcase = rootView.findViewById(R.id.tvBookcase);
      if (tvBookcase == null) {
        break missingId;
      }

      missingId = "tvContent";
      // The four text views from tv_content to tv_month use underscore ids, so searching the
      // layout for the message name will not find them.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvDay";
      TextView tvDay = rootView.findViewById(R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      missingId = "tvMonth";
      TextView tvMonth = rootView.findViewById(R.id.tv_month);
      if (tvMonth == null) {
        break missingId;
      }

      missingId = "tvRecommend";
      TextView tvRecommend = rootView.findViewById(R.id.tvRecommend);
      if (tvRecommend == null) {
        break missingId;
      }

      missingId = "tvSearch";
      TextView tvSearch = rootView.findViewById(R.id.tvSearch);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the inflated top view to be a NestedScrollView; any other root throws
      // ClassCastException here.
      return new FragmentBookStoreBinding((NestedScrollView) rootView, groupBookcase,
          groupRecommend, ivCollect, ivReward, ivSign, llAnnouncement, llCalendar, llHead,
          marqueeView, rvDynamic, rvPermission, rvRecommend, tvBookcase, tvContent, tvDate, tvDay,
          tvMonth, tvRecommend, tvSearch);
    }
    // Reached only by a break, meaning one of the nineteen lookups returned null; missingId then
    // holds that view's field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
