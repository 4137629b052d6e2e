/*
 * Wraps the refresh_view_footer resource, whose root view is itself a LoadMoreLayout with no
 * children held here. inflate creates the tree. bind checks only that a root was given and casts
 * it, so getRoot is the one way to reach the widget.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;
import com.pellebex.qmreader.widget.LoadMoreLayout;

public final class RefreshViewFooterBinding implements ViewBinding {
  @NonNull
  private final LoadMoreLayout rootView;

  private RefreshViewFooterBinding(@NonNull LoadMoreLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadMoreLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the LoadMoreLayout root is returned; a given parent still supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.refresh_view_footer, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshViewFooterBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the only check is that a root exists; a non-null root
    // of another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RefreshViewFooterBinding((LoadMoreLayout) rootView);
  }
}
