/*
 * Binds the activity_shopping_detail layout: a LinearLayout root, a RefreshRecyclerView, and an
 * included reply section exposed as its own LayoutLabelReplyBinding rather than as a raw view.
 * inflate builds the layout and calls bind. bind first resolves recyclerView, then finds the
 * replyLayout view, and only then wraps that view. A missing id at either lookup throws a
 * NullPointerException naming it.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.label.R;

public final class ActivityShoppingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  /**
   * Built by LayoutLabelReplyBinding.bind from the view found under id replyLayout.
   */
  @NonNull
  public final LayoutLabelReplyBinding replyLayout;

  private ActivityShoppingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecyclerView recyclerView, @NonNull LayoutLabelReplyBinding replyLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.replyLayout = replyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingDetailBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.recyclerView;
      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      missingId = "replyLayout";
      View replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }
      // The raw view is null-checked before this call, so LayoutLabelReplyBinding.bind always
      // receives a view; an exception thrown inside it propagates out unchanged, bypassing the
      // missingId message.
      LayoutLabelReplyBinding binding_replyLayout = LayoutLabelReplyBinding.bind(replyLayout);

      return new ActivityShoppingDetailBinding((LinearLayout) rootView, recyclerView,
          binding_replyLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
