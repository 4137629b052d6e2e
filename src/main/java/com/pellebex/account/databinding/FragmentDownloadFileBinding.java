/*
 * Binds the fragment_download_file layout: a ConstraintLayout root with two included sub-layouts
 * and a RefreshRecyclerView. bind finds each include as a plain view and wraps it with that
 * layout's own binding class, so the nested views are reached through layoutPage and layoutSearch.
 * inflate builds the tree and routes it through bind. A missing id at either level throws
 * NullPointerException.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class FragmentDownloadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemDownloadPageBinding layoutPage;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentDownloadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDownloadPageBinding layoutPage, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutPage = layoutPage;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. addView below attaches it and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadFileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutPage;
      // The include's root is fetched as a View because its inner views are checked by
      // ItemDownloadPageBinding.bind on the next step.
      View layoutPage = rootView.findViewById(id);
      if (layoutPage == null) {
        break missingId;
      }
      // A missing view inside the include throws from this nested bind with that binding's
      // message. It does so before layoutSearch or recyclerView is even looked up.
      ItemDownloadPageBinding binding_layoutPage = ItemDownloadPageBinding.bind(layoutPage);

      id = R.id.layoutSearch;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      // LayoutSearchBinding.bind checks the search include's own children, so its failures surface
      // here, ahead of the recyclerView check.
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      id = R.id.recyclerView;
      RefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast.
      return new FragmentDownloadFileBinding((ConstraintLayout) rootView, binding_layoutPage,
          binding_layoutSearch, recyclerView);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
