/*
 * Binds the label selection layout: an OK button and a FlexboxLayout, from the Google flexbox
 * library, that holds the labels. inflate loads R.layout.layout_select_label, and bind finds both
 * views by id before building the object. A missing id throws a NullPointerException naming that
 * view.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.qmreader.R;

public final class LayoutSelectLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  private LayoutSelectLabelBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull FlexboxLayout flexboxLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flexboxLayout = flexboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attaching happens
    // through addView only when requested.
    View root = inflater.inflate(R.layout.layout_select_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLabelBinding bind(@NonNull View rootView) {
    String missingId;
    // btnOk is searched first, so when both views are missing the message names btnOk.
    missingId: {
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "flexboxLayout";
      FlexboxLayout flexboxLayout = rootView.findViewById(R.id.flexboxLayout);
      if (flexboxLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutSelectLabelBinding((LinearLayout) rootView, btnOk, flexboxLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
