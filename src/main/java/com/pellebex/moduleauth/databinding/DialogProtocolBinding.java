/*
 * View binding for the `dialog_protocol` layout, used by the consent dialog. `inflate` creates the
 * tree and optionally adds it to a parent, then defers to `bind`. `bind` fetches the two buttons,
 * the checkbox image, its row and the two text views. It either returns a complete binding or
 * throws naming the first view it could not find.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  private DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnCancel, @NonNull ImageView ivAgree, @NonNull LinearLayout llAgree,
      @NonNull TextView tvAgree, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.ivAgree = ivAgree;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so `parent` may be null unless `attachToParent` is
    // true, in which case `addView` needs it.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Each lookup sets `missingId` before searching, so a `break` reports the view that failed.
    // The reported name is the field name, not the resource id: a missing `R.id.btn_agree` is
    // reported as "btnAgree", and `R.id.tv_desc` as "tvDesc".
    missingId: {
      missingId = "btnAgree";
      Button btnAgree = rootView.findViewById(R.id.btn_agree);
      if (btnAgree == null) {
        break missingId;
      }

      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "ivAgree";
      ImageView ivAgree = rootView.findViewById(R.id.ivAgree);
      if (ivAgree == null) {
        break missingId;
      }

      missingId = "llAgree";
      LinearLayout llAgree = rootView.findViewById(R.id.llAgree);
      if (llAgree == null) {
        break missingId;
      }

      missingId = "tvAgree";
      TextView tvAgree = rootView.findViewById(R.id.tvAgree);
      if (tvAgree == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // Runs only when all six views were found; a root that is not a `LinearLayout` fails the
      // cast with `ClassCastException`.
      return new DialogProtocolBinding((LinearLayout) rootView, btnAgree, btnCancel, ivAgree,
          llAgree, tvAgree, tvDesc);
    }
    // Only reached via `break`, so `missingId` always holds the name of an absent view here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
