/*
 * Builds and holds the view tree of the reader_choice_font_size_layout resource, together with
 * direct references to its six id-tagged children, so callers skip repeated lookups. Either
 * inflate overload creates the tree and passes it to bind. bind resolves each child once, checks
 * it, and stores it in a final field. bind also accepts a tree that was inflated by other means.
 * getRoot returns the outer LinearLayout, which is what gets placed into a window or parent.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ReaderChoiceFontSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView big;

  @NonNull
  public final FrameLayout bigLayout;

  @NonNull
  public final FrameLayout little;

  @NonNull
  public final TextView littleLayout;

  @NonNull
  public final TextView mid;

  @NonNull
  public final FrameLayout midLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ReaderChoiceFontSizeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView big,
      @NonNull FrameLayout bigLayout, @NonNull FrameLayout little,
      @NonNull TextView littleLayout, @NonNull TextView mid, @NonNull FrameLayout midLayout) {
    this.rootView = rootView;
    this.big = big;
    this.bigLayout = bigLayout;
    this.little = little;
    this.littleLayout = littleLayout;
    this.mid = mid;
    this.midLayout = midLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, any layout_ attributes on the root are not turned into LayoutParams until some
   * later parent supplies them.
   */
  @NonNull
  public static ReaderChoiceFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderChoiceFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate then returns the root itself rather than
    // the parent, and bind needs the root; a non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.reader_choice_font_size_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderChoiceFontSizeLayoutBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the throw below, carrying the
    // name of the first view not found; reaching the return means all six were found.
    String missingId;
    missingId: {
      // Each cast throws ClassCastException if the layout gives this id another view type; lookups
      // run in this order, so if both big and mid are absent the message names big.
      TextView big = (TextView) rootView.findViewById(R.id.big);
      if (big == null) {
        missingId = "big";
        break missingId;
      }
      FrameLayout bigLayout = (FrameLayout) rootView.findViewById(R.id.big_layout);
      if (bigLayout == null) {
        missingId = "bigLayout";
        break missingId;
      }
      FrameLayout little = (FrameLayout) rootView.findViewById(R.id.little);
      if (little == null) {
        missingId = "little";
        break missingId;
      }
      TextView littleLayout = (TextView) rootView.findViewById(R.id.little_layout);
      if (littleLayout == null) {
        missingId = "littleLayout";
        break missingId;
      }
      TextView mid = (TextView) rootView.findViewById(R.id.mid);
      if (mid == null) {
        missingId = "mid";
        break missingId;
      }
      FrameLayout midLayout = (FrameLayout) rootView.findViewById(R.id.mid_layout);
      if (midLayout == null) {
        missingId = "midLayout";
        break missingId;
      }
      // The root passed in must itself be a LinearLayout, or this cast throws.
      return new ReaderChoiceFontSizeLayoutBinding((LinearLayout) rootView, big, bigLayout, little,
          littleLayout, mid, midLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
