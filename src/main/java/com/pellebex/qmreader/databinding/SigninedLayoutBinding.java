/*
 * Wraps the signined_layout resource, whose root view is itself a RefreshRecyclerView, with no
 * child views held here. inflate creates it, and bind only null-checks and casts the root, which
 * getRoot then returns typed as RefreshRecyclerView.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmreader.R;

public final class SigninedLayoutBinding implements ViewBinding {
  @NonNull
  private final RefreshRecyclerView rootView;

  private SigninedLayoutBinding(@NonNull RefreshRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RefreshRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the RefreshRecyclerView itself is returned; a given parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.signined_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninedLayoutBinding bind(@NonNull View rootView) {
    // Only the root needs checking, since no child ids are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new SigninedLayoutBinding((RefreshRecyclerView) rootView);
  }
}
