/*
 * Binds the settings layout's views to typed fields. inflate inflates activity_setting unattached,
 * adds it to the parent on request, and calls bind. bind finds five required views in order and
 * throws NullPointerException naming the first missing id. The root is cast to LinearLayout.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

/**
 * Holds the views of R.layout.activity_setting; once bind() returns, every field is non-null.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final TextView tvLogout;

  /**
   * Reachable only from bind, after every argument has been checked.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llClearCache, @NonNull TextView tvCacheSize, @NonNull LinearLayout llAbout, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.llUserInfo = llUserInfo;
    this.llClearCache = llClearCache;
    this.tvCacheSize = tvCacheSize;
    this.llAbout = llAbout;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so that bind gets the layout's own root. The parent, if any,
    // only provides the layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Names the id currently being looked up. It carries the failed id out of the block on a
    // break.
    String missingId;
    // Success returns inside this block. A break skips the remaining lookups and goes to the
    // throw.
    missingId: {
      missingId = "llUserInfo";
      LinearLayout llUserInfo = rootView.findViewById(R.id.llUserInfo);
      if (llUserInfo == null) {
        break missingId;
      }

      missingId = "llClearCache";
      LinearLayout llClearCache = rootView.findViewById(R.id.llClearCache);
      if (llClearCache == null) {
        break missingId;
      }

      missingId = "tvCacheSize";
      TextView tvCacheSize = rootView.findViewById(R.id.tvCacheSize);
      if (tvCacheSize == null) {
        break missingId;
      }

      missingId = "llAbout";
      LinearLayout llAbout = rootView.findViewById(R.id.llAbout);
      if (llAbout == null) {
        break missingId;
      }

      // Example: if tvLogout is missing, the message reads "Missing required view with ID:
      // tvLogout".
      missingId = "tvLogout";
      TextView tvLogout = rootView.findViewById(R.id.tvLogout);
      if (tvLogout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, llUserInfo, llClearCache, tvCacheSize, llAbout, tvLogout);
    }
    // Only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
