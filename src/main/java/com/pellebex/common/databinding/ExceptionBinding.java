/*
 * Wraps a layout whose root is a single TextView, so the binding holds no child views and bind
 * only checks and casts the root.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.R;

/**
 * Binds R.layout.exception, the load-failed notice a screen includes and shows in place of its content.
 */
public final class ExceptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ExceptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExceptionBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message "rootView" before any cast.
    // A non-null root that is not a TextView fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ExceptionBinding((TextView) rootView);
  }
}
