/*
 * Typed view holder for one dialog layout. bind finds the views by id and builds the object; the
 * inflate overloads build the tree first and hand its root to bind.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.dialog_create_album: the album name input and its confirm button.
 */
public final class DialogCreateAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView sure;

  /**
   * Only bind calls this, after confirming both views exist.
   */
  private DialogCreateAlbumBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView sure) {
    this.rootView = rootView;
    this.input = input;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout params. Attaching is done by hand after inflation, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAlbumBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this labelled block, past the return, to the throw, which
    // reports the name set just before that lookup. For example, a layout lacking R.id.input
    // reports "input" and sure is never searched for.
    missingId: {
      missingId = "input";
      // The local's type fixes the cast applied to the generic findViewById result, so a view with
      // this id that is not an EditText throws ClassCastException.
      EditText input = rootView.findViewById(R.id.input);
      if (input == null) {
        break missingId;
      }

      missingId = "sure";
      TextView sure = rootView.findViewById(R.id.sure);
      if (sure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogCreateAlbumBinding((LinearLayout) rootView, input, sure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
