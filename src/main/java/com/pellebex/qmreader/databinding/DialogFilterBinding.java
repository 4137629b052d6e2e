/*
 * Gives typed access to the dialog_filter layout: a confirm button, two check boxes and a tips
 * text inside a LinearLayout root. Code either inflates it through one of the inflate overloads or
 * binds an existing view with bind. Every path produces a binding only after each of the four ids
 * is found.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogFilterBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbFilter1;

  @NonNull
  public final CheckBox cbFilter2;

  @NonNull
  public final TextView tvTips;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull CheckBox cbFilter1, @NonNull CheckBox cbFilter2, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbFilter1 = cbFilter1;
    this.cbFilter2 = cbFilter2;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    // Attaching happens after inflation, so the returned binding still wraps the inflated root
    // rather than the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    String missingId;
    // A labeled block lets each failed lookup jump straight to the throw, carrying the last name
    // stored in missingId.
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "cbFilter1";
      CheckBox cbFilter1 = rootView.findViewById(R.id.cb_filter1);
      if (cbFilter1 == null) {
        break missingId;
      }

      missingId = "cbFilter2";
      CheckBox cbFilter2 = rootView.findViewById(R.id.cb_filter2);
      if (cbFilter2 == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogFilterBinding((LinearLayout) rootView, btnConfirm, cbFilter1, cbFilter2, tvTips);
    }
    // Reached only through a break; e.g. with cb_filter2 absent, the message ends in "cbFilter2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
