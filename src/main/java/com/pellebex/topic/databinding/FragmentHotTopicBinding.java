/*
 * Holds the FrameLayout root of R.layout.fragment_hot_topic and the RefreshRecyclerView inside it
 * that lists the topics. inflate inflates the layout, attaches it only on request and then passes
 * it to bind. bind throws a NullPointerException naming recyclerView when no view has that ID, so
 * an instance never holds a null list view.
 */
package com.pellebex.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.topic.R;

/**
 * View binding of R.layout.fragment_hot_topic.
 */
public final class FragmentHotTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentHotTopicBinding(@NonNull FrameLayout rootView, @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout parameters; when
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotTopicBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "recyclerView";
      // The lookup result is assigned to a RefreshRecyclerView. If the view with this ID has a
      // different type, a ClassCastException occurs here instead of the missing-view error.
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new FragmentHotTopicBinding((FrameLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
