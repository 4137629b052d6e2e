/*
 * Binds the dialog_auto_read layout: a seek bar and three text views named fast, slow and stop,
 * inside a LinearLayout root. Both inflate overloads end in bind, which checks the four ids in
 * order and either builds the binding or throws.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogAutoReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and set once in the constructor, so a binding always points at the
   * views of the root it was built from.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvSlow;

  @NonNull
  public final TextView tvStop;

  private DialogAutoReadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvFast, @NonNull TextView tvSlow, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvFast = tvFast;
    this.tvSlow = tvSlow;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auto_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoReadBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "seekBar";
      // Lookups run in field order and the first null one ends the block, so only one missing id
      // is reported even when several are absent.
      AppCompatSeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "tvFast";
      TextView tvFast = rootView.findViewById(R.id.tv_fast);
      if (tvFast == null) {
        break missingId;
      }

      missingId = "tvSlow";
      TextView tvSlow = rootView.findViewById(R.id.tv_slow);
      if (tvSlow == null) {
        break missingId;
      }

      missingId = "tvStop";
      TextView tvStop = rootView.findViewById(R.id.tv_stop);
      if (tvStop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new DialogAutoReadBinding((LinearLayout) rootView, seekBar, tvFast, tvSlow, tvStop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
