/*
 * Holds the three image views first, second and third of the guess_like_small_item layout, under a
 * LinearLayout root. inflate creates the tree and hands its root to bind. bind finds the images by
 * ID in order and keeps them in final fields. It throws an exception naming the first image it
 * cannot find, so any returned instance has all three set.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class GuessLikeSmallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView first;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  private GuessLikeSmallItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView first,
      @NonNull ImageView second, @NonNull ImageView third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessLikeSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessLikeSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. The following addView attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.guess_like_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessLikeSmallItemBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    // A null result breaks out with missingId naming that image. For example, a missing second
    // image stops the search before third is looked up, and the message ends in "second".
    missingId: {
      missingId = "first";
      // These IDs are searched only within this root's subtree, so the big item layout's images
      // with the same IDs are never matched here.
      ImageView first = rootView.findViewById(R.id.first);
      if (first == null) {
        break missingId;
      }

      missingId = "second";
      ImageView second = rootView.findViewById(R.id.second);
      if (second == null) {
        break missingId;
      }

      missingId = "third";
      ImageView third = rootView.findViewById(R.id.third);
      if (third == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new GuessLikeSmallItemBinding((LinearLayout) rootView, first, second, third);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
