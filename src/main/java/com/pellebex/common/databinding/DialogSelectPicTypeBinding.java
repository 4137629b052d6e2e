/*
 * Binds the photo, album and cancel views of a picture-source sheet to fields: inflate builds the
 * tree, and bind resolves each view by id in that order, stopping with an exception at the first
 * gap. The root view is cast to LinearLayout.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.R;

/**
 * Binds R.layout.dialog_select_pic_type: take a photo, pick from the album, cancel.
 */
public final class DialogSelectPicTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectPicTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhoto,
      @NonNull TextView tvAlbum, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvPhoto = tvPhoto;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only lends layout params; with attachToParent the root is
    // then added to it.
    View root = inflater.inflate(R.layout.dialog_select_pic_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPicTypeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is rewritten before each lookup and a miss breaks to the throw, so a layout
    // lacking tvAlbum fails with 'Missing required view with ID: tvAlbum' even if tvCancel exists.
    missingId: {
      missingId = "tvPhoto";
      TextView tvPhoto = rootView.findViewById(R.id.tvPhoto);
      if (tvPhoto == null) {
        break missingId;
      }

      missingId = "tvAlbum";
      TextView tvAlbum = rootView.findViewById(R.id.tvAlbum);
      if (tvAlbum == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new DialogSelectPicTypeBinding((LinearLayout) rootView, tvPhoto, tvAlbum, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
