/*
 * Binds R.layout.layout_ad, whose root is an ADLayout from another package rather than a platform
 * layout, and keeps its TextView btnJumpAd. inflate creates the tree and passes it to bind, which
 * resolves btnJumpAd and casts the root.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;
import com.pellebex.reader.reader.ADLayout;

public final class LayoutAdBinding implements ViewBinding {
  @NonNull
  private final ADLayout rootView;

  /**
   * Declared as a TextView, so callers get TextView methods only.
   */
  @NonNull
  public final TextView btnJumpAd;

  private LayoutAdBinding(@NonNull ADLayout rootView, @NonNull TextView btnJumpAd) {
    this.rootView = rootView;
    this.btnJumpAd = btnJumpAd;
  }

  @Override
  @NonNull
  public ADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the following check does so when requested.
    View root = inflater.inflate(R.layout.layout_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_jump_ad;
      missingId = "btnJumpAd";
      TextView btnJumpAd = rootView.findViewById(id);
      if (btnJumpAd == null) {
        break missingId;
      }

      // The root must be an ADLayout; any other type fails this cast with ClassCastException.
      return new LayoutAdBinding((ADLayout) rootView, btnJumpAd);
    }
    // Names btnJumpAd when the btn_jump_ad lookup returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
