/*
 * Wraps the fragment_friend layout, whose root is a RefreshRecyclerView. It stores that root plus
 * the RefreshRecyclerView found under the page_list_layout ID. inflate builds the tree and passes
 * it to bind. bind throws an exception naming pageListLayout if the lookup fails, so both fields
 * are non-null in a returned instance.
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

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final RefreshRecyclerView rootView;

  /**
   * View.findViewById also checks the view it is called on. So if the root itself carries
   * page_list_layout, this field and rootView refer to the same view.
   */
  @NonNull
  public final RefreshRecyclerView pageListLayout;

  private FragmentFriendBinding(@NonNull RefreshRecyclerView rootView,
      @NonNull RefreshRecyclerView pageListLayout) {
    this.rootView = rootView;
    this.pageListLayout = pageListLayout;
  }

  @Override
  @NonNull
  public RefreshRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "pageListLayout";
      RefreshRecyclerView pageListLayout = rootView.findViewById(R.id.page_list_layout);
      if (pageListLayout == null) {
        break missingId;
      }

      // Both casts assume RefreshRecyclerView. A root of another type throws ClassCastException.
      return new FragmentFriendBinding((RefreshRecyclerView) rootView, pageListLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
