/*
 * Gives typed access to one book row: a ConstraintLayout root with a cover image and title,
 * description and tag text views. The inflate overloads build the row and pass it to bind. bind
 * finds each view by id in a fixed order and throws with the name of the first one missing.
 */
package com.pellebex.bookstack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.bookstack.R;

/**
 * Binds R.layout.item_book_stack: one book of the book stack (cover, title, description, tag).
 */
public final class ItemBookStackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemBookStackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvDesc, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookStackBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root; when attachToParent is true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_book_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookStackBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records its id name before the lookup, so a break leaves missingId naming exactly
    // the view that failed.
    missingId: {
      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tvTag);
      if (tvTag == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemBookStackBinding((ConstraintLayout) rootView, ivImage, tvDesc, tvTag, tvTitle);
    }
    // Only reached through a break. For example, a row without tvTag fails with "Missing required
    // view with ID: tvTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
