/*
 * Gives typed access to the seven required children of the activity_search_record layout, whose
 * root is a LinearLayout: a ConstraintLayout, an EditText, a FlexboxLayout, an ImageView, a
 * LinearLayout and two TextViews. inflate builds the tree and passes it to bind. bind resolves
 * each child by ID in a fixed order and returns a binding only when all of them are present. The
 * first absent child raises a NullPointerException naming its field.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.community.R;

public final class ActivitySearchRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull EditText etSearch,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llHistory, @NonNull TextView tvClear, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.etSearch = etSearch;
    this.flexboxLayout = flexboxLayout;
    this.ivBack = ivBack;
    this.llHistory = llHistory;
    this.tvClear = tvClear;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflater always returns the layout root itself, which
    // is the view bind expects to cast.
    View root = inflater.inflate(R.layout.activity_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRecordBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "clTitleBar";
      // Lookups search rootView and its descendants. The order here fixes which name is reported
      // when several views are missing: a layout lacking both clTitleBar and tv_clear reports
      // "clTitleBar".
      ConstraintLayout clTitleBar = rootView.findViewById(R.id.clTitleBar);
      if (clTitleBar == null) {
        break missingId;
      }

      missingId = "etSearch";
      // This layout uses R.id.et_search, whereas the activity_search binding looks up
      // R.id.etSearch for a field of the same name.
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "flexboxLayout";
      FlexboxLayout flexboxLayout = rootView.findViewById(R.id.flexboxLayout);
      if (flexboxLayout == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "llHistory";
      LinearLayout llHistory = rootView.findViewById(R.id.ll_history);
      if (llHistory == null) {
        break missingId;
      }

      missingId = "tvClear";
      TextView tvClear = rootView.findViewById(R.id.tv_clear);
      if (tvClear == null) {
        break missingId;
      }

      missingId = "tvSearch";
      TextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivitySearchRecordBinding((LinearLayout) rootView, clTitleBar, etSearch,
          flexboxLayout, ivBack, llHistory, tvClear, tvSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
