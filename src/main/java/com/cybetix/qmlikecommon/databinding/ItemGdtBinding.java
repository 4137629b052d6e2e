/*
 * Wraps an item_gdt row so callers reach flGdt and btnClearAd as typed fields. Both inflate
 * methods funnel into bind, which finds both children and constructs the object only if neither is
 * missing. Because the constructor is private and bind passes it only found views, both public
 * fields are always non-null.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.item_gdt (shared with the community module): the ad holder and its remove-ads button.
 */
public final class ItemGdtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClearAd;

  @NonNull
  public final FrameLayout flGdt;

  private ItemGdtBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearAd,
      @NonNull FrameLayout flGdt) {
    this.rootView = rootView;
    this.btnClearAd = btnClearAd;
    this.flGdt = flGdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params. A caller that needs
    // them uses the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGdtBinding bind(@NonNull View rootView) {
    String missingId;
    // btnClearAd is checked before flGdt, so if both are absent the error names only btnClearAd.
    missingId: {
      missingId = "btnClearAd";
      TextView btnClearAd = rootView.findViewById(R.id.btnClearAd);
      if (btnClearAd == null) {
        break missingId;
      }

      missingId = "flGdt";
      FrameLayout flGdt = rootView.findViewById(R.id.flGdt);
      if (flGdt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemGdtBinding((LinearLayout) rootView, btnClearAd, flGdt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
