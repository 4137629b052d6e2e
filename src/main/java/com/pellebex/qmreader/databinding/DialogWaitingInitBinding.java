/*
 * Holds a typed reference to the one text view of the dialog_waiting_init layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds tv_tips by ID and
 * throws an exception naming tvTips if it is absent, so a returned binding never holds a null
 * field.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogWaitingInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private DialogWaitingInitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are taken from parent while the tree stays detached. addView
    // attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_waiting_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingInitBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // This is reached only when tv_tips was found. The cast fails with ClassCastException unless
      // the root is a LinearLayout.
      return new DialogWaitingInitBinding((LinearLayout) rootView, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
