/*
 * Wraps the fragment_list layout, whose root is a RefreshRecyclerView, and also stores the
 * RefreshRecyclerView found under the recyclerView ID. inflate builds the tree and routes it to
 * bind. bind throws an exception naming recyclerView when that lookup fails, so a returned binding
 * has both fields set.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmreader.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final RefreshRecyclerView rootView;

  /**
   * findViewById matches the calling view itself too. If the root has this ID, the field and
   * rootView are one object.
   */
  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentListBinding(@NonNull RefreshRecyclerView rootView,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RefreshRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized against parent but not added. The if below attaches it on request.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RefreshRecyclerView.
      return new FragmentListBinding((RefreshRecyclerView) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
