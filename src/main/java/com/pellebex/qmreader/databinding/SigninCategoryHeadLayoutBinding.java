/*
 * Wraps the signin_category_head_layout resource, a FrameLayout root with one TextView whose id is
 * text. inflate creates the tree, and bind finds that TextView once and keeps it in a final field.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class SigninCategoryHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private SigninCategoryHeadLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninCategoryHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninCategoryHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root rather than the parent comes back for bind; a non-null
    // parent still sets the root's LayoutParams.
    View root = inflater.inflate(R.layout.signin_category_head_layout, parent, false);
    // Throws NullPointerException from addView if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninCategoryHeadLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup, text is the only name the exception can report.
    String missingId;
    missingId: {
      TextView text = (TextView) rootView.findViewById(R.id.text);
      if (text == null) {
        missingId = "text";
        break missingId;
      }
      // Casts throw ClassCastException unless the root is a FrameLayout and text is a TextView.
      return new SigninCategoryHeadLayoutBinding((FrameLayout) rootView, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
