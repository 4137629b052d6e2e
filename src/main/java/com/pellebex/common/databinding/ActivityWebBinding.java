/*
 * Binds the views of the activity_web layout to typed fields so callers avoid repeated lookups.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each
 * required child by ID and builds the instance only when all seven are found; otherwise it throws,
 * naming the first missing field. The root must be a RelativeLayout, since bind casts it.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.R;
import com.pellebex.common.widget.LollipopFixedWebView;

/**
 * Immutable holder: every field is set once in the private constructor, which is reached only
 * through bind.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReaded;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlGoRead;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReaded,
      @NonNull ImageView ivCollect, @NonNull ImageView ivShare, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlGoRead, @NonNull TextView tvError,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.btnReaded = btnReaded;
    this.ivCollect = ivCollect;
    this.ivShare = ivShare;
    this.progress = progress;
    this.rlGoRead = rlGoRead;
    this.tvError = tvError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still gives the root the parent's layout params,
    // while attaching is done explicitly below. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported below.
    String missingId;
    // Labeled block: any break jumps past the constructor call straight to the throw, with
    // missingId holding the name of the failing lookup. Lookups run in a fixed order, so if both
    // ivShare and webView are absent, the message names ivShare.
    missingId: {
      missingId = "btnReaded";
      Button btnReaded = rootView.findViewById(R.id.btn_readed);
      if (btnReaded == null) {
        break missingId;
      }

      missingId = "ivCollect";
      ImageView ivCollect = rootView.findViewById(R.id.iv_collect);
      if (ivCollect == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "progress";
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "rlGoRead";
      RelativeLayout rlGoRead = rootView.findViewById(R.id.rl_go_read);
      if (rlGoRead == null) {
        break missingId;
      }

      missingId = "tvError";
      TextView tvError = rootView.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      missingId = "webView";
      LollipopFixedWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityWebBinding((RelativeLayout) rootView, btnReaded, ivCollect, ivShare,
          progress, rlGoRead, tvError, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
