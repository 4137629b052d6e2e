/*
 * Exposes the EditText and the two TextViews of the dialog_biaoqian layout through final fields,
 * with a LinearLayout root. inflate builds the layout and passes its root to bind, and bind may
 * also be called on an existing tree. Lookups go etContent, tvCancle, tvConfirm, and the first
 * missing one raises a NullPointerException naming that field.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class DialogBiaoqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  private DialogBiaoqianBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; the addView below does any
    // attaching, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_biaoqian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiaoqianBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.et_content;
      missingId = "etContent";
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      missingId = "tvCancle";
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogBiaoqianBinding((LinearLayout) rootView, etContent, tvCancle, tvConfirm);
    }
    // Example: if et_content exists but tv_cancle does not, the message ends in "tvCancle" and
    // tv_confirm is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
