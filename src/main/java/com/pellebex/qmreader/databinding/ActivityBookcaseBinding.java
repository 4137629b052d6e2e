/*
 * Wraps the activity_bookcase layout so callers reach its LinearLayout root and its
 * RefreshRecyclerView through fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, which finds the one child and builds the holder; bind alone
 * also works on a tree that is already inflated.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmreader.R;

public final class ActivityBookcaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecyclerView listLayout;

  private ActivityBookcaseBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecyclerView listLayout) {
    this.rootView = rootView;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. Attaching is then
    // done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bookcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookcaseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.list_layout;
      missingId = "listLayout";
      RefreshRecyclerView listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityBookcaseBinding((LinearLayout) rootView, listLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
