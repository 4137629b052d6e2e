/*
 * Gives typed access to a button, two text inputs and a hint text in the dialog_add_image layout,
 * whose root is a LinearLayoutCompat. inflate creates the tree and optionally adds it to a parent.
 * bind then finds each view by id and builds the instance only when all four exist.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class DialogAddImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvHint;

  private DialogAddImageBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnConfirm,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, which bind needs, while parent
    // still supplies layout parameters. When attachToParent is true, a non-null parent is required
    // for addView.
    View root = inflater.inflate(R.layout.dialog_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddImageBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // A break lands on the throw below, with missingId set to the lookup that failed. For example,
    // with no etTitle the message ends in "etTitle" and tvHint is not looked up.
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "etContent";
      EditText etContent = rootView.findViewById(R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      missingId = "etTitle";
      EditText etTitle = rootView.findViewById(R.id.etTitle);
      if (etTitle == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      // A LinearLayoutCompat root is required; any other class makes this cast throw
      // ClassCastException.
      return new DialogAddImageBinding((LinearLayoutCompat) rootView, btnConfirm, etContent,
          etTitle, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
