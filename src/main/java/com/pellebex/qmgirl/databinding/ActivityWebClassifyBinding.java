package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.qmgirl.R;

public final class ActivityWebClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPre;

  @NonNull
  public final FlowView flowView;

  private ActivityWebClassifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPre, @NonNull FlowView flowView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.flowView = flowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false only borrows the parent's layout parameters;
    // attachment is done by addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_web_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebClassifyBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break reports exactly the view being sought.
    missingId: {
      // The reported name is the field name rather than the resource name: a missing R.id.btn_next
      // appears in the message as btnNext, and the same holds for btn_pre.
      missingId = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "btnPre";
      Button btnPre = rootView.findViewById(R.id.btn_pre);
      if (btnPre == null) {
        break missingId;
      }

      missingId = "flowView";
      FlowView flowView = rootView.findViewById(R.id.flowView);
      if (flowView == null) {
        break missingId;
      }

      // bind on a root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ActivityWebClassifyBinding((LinearLayout) rootView, btnNext, btnPre, flowView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
