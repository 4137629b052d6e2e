/*
 * Builds typed access to a tips dialog layout whose only required child is a submit view. inflate
 * builds the tree and passes the root to bind. bind either returns that view with the LinearLayout
 * root or throws naming it.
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
 * Holds the views of R.layout.dialog_verified_tips; once bind() returns, every field is non-null.
 */
public final class DialogVerifiedTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubmit;

  private DialogVerifiedTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifiedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifiedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. The addView below attaches when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_verified_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifiedTipsBinding bind(@NonNull View rootView) {
    // With one lookup, missingId can only ever be "tvSubmit" when the break fires. The
    // labeled-block pattern still keeps the throw after the block.
    String missingId;
    missingId: {
      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new DialogVerifiedTipsBinding((LinearLayout) rootView, tvSubmit);
    }
    // Only reached through the break: a layout without tvSubmit produces a message ending with
    // tvSubmit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
