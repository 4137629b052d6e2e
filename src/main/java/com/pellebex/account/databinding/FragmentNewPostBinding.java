/*
 * Binds the fragment_new_post layout: a ConstraintLayout root holding a Button, an included search
 * layout wrapped in its own LayoutSearchBinding, and a RefreshRecyclerView. inflate builds the
 * tree and calls bind. bind resolves the three ids in order and nests the search binding, then
 * either returns an instance or throws naming the first absent id.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class FragmentNewPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentNewPostBinding(@NonNull ConstraintLayout rootView, @NonNull Button delete,
      @NonNull LayoutSearchBinding layoutSearch,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.delete = delete;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand below, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPostBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with missingId naming the absent view.
    String missingId;
    missing: {
      missingId = "delete";
      Button delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missing;
      }

      missingId = "layoutSearch";
      // The include is fetched as a plain View first, so a missing id is reported as layoutSearch
      // before LayoutSearchBinding.bind is handed the included root.
      View layoutSearch = rootView.findViewById(R.id.layoutSearch);
      if (layoutSearch == null) {
        break missing;
      }
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missing;
      }

      // Lookup order decides which id the exception names: with both delete and recyclerView
      // absent, the message names delete.
      return new FragmentNewPostBinding((ConstraintLayout) rootView, delete,
          binding_layoutSearch, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
