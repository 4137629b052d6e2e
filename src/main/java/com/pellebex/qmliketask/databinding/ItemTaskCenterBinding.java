/*
 * Binds the item_task_center layout, giving typed fields for an image and four texts: title,
 * description, completed and submit. The layout can be inflated here or bound from an existing
 * root; either way bind looks up all five IDs in order and builds the binding only when every one
 * is found.
 */
package com.pellebex.qmliketask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.item_task_center.
 */
public final class ItemTaskCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvSubmit;

  private ItemTaskCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextView tvCompleted, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvCompleted = tvCompleted;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but receives the root only through
    // the addView below, so attachToParent true with no parent fails.
    View root = inflater.inflate(R.layout.item_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterBinding bind(@NonNull View rootView) {
    String id;
    // id tracks the lookup in progress: with ivImage, tvTitle and tvDescription present and
    // tvCompleted missing, the block breaks at that check, tvSubmit is never searched and the
    // message names tvCompleted.
    missingId: {
      id = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "tvDescription";
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = "tvCompleted";
      TextView tvCompleted = rootView.findViewById(R.id.tvCompleted);
      if (tvCompleted == null) {
        break missingId;
      }

      id = "tvSubmit";
      // tvSubmit is bound as a TextView, so any TextView subclass with this ID satisfies the
      // lookup.
      TextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or the cast throws after all five lookups
      // succeed.
      return new ItemTaskCenterBinding((LinearLayout) rootView, ivImage, tvTitle, tvDescription, tvCompleted, tvSubmit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
