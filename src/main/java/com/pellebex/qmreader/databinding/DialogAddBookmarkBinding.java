/*
 * Holds typed references to the views of the dialog_add_bookmark layout: a cancel text, a confirm
 * button and an input field under a LinearLayout root. The inflate methods build the layout and
 * hand it to bind. bind looks up each view by id and returns a binding only when all three are
 * found.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogAddBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etInput;

  private DialogAddBookmarkBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull Button btnConfirm, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards. That way root
    // is the layout's own top view, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.dialog_add_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBookmarkBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup. When a lookup fails, the break leaves it naming that
    // field, e.g. "btnConfirm" if btn_confirm is absent.
    String missingId;
    missingId: {
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "etInput";
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      return new DialogAddBookmarkBinding((LinearLayout) rootView, btnCancel, btnConfirm, etInput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
