/*
 * Binds layout dialog_create_url_classify to one EditText and two TextViews under a
 * ConstraintLayout root. inflate creates the tree, attaching it only when asked, and delegates to
 * bind. bind looks the three views up in order and builds the binding only if all are found.
 * getRoot then returns that same root.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

public final class DialogCreateUrlClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private DialogCreateUrlClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateUrlClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateUrlClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_create_url_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateUrlClassifyBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first view that is not found, for the error message.
    int id;
    String missingName;
    // Lookups run etInput, tvConfirm, tvTitle. If both tvConfirm and tvTitle are absent, the break
    // at tvConfirm fires first, so the message names only tvConfirm.
    missingId: {
      id = R.id.etInput;
      missingName = "etInput";
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all three views were found.
      return new DialogCreateUrlClassifyBinding((ConstraintLayout) rootView, etInput, tvConfirm,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
