/*
 * Maps the fragment_image layout, a ConstraintLayout root with an included search layout and a
 * RefreshRecyclerView. bind finds the include as a plain view and wraps it with
 * LayoutSearchBinding, then resolves the list. inflate creates the tree and always ends in bind. A
 * missing view at either level throws NullPointerException before any binding is returned.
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

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSearchBinding layoutSearch, @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is manual below and throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutSearch;
      // Fetched as a plain View because LayoutSearchBinding.bind checks the include's children
      // next. A failure inside it throws before recyclerView is looked up.
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      id = R.id.recyclerView;
      RefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new FragmentImageBinding((ConstraintLayout) rootView, binding_layoutSearch,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
