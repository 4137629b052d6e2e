/*
 * Binds the dialog_reward_book layout, exposing its image, name and description texts plus a next
 * button and a cancel control as fields. A caller obtains an instance by inflating the layout or
 * by binding a root it already holds; in both cases bind checks five IDs in turn before the
 * constructor runs.
 */
package com.pellebex.qmliketask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.dialog_reward_book.
 */
public final class DialogRewardBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as TextView, so the layout's btnCancel may be a plain TextView; a Button would also
   * match, since Button extends TextView.
   */
  @NonNull
  public final TextView btnCancel;

  private DialogRewardBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull Button btnNext, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.btnNext = btnNext;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attachment is done separately, so a caller asking for
    // attachToParent must also supply a parent.
    View root = inflater.inflate(R.layout.dialog_reward_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBookBinding bind(@NonNull View rootView) {
    String id;
    // Each step records its ID before searching; the first null lookup breaks out, so with ivImage
    // and tvName present but tvDesc missing the message names tvDesc, and btnNext and btnCancel
    // are never looked up.
    missingId: {
      id = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogRewardBookBinding((LinearLayout) rootView, ivImage, tvName, tvDesc, btnNext, btnCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
