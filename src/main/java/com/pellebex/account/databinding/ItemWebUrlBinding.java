/*
 * Wraps the item_web_url layout, a FrameLayout root holding two TextViews, tvTitle and tvUrl, as
 * typed final fields. inflate builds the tree and passes its root to bind. bind resolves the ids
 * in that order and returns the binding, or throws naming the first id it could not find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class ItemWebUrlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private ItemWebUrlBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can take layout params from parent yet remain the
    // object handed to bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_web_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebUrlBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with missingId naming the absent view.
    String missingId;
    missing: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "tvUrl";
      TextView tvUrl = rootView.findViewById(R.id.tvUrl);
      if (tvUrl == null) {
        break missing;
      }

      // With both text views absent, the thrown message names tvTitle, since it is looked up
      // first. The root must be a FrameLayout or the cast throws.
      return new ItemWebUrlBinding((FrameLayout) rootView, tvTitle, tvUrl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
