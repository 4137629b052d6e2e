/*
 * Exposes a layout as three typed views, a FrameLayout, a CoordinatorLayout and a RecyclerView,
 * under a LinearLayout root. Instances come only from bind, which the inflate overloads call after
 * inflating. bind finds each child in a fixed order and stops at the first one missing, so a
 * constructed binding never holds a null view.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.shopping.R;

public final class ActivityShoppingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout dataView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityShoppingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout dataView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.dataView = dataView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is always the layout root that bind
    // casts; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    // Lookups run content, dataView, recyclerView; if both content and recyclerView are absent,
    // only "content" is reported because the first break ends the block.
    missingId: {
      missingId = "content";
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "dataView";
      CoordinatorLayout dataView = rootView.findViewById(R.id.data_view);
      if (dataView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityShoppingBinding((LinearLayout) rootView, content, dataView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
