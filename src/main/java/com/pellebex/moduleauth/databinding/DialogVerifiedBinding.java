/*
 * Builds typed access to a dialog layout with two input fields and two action views. inflate
 * creates the tree and hands the root to bind, which finds each child by ID in order. bind throws
 * naming the first child absent, or returns all of them with the LinearLayout root.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

/**
 * Holds the views of R.layout.dialog_verified; once bind() returns, every field is non-null.
 */
public final class DialogVerifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  private DialogVerifiedBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etCard, @NonNull TextView tvCancel, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etName = etName;
    this.etCard = etCard;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching is left to the addView below,
    // so the two inflate paths share one route to bind.
    View root = inflater.inflate(R.layout.dialog_verified, parent, false);
    // attachToParent true with a null parent fails on addView, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifiedBinding bind(@NonNull View rootView) {
    // missingId is reassigned before each lookup. After a break, it holds the name of the child
    // whose findViewById returned null, which the exception below reports.
    String missingId;
    missingId: {
      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.etName);
      if (etName == null) {
        break missingId;
      }

      missingId = "etCard";
      EditText etCard = rootView.findViewById(R.id.etCard);
      if (etCard == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all four children exist. The root must also be a LinearLayout, or the
      // cast throws ClassCastException.
      return new DialogVerifiedBinding((LinearLayout) rootView, etName, etCard, tvCancel, tvSubmit);
    }
    // Example: if etName and etCard exist but tvCancel does not, the message ends with "tvCancel"
    // and tvSubmit is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
