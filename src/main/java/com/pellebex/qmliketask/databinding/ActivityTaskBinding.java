/*
 * Wraps the activity_task layout so callers reach its header, empty-state image and list as typed
 * fields instead of repeated lookups. Either inflate the layout through an inflate method, which
 * hands the new root to bind, or pass an already inflated root straight to bind; both paths end in
 * the private constructor.
 */
package com.pellebex.qmliketask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.activity_task.
 */
public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView head;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull HeadView head, @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.head = head;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards lets the parent supply
    // layout parameters without attaching twice; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    String id;
    // id is set before each lookup so the exception names the first view not found; if ivEmpty is
    // absent, recyclerView is never searched and the message ends in "ivEmpty".
    missingId: {
      id = "head";
      HeadView head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      id = "ivEmpty";
      ImageView ivEmpty = rootView.findViewById(R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new ActivityTaskBinding((LinearLayout) rootView, head, ivEmpty, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
