/*
 * Wraps the refresh_layout_footer resource, a FrameLayout root containing an ImageView with the id
 * loading and a LinearLayout with the id loading_layout. inflate builds the tree and hands it to
 * bind. bind looks up both views once, rejects the tree if either is absent, and stores them in
 * final fields for direct use.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class RefreshLayoutFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Private, so instances come only from bind with both children found.
   */
  private RefreshLayoutFooterBinding(@NonNull FrameLayout rootView, @NonNull ImageView loading,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshLayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshLayoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the footer root itself; any attaching happens by hand
    // just after.
    View root = inflater.inflate(R.layout.refresh_layout_footer, parent, false);
    // Needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshLayoutFooterBinding bind(@NonNull View rootView) {
    // missingId records the first view not found; it is set only on the paths that break to the
    // throw.
    String missingId;
    missingId: {
      // Lookups run in this order, so a tree without either id reports loading; a loading view
      // that is not an ImageView throws ClassCastException instead.
      ImageView loading = (ImageView) rootView.findViewById(R.id.loading);
      if (loading == null) {
        missingId = "loading";
        break missingId;
      }
      LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        missingId = "loadingLayout";
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws.
      return new RefreshLayoutFooterBinding((FrameLayout) rootView, loading, loadingLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
