/*
 * Gives a list item of the works grid typed access to its picture, title and time views. Both
 * inflate overloads create item_design_work without attaching it and then call bind. bind finds
 * the three views by ID in that order and wraps them with the LinearLayout root, or throws a
 * NullPointerException for the first ID it cannot find.
 */
package com.pellebex.designlevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.designlevel.R;

/**
 * View binding of R.layout.item_design_work.
 */
public final class ItemDesignWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  private ItemDesignWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesignWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachToParent only triggers parent.addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_design_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignWorkBinding bind(@NonNull View rootView) {
    String id;
    // The labeled block lets any of the three lookups jump to the throw, with id naming the first
    // view not found; for example, a layout without tvTime fails with "Missing required view with
    // ID: tvTime".
    missingId: {
      id = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Building the binding casts the root to LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemDesignWorkBinding((LinearLayout) rootView, ivImage, tvTitle, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
