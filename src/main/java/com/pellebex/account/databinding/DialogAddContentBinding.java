/*
 * Gives typed access to the five text views of the dialog_add_content layout, rooted in a
 * ConstraintLayout. Each inflate overload inflates that layout and passes the root to bind. bind
 * looks up every view by id in order and builds the instance only if all five are present.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class DialogAddContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The constructor is private, so every instance comes from bind with all five views already
   * found.
   */
  private DialogAddContentBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root rather than parent. parent then only
    // provides layout parameters, and it must be non-null if attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_add_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddContentBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // Leaving this labeled block by break skips the constructor. For example, if tvLocalFile is
    // absent, the message ends in "tvLocalFile" and tvNote and tvWeb are not looked up.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogAddContentBinding((ConstraintLayout) rootView, tvDrawerNote, tvImage,
          tvLocalFile, tvNote, tvWeb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
