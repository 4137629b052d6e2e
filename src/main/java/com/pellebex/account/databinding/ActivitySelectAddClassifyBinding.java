/*
 * Holds typed references to the five TextViews of the activity_select_add_classify layout, whose
 * root is a LinearLayoutCompat. Both inflate overloads inflate the layout detached and pass the
 * root to bind. bind looks the views up in a fixed order and returns an instance only when all
 * five exist, otherwise it throws with the name of the first one missing.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class ActivitySelectAddClassifyBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDrawerNote;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvLocalFile;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvWeb;

  private ActivitySelectAddClassifyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDrawerNote, @NonNull TextView tvImage, @NonNull TextView tvLocalFile,
      @NonNull TextView tvNote, @NonNull TextView tvWeb) {
    this.rootView = rootView;
    this.tvDrawerNote = tvDrawerNote;
    this.tvImage = tvImage;
    this.tvLocalFile = tvLocalFile;
    this.tvNote = tvNote;
    this.tvWeb = tvWeb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here. Attaching is done separately so that
    // bind receives the layout root, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_add_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddClassifyBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // missingId names the lookup in progress when a break leaves the block. For example, if tvNote
    // is absent, tvDrawerNote, tvImage and tvLocalFile are found, tvWeb is never looked up, and
    // the exception ends in tvNote.
    missingId: {
      missingId = "tvDrawerNote";
      TextView tvDrawerNote = rootView.findViewById(R.id.tvDrawerNote);
      if (tvDrawerNote == null) {
        break missingId;
      }

      missingId = "tvImage";
      TextView tvImage = rootView.findViewById(R.id.tvImage);
      if (tvImage == null) {
        break missingId;
      }

      missingId = "tvLocalFile";
      TextView tvLocalFile = rootView.findViewById(R.id.tvLocalFile);
      if (tvLocalFile == null) {
        break missingId;
      }

      missingId = "tvNote";
      TextView tvNote = rootView.findViewById(R.id.tvNote);
      if (tvNote == null) {
        break missingId;
      }

      missingId = "tvWeb";
      TextView tvWeb = rootView.findViewById(R.id.tvWeb);
      if (tvWeb == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast requires the layout root to be a
      // LinearLayoutCompat.
      return new ActivitySelectAddClassifyBinding((LinearLayoutCompat) rootView, tvDrawerNote,
          tvImage, tvLocalFile, tvNote, tvWeb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
