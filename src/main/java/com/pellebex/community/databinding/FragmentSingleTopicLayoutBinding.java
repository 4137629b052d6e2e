/*
 * Binds the fragment_single_topic_layout layout, whose FrameLayout root must contain one
 * RefreshRecyclerView under the ID recyclerView. inflate creates the view tree and passes it to
 * bind. bind returns the holder, or throws a NullPointerException when that child is absent.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.community.R;

public final class FragmentSingleTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentSingleTopicLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleTopicLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "recyclerView";
      // This lookup uses R.id.recyclerView, a different resource ID from the R.id.recycler_view
      // looked up by the search list holders. Renaming either ID in its layout breaks only the
      // bind that reads it.
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Only a successful lookup reaches this return, so recyclerView on a returned holder is
      // never null.
      return new FragmentSingleTopicLayoutBinding((FrameLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
