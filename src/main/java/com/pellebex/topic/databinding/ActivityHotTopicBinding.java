/*
 * Holds the FrameLayout root of R.layout.activity_hot_topic and the flContainer FrameLayout inside
 * it, which is where the hot-topic activity places its fragment. inflate inflates the layout,
 * attaches it only on request and then calls bind. bind throws a NullPointerException that names
 * flContainer if that view is absent.
 */
package com.pellebex.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.topic.R;

/**
 * View binding of R.layout.activity_hot_topic.
 */
public final class ActivityHotTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityHotTopicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the parent only supplies layout parameters. A
    // parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.flContainer);
      if (flContainer == null) {
        break missingId;
      }

      // Both the root and the container must be FrameLayouts. A different root type makes this
      // cast throw a ClassCastException.
      return new ActivityHotTopicBinding((FrameLayout) rootView, flContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
