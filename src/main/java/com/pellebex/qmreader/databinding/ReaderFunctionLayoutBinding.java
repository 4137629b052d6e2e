/*
 * Inflates the reader_function_layout resource and keeps final references to its five TextViews:
 * addShuqian, backgroundColor, lookMulu, lookShuqian and textSize. Both inflate overloads end in
 * bind. bind resolves the views in a fixed order and fails fast on the first one it cannot find.
 * getRoot gives the LinearLayout root for placing the tree on screen.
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

public final class ReaderFunctionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addShuqian;

  @NonNull
  public final TextView backgroundColor;

  @NonNull
  public final TextView lookMulu;

  @NonNull
  public final TextView lookShuqian;

  @NonNull
  public final TextView textSize;

  /**
   * Private, so bind is the one place instances are made, and only after all five lookups succeed.
   */
  private ReaderFunctionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addShuqian,
      @NonNull TextView backgroundColor, @NonNull TextView lookMulu, @NonNull TextView lookShuqian,
      @NonNull TextView textSize) {
    this.rootView = rootView;
    this.addShuqian = addShuqian;
    this.backgroundColor = backgroundColor;
    this.lookMulu = lookMulu;
    this.lookShuqian = lookShuqian;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ReaderFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the root, not the parent, is returned for bind; a given
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.reader_function_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFunctionLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup sets missingId and breaks out of the labeled block to the throw; no
    // half-filled binding is ever built.
    String missingId;
    missingId: {
      // All five views are cast to TextView, so a different type under any of these ids throws
      // ClassCastException.
      TextView addShuqian = (TextView) rootView.findViewById(R.id.add_shuqian);
      if (addShuqian == null) {
        missingId = "addShuqian";
        break missingId;
      }
      TextView backgroundColor = (TextView) rootView.findViewById(R.id.background_color);
      if (backgroundColor == null) {
        missingId = "backgroundColor";
        break missingId;
      }
      TextView lookMulu = (TextView) rootView.findViewById(R.id.look_mulu);
      if (lookMulu == null) {
        missingId = "lookMulu";
        break missingId;
      }
      TextView lookShuqian = (TextView) rootView.findViewById(R.id.look_shuqian);
      if (lookShuqian == null) {
        missingId = "lookShuqian";
        break missingId;
      }
      TextView textSize = (TextView) rootView.findViewById(R.id.text_size);
      if (textSize == null) {
        missingId = "textSize";
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new ReaderFunctionLayoutBinding((LinearLayout) rootView, addShuqian, backgroundColor,
          lookMulu, lookShuqian, textSize);
    }
    // Example: if only text_size is absent, the first four lookups pass and the message ends with
    // textSize.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
