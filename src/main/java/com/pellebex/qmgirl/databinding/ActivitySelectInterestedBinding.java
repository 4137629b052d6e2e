/*
 * Wraps the views of layout activity_select_interested in one holder with typed fields, so callers
 * do not repeat lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up the three required children once, then either builds the holder or throws an
 * exception naming the first child it could not find.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.qmgirl.R;

/**
 * Fields are final and set only by the private constructor, which bind alone calls after every
 * lookup has succeeded.
 */
public final class ActivitySelectInterestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FlowView flowView;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectInterestedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull FlowView flowView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flowView = flowView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectInterestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectInterestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply layout parameters without attaching;
    // attaching happens only through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_select_interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectInterestedBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step writes its name before the lookup, so a break leaves missingId on the first absent
    // view, e.g. a missing tvTitle ends as "Missing required view with ID: tvTitle".
    missingId: {
      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "flowView";
      FlowView flowView = rootView.findViewById(R.id.flowView);
      if (flowView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivitySelectInterestedBinding((LinearLayout) rootView, btnConfirm, flowView,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
