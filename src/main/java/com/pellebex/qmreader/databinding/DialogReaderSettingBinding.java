/*
 * Binds the dialog_reader_setting layout, all under a LinearLayout root. It holds five
 * LinearLayout rows (landscape, left-and-right, portrait, up-and-down and volume) and three text
 * views (landscape, left-and-right and volume). inflate creates the tree and passes it to bind,
 * which checks the eight ids one after another and builds the binding only if every one is found.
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

public final class DialogReaderSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLandscape;

  @NonNull
  public final LinearLayout llLeftAndRight;

  /**
   * The portrait and up-and-down rows have no text view of their own in this binding; only three
   * of the five rows have a bound label.
   */
  @NonNull
  public final LinearLayout llPortrait;

  @NonNull
  public final LinearLayout llUpAndDown;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final TextView tvLandscape;

  @NonNull
  public final TextView tvLeftAndRight;

  @NonNull
  public final TextView tvVolume;

  /**
   * The constructor takes the root and all eight views in a fixed order, which bind must follow
   * when calling it.
   */
  private DialogReaderSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLandscape, @NonNull LinearLayout llLeftAndRight, @NonNull LinearLayout llPortrait, @NonNull LinearLayout llUpAndDown, @NonNull LinearLayout llVolume, @NonNull TextView tvLandscape, @NonNull TextView tvLeftAndRight, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.llLandscape = llLandscape;
    this.llLeftAndRight = llLeftAndRight;
    this.llPortrait = llPortrait;
    this.llUpAndDown = llUpAndDown;
    this.llVolume = llVolume;
    this.tvLandscape = tvLandscape;
    this.tvLeftAndRight = tvLeftAndRight;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReaderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned unattached. When attachToParent is true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_reader_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReaderSettingBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The checks run through the rows first, then the texts. If both ll_volume and tv_volume are
      // missing, the message names "llVolume" because that lookup fails first.
      missingId = "llLandscape";
      LinearLayout llLandscape = rootView.findViewById(R.id.ll_landscape);
      if (llLandscape == null) {
        break missingId;
      }

      missingId = "llLeftAndRight";
      LinearLayout llLeftAndRight = rootView.findViewById(R.id.ll_left_and_right);
      if (llLeftAndRight == null) {
        break missingId;
      }

      missingId = "llPortrait";
      LinearLayout llPortrait = rootView.findViewById(R.id.ll_portrait);
      if (llPortrait == null) {
        break missingId;
      }

      missingId = "llUpAndDown";
      LinearLayout llUpAndDown = rootView.findViewById(R.id.ll_up_and_down);
      if (llUpAndDown == null) {
        break missingId;
      }

      missingId = "llVolume";
      LinearLayout llVolume = rootView.findViewById(R.id.ll_volume);
      if (llVolume == null) {
        break missingId;
      }

      missingId = "tvLandscape";
      TextView tvLandscape = rootView.findViewById(R.id.tv_landscape);
      if (tvLandscape == null) {
        break missingId;
      }

      missingId = "tvLeftAndRight";
      TextView tvLeftAndRight = rootView.findViewById(R.id.tv_left_and_right);
      if (tvLeftAndRight == null) {
        break missingId;
      }

      missingId = "tvVolume";
      TextView tvVolume = rootView.findViewById(R.id.tv_volume);
      if (tvVolume == null) {
        break missingId;
      }

      // At this point all eight lookups have succeeded, so every public field holds a view.
      return new DialogReaderSettingBinding((LinearLayout) rootView, llLandscape, llLeftAndRight, llPortrait, llUpAndDown, llVolume, tvLandscape, tvLeftAndRight, tvVolume);
    }
    // The message is "Missing required view with ID: " followed by the field name, e.g.
    // "tvLandscape", not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
