/*
 * Binds the views of layout activity_qmgirl_web to typed final fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up sixteen child views by ID in a
 * fixed order and passes them, with the root, to the private constructor. Callers can either
 * inflate here or call bind on a tree they already hold; either way each field is set once.
 * getRoot returns the root that bind received, which must be a RelativeLayout because bind casts
 * it.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;
import com.pellebex.common.widget.LollipopFixedWebView;

public final class ActivityQmgirlWebBinding implements ViewBinding {
  /**
   * Top view of the bound tree; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.btn_readed. Several fields here map to snake_case IDs (iv_collect, iv_share,
   * rl_go_read, tv_error, web_view) while their names are camelCase, so renaming an ID in the
   * layout must be matched by the lookup in bind.
   */
  @NonNull
  public final Button btnReaded;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlGoRead;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameters follow the field declaration order.
   */
  private ActivityQmgirlWebBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReaded,
      @NonNull FrameLayout flGuide, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull ImageView ivSearch, @NonNull ImageView ivShare,
      @NonNull LinearLayout llHeader, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlGoRead, @NonNull TextView tvError, @NonNull TextView tvFollow,
      @NonNull TextView tvName, @NonNull TextView tvRefresh, @NonNull TextView tvSearch,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.btnReaded = btnReaded;
    this.flGuide = flGuide;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.llHeader = llHeader;
    this.progress = progress;
    this.rlGoRead = rlGoRead;
    this.tvError = tvError;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvRefresh = tvRefresh;
    this.tvSearch = tvSearch;
    this.webView = webView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's own
   * layout_ attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityQmgirlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQmgirlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it, so bind can run before the view joins the hierarchy.
    View root = inflater.inflate(R.layout.activity_qmgirl_web, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQmgirlWebBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first view that is not found, for the error message.
    int id;
    String missingName;
    // The block checks each required view in field order and stops at the first one that is
    // absent. For example, if the layout lacks iv_collect, the four lookups before it succeed,
    // missingName is "ivCollect" when the break fires, and the thrown message reads "Missing
    // required view with ID: ivCollect" even if later views are missing too.
    missingId: {
      id = R.id.btn_readed;
      missingName = "btnReaded";
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // local's type, so a view of another class under this ID throws ClassCastException here
      // rather than the missing-view error.
      Button btnReaded = rootView.findViewById(id);
      if (btnReaded == null) {
        break missingId;
      }

      id = R.id.flGuide;
      missingName = "flGuide";
      FrameLayout flGuide = rootView.findViewById(id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      missingName = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      missingName = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      missingName = "ivCollect";
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      missingName = "ivSearch";
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_share;
      missingName = "ivShare";
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llHeader;
      missingName = "llHeader";
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      missingName = "progress";
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_go_read;
      missingName = "rlGoRead";
      RelativeLayout rlGoRead = rootView.findViewById(id);
      if (rlGoRead == null) {
        break missingId;
      }

      id = R.id.tv_error;
      missingName = "tvError";
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      missingName = "tvFollow";
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      missingName = "tvRefresh";
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      missingName = "tvSearch";
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.web_view;
      missingName = "webView";
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the root to be a
      // RelativeLayout; any other root type throws ClassCastException.
      return new ActivityQmgirlWebBinding((RelativeLayout) rootView, btnReaded, flGuide, ivAvatar,
          ivBack, ivCollect, ivSearch, ivShare, llHeader, progress, rlGoRead, tvError, tvFollow,
          tvName, tvRefresh, tvSearch, webView);
    }
    // Reached only through a break, so missingName holds the name set just before the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
