/*
 * Holds typed references to the views of the dialog_update_level layout: a RelativeLayout root
 * with a confirm button, an image, a level row, a seek bar and four text views. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each child by ID once
 * and stores it in a final field, so callers read fields instead of searching the tree again. bind
 * throws an exception naming the first view it cannot find, so any instance it returns has every
 * field non-null.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogUpdateLevelBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView face;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  private DialogUpdateLevelBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView face, @NonNull LinearLayout llLevel, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvContent, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2,
      @NonNull TextView tvLevel3) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.face = face;
    this.llLevel = llLevel;
    this.seekBar = seekBar;
    this.tvContent = tvContent;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it without adding it. Attaching happens only through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLevelBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    // Each failed lookup breaks out of this labeled block and skips the return, so the throw is
    // reached only on failure. missingId is set just before each lookup, so it names the view that
    // failed. For example, if btn_confirm and face are found but ll_level is not, the message ends
    // with "llLevel".
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "face";
      ImageView face = rootView.findViewById(R.id.face);
      if (face == null) {
        break missingId;
      }

      missingId = "llLevel";
      LinearLayout llLevel = rootView.findViewById(R.id.ll_level);
      if (llLevel == null) {
        break missingId;
      }

      missingId = "seekBar";
      AppCompatSeekBar seekBar = rootView.findViewById(R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvLevel1";
      TextView tvLevel1 = rootView.findViewById(R.id.tv_level1);
      if (tvLevel1 == null) {
        break missingId;
      }

      missingId = "tvLevel2";
      TextView tvLevel2 = rootView.findViewById(R.id.tv_level2);
      if (tvLevel2 == null) {
        break missingId;
      }

      missingId = "tvLevel3";
      TextView tvLevel3 = rootView.findViewById(R.id.tv_level3);
      if (tvLevel3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new DialogUpdateLevelBinding((RelativeLayout) rootView, btnConfirm, face, llLevel,
          seekBar, tvContent, tvLevel1, tvLevel2, tvLevel3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
