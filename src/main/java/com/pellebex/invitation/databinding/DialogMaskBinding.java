/*
 * Binds the dialog_mask layout, which has a FrameLayout root and one required text view,
 * tv_mask_tip. inflate builds the tree, and bind checks for that child before wrapping it.
 */
package com.pellebex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.invitation.R;

public final class DialogMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMaskTip;

  private DialogMaskBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMaskTip) {
    this.rootView = rootView;
    this.tvMaskTip = tvMaskTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so a true
    // flag with a null parent throws at that call.
    View root = inflater.inflate(R.layout.dialog_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_mask_tip;
      TextView tvMaskTip = rootView.findViewById(id);
      if (tvMaskTip == null) {
        break missingId;
      }

      return new DialogMaskBinding((FrameLayout) rootView, tvMaskTip);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
