/*
 * Binds the views of the layout_home_item layout. inflate builds the view tree and hands it to
 * bind, which looks up four required TextViews by id and stores them with the ConstraintLayout
 * root in one immutable holder. Lookup stops at the first missing view and throws, so any binding
 * that is returned has every field set.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class LayoutHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivChangPei;

  @NonNull
  public final TextView ivLabelClassify;

  @NonNull
  public final TextView ivTuiShu;

  @NonNull
  public final TextView ivWeb;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private LayoutHomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivChangPei,
      @NonNull TextView ivLabelClassify, @NonNull TextView ivTuiShu, @NonNull TextView ivWeb) {
    this.rootView = rootView;
    this.ivChangPei = ivChangPei;
    this.ivLabelClassify = ivLabelClassify;
    this.ivTuiShu = ivTuiShu;
    this.ivWeb = ivWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; the add happens below only when asked. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before calling findViewById, so a break leaves the name of the
    // view that failed. For example, if ivTuiShu is absent, the block exits with missingId
    // "ivTuiShu" and the message reads "Missing required view with ID: ivTuiShu".
    missingId: {
      missingId = "ivChangPei";
      TextView ivChangPei = rootView.findViewById(R.id.ivChangPei);
      if (ivChangPei == null) {
        break missingId;
      }

      missingId = "ivLabelClassify";
      TextView ivLabelClassify = rootView.findViewById(R.id.ivLabelClassify);
      if (ivLabelClassify == null) {
        break missingId;
      }

      missingId = "ivTuiShu";
      TextView ivTuiShu = rootView.findViewById(R.id.ivTuiShu);
      if (ivTuiShu == null) {
        break missingId;
      }

      missingId = "ivWeb";
      TextView ivWeb = rootView.findViewById(R.id.ivWeb);
      if (ivWeb == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutHomeItemBinding((ConstraintLayout) rootView, ivChangPei, ivLabelClassify,
          ivTuiShu, ivWeb);
    }
    // Reached only through a break, that is, when one of the lookups returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
