/*
 * Turns an item_my_download row into an object that holds its six child views. Both inflate
 * methods end in bind, which looks up the six ids in field order. It creates the object only after
 * all six are found, so an instance never holds a null view.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.item_my_download: select mark, file type icon, name, size, date and share.
 */
public final class ItemMyDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivShare;

  private ItemMyDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView radio,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView size,
      @NonNull TextView date, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.radio = radio;
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.date = date;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching is left to the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDownloadBinding bind(@NonNull View rootView) {
    String missingId;
    // Any null lookup jumps to the throw with missingId set to that view. For example, if size is
    // absent, radio, icon and name are found, missingId becomes size, and date and ivShare are
    // never searched.
    missingId: {
      missingId = "radio";
      ImageView radio = rootView.findViewById(R.id.radio);
      if (radio == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "size";
      TextView size = rootView.findViewById(R.id.size);
      if (size == null) {
        break missingId;
      }

      missingId = "date";
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      // The message uses the field name ivShare, while the layout id is iv_share, so the error
      // text and the XML id differ here.
      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMyDownloadBinding((LinearLayout) rootView, radio, icon, name, size, date,
          ivShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
