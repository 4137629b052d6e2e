/*
 * Gives typed access to the two required children of the dialog_waiting_scan layout, a Button and
 * a TextView under a LinearLayout root. inflate builds the tree, and bind resolves both children
 * by ID. It returns the binding, or throws a NullPointerException that names the first missing
 * child.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.community.R;

public final class DialogWaitingScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final TextView tvContent;

  private DialogWaitingScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnStop,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since the root is added with
    // parent.addView.
    View root = inflater.inflate(R.layout.dialog_waiting_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingScanBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    missingId: {
      missingId = "btnStop";
      Button btnStop = rootView.findViewById(R.id.btn_stop);
      if (btnStop == null) {
        break missingId;
      }

      // Reached only when btn_stop exists; if tv_content is then absent, the message ends in
      // "tvContent".
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogWaitingScanBinding((LinearLayout) rootView, btnStop, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
