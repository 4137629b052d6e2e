/*
 * Holds the OK button and the FlexboxLayout of the activity_select_biaoqian layout, whose root
 * must be a LinearLayout. Instances are produced by bind, either called directly on an inflated
 * tree or through inflate, which builds the layout first. btnOk is checked before flexboxLayout,
 * and the first absent id ends binding with a NullPointerException naming it.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.label.R;

public final class ActivitySelectBiaoqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  private ActivitySelectBiaoqianBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull FlexboxLayout flexboxLayout) {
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
  public static ActivitySelectBiaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are generated for the XML root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBiaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_biaoqian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBiaoqianBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_ok;
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      missingId = "flexboxLayout";
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      return new ActivitySelectBiaoqianBinding((LinearLayout) rootView, btnOk, flexboxLayout);
    }
    // Example: if neither view exists, only btnOk is reported, because its check breaks before
    // flexboxLayout is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
