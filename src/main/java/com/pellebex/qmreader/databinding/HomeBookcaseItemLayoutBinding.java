/*
 * Wraps the home_bookcase_item_layout layout, which binds only its LinearLayout root and no child
 * views. inflate builds the tree and passes it to bind. bind only checks the root and casts it, so
 * no lookup can fail.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class HomeBookcaseItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeBookcaseItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookcaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookcaseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The root is attached to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_bookcase_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBookcaseItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure checked is a null root, reported by name as
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new HomeBookcaseItemLayoutBinding((LinearLayout) rootView);
  }
}
