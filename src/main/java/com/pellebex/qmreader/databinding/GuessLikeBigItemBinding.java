/*
 * Holds the three image views named first, second and third from the guess_like_big_item layout,
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks the
 * three images up in that order and stores each in a final field. It throws at the first one
 * missing, so a returned binding has all three.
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

public final class GuessLikeBigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView first;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  private GuessLikeBigItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView first,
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
  public static GuessLikeBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessLikeBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached. The root is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guess_like_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessLikeBigItemBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    // Lookups run first, second, third. If first and second are found but third is not, missingId
    // is "third" and the exception message ends with it.
    missingId: {
      missingId = "first";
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GuessLikeBigItemBinding((LinearLayout) rootView, first, second, third);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
