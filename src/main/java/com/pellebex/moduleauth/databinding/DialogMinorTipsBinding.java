/*
 * Builds typed access to a small dialog layout with a description text and a submit view. inflate
 * creates the tree and calls bind, which requires both children by ID. bind throws naming the
 * first one absent, or returns them with the LinearLayout root.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

/**
 * Holds the views of R.layout.dialog_minor_tips; once bind() returns, every field is non-null.
 */
public final class DialogMinorTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubmit;

  private DialogMinorTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMinorTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no container LayoutParams and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMinorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams. attachToParent is handled by the explicit addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_minor_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMinorTipsBinding bind(@NonNull View rootView) {
    // missingId names the lookup in progress, so a break leaves the name that was just found
    // missing.
    String missingId;
    missingId: {
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Any other root type throws ClassCastException on
      // this cast.
      return new DialogMinorTipsBinding((LinearLayout) rootView, tvDesc, tvSubmit);
    }
    // Example: a layout with tvDesc but no tvSubmit breaks on the second lookup, and the message
    // ends with "tvSubmit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
