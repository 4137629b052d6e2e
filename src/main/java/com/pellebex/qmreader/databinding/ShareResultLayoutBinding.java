/*
 * Wraps the share_result_layout resource, a FrameLayout root with two TextViews, count and tips.
 * inflate creates the tree and hands it to bind. bind looks up both views once and stores them in
 * final fields, so callers can set their text without searching again.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ShareResultLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView tips;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ShareResultLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView count,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.count = count;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so this layout's root is returned; a given parent still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.share_result_layout, parent, false);
    // With a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareResultLayoutBinding bind(@NonNull View rootView) {
    // missingId is set only just before a break, so the throw below always has a name to report.
    String missingId;
    missingId: {
      // Both ids must resolve to TextViews, or the cast throws ClassCastException.
      TextView count = (TextView) rootView.findViewById(R.id.count);
      if (count == null) {
        missingId = "count";
        break missingId;
      }
      TextView tips = (TextView) rootView.findViewById(R.id.tips);
      if (tips == null) {
        missingId = "tips";
        break missingId;
      }
      // Requires the root to be a FrameLayout.
      return new ShareResultLayoutBinding((FrameLayout) rootView, count, tips);
    }
    // Example: if count is found but tips is not, the message reads "Missing required view with
    // ID: tips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
