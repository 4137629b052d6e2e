/*
 * Wraps the fragment_my_label layout and keeps typed handles to its two buttons and its flexbox
 * container. Both inflate overloads end in bind. bind looks up each view under the root by ID in a
 * fixed order, and builds the holder only when all three are found. Otherwise it throws, naming
 * the first absent field.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.label.R;

public final class FragmentMyLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPre;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private FragmentMyLabelBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPre, @NonNull FlexboxLayout flexboxLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.flexboxLayout = flexboxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes get no LayoutParams, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then attaching explicitly lets the parent supply the root's LayoutParams
    // while bind still receives the root itself; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_my_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLabelBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    // A break leaves this block with missingId holding the last name set. If btn_pre is absent,
    // the message ends in "btnPre", even if flexboxLayout is missing too, since it is never looked
    // up.
    missingId: {
      id = R.id.btn_next;
      missingId = "btnNext";
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      missingId = "btnPre";
      Button btnPre = (Button) rootView.findViewById(id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      missingId = "flexboxLayout";
      FlexboxLayout flexboxLayout = (FlexboxLayout) rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentMyLabelBinding((RelativeLayout) rootView, btnNext, btnPre, flexboxLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
