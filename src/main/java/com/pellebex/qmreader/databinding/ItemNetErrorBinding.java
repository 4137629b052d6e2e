/*
 * Holds the ConstraintLayout root inflated from R.layout.item_net_error; no child views are bound.
 * inflate creates and optionally attaches the root, then bind validates and casts it.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ItemNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemNetErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by the check below rather than by the inflater.
    View root = inflater.inflate(R.layout.item_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetErrorBinding bind(@NonNull View rootView) {
    // The only rejected input is a null root, reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemNetErrorBinding((ConstraintLayout) rootView);
  }
}
