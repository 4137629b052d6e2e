/*
 * Binds the five child views of a download dialog to fields; sizeLayout is bound as its own view
 * alongside the two size texts. inflate builds the tree and bind looks the views up by id in
 * declaration order, throwing with the first missing name. The root must be a LinearLayout because
 * of the cast in bind.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.R;

/**
 * Binds R.layout.dialog_download: a hint, a progress bar and the loaded / total size row.
 */
public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final TextView tvLoadSize;

  @NonNull
  public final TextView tvMaxSize;

  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHint,
      @NonNull ProgressBar progressbar, @NonNull LinearLayout sizeLayout,
      @NonNull TextView tvLoadSize, @NonNull TextView tvMaxSize) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.progressbar = progressbar;
    this.sizeLayout = sizeLayout;
    this.tvLoadSize = tvLoadSize;
    this.tvMaxSize = tvMaxSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; adding to it happens below if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    String missingId;
    // A labeled block stands in for nested ifs: every miss breaks to the single throw, carrying
    // the id name set just before it.
    missingId: {
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "progressbar";
      ProgressBar progressbar = rootView.findViewById(R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      missingId = "sizeLayout";
      LinearLayout sizeLayout = rootView.findViewById(R.id.sizeLayout);
      if (sizeLayout == null) {
        break missingId;
      }

      missingId = "tvLoadSize";
      TextView tvLoadSize = rootView.findViewById(R.id.tvLoadSize);
      if (tvLoadSize == null) {
        break missingId;
      }

      missingId = "tvMaxSize";
      TextView tvMaxSize = rootView.findViewById(R.id.tvMaxSize);
      if (tvMaxSize == null) {
        break missingId;
      }

      // Reached only when all five lookups found their view.
      return new DialogDownloadBinding((LinearLayout) rootView, tvHint, progressbar, sizeLayout,
          tvLoadSize, tvMaxSize);
    }
    // The message ends with the id name, for example 'Missing required view with ID: tvMaxSize'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
