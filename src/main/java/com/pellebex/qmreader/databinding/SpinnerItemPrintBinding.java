/*
 * Wraps the spinner_item_print resource, whose root is a single TextView with no children held
 * here. inflate creates it, and bind null-checks and casts it so getRoot returns it typed as
 * TextView.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class SpinnerItemPrintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemPrintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the TextView itself is returned; a given parent still supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.spinner_item_print, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemPrintBinding bind(@NonNull View rootView) {
    // The only check, since there are no child views to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new SpinnerItemPrintBinding((TextView) rootView);
  }
}
