/*
 * Gives typed access to the three text views of the dialog_reader_fontsize layout, for big, common
 * and small sizes, plus its LinearLayout root. Creation goes through inflate and then bind. bind
 * checks each id and only then calls the private constructor; a missing id throws instead.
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

public final class DialogReaderFontsizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSizeBig;

  /**
   * All three size views are TextView and are bound in the order big, common, small.
   */
  @NonNull
  public final TextView btnSizeCommon;

  @NonNull
  public final TextView btnSizeSmall;

  private DialogReaderFontsizeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSizeBig, @NonNull TextView btnSizeCommon, @NonNull TextView btnSizeSmall) {
    this.rootView = rootView;
    this.btnSizeBig = btnSizeBig;
    this.btnSizeCommon = btnSizeCommon;
    this.btnSizeSmall = btnSizeSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReaderFontsizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reader_fontsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReaderFontsizeBinding bind(@NonNull View rootView) {
    String missingId;
    // Each of the three checks can break out early; the exception reports the name set just before
    // the failing lookup.
    missingId: {
      missingId = "btnSizeBig";
      TextView btnSizeBig = rootView.findViewById(R.id.btn_size_big);
      if (btnSizeBig == null) {
        break missingId;
      }

      missingId = "btnSizeCommon";
      TextView btnSizeCommon = rootView.findViewById(R.id.btn_size_common);
      if (btnSizeCommon == null) {
        break missingId;
      }

      missingId = "btnSizeSmall";
      TextView btnSizeSmall = rootView.findViewById(R.id.btn_size_small);
      if (btnSizeSmall == null) {
        break missingId;
      }

      // The root itself is not looked up; the view passed in is taken as the root and cast.
      return new DialogReaderFontsizeBinding((LinearLayout) rootView, btnSizeBig, btnSizeCommon, btnSizeSmall);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
