/*
 * Binds the fragment_web layout, whose ConstraintLayout root holds a FlowView, two
 * RefreshRecyclerViews, a NestedScrollView and two included layouts. The included layouts are
 * wrapped in nested ItemDownloadPageBinding and LayoutSearchBinding objects. inflate creates the
 * tree and passes the root to bind. bind resolves six ids in a fixed order and binds each include
 * as soon as it is found. It either returns one object holding all references or throws on the
 * first gap.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowView flowView;

  @NonNull
  public final ItemDownloadPageBinding layoutPage;

  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final RefreshRecyclerView recyclerView2;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull FlowView flowView,
      @NonNull ItemDownloadPageBinding layoutPage, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull RefreshRecyclerView recyclerView, @NonNull RefreshRecyclerView recyclerView2,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.flowView = flowView;
    this.layoutPage = layoutPage;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false and adding by hand keeps root as the inflated layout itself; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with missingId naming the absent view.
    String missingId;
    missing: {
      missingId = "flowView";
      FlowView flowView = rootView.findViewById(R.id.flowView);
      if (flowView == null) {
        break missing;
      }

      missingId = "layoutPage";
      View layoutPage = rootView.findViewById(R.id.layoutPage);
      if (layoutPage == null) {
        break missing;
      }
      // ItemDownloadPageBinding.bind then casts this view to ConstraintLayout and searches it for
      // etPage, ivNext, ivPre and tvConfirm. A gap there throws with the inner id, for example
      // tvConfirm, rather than layoutPage.
      ItemDownloadPageBinding binding_layoutPage = ItemDownloadPageBinding.bind(layoutPage);

      missingId = "layoutSearch";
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

      missingId = "recyclerView2";
      // The two RefreshRecyclerViews are told apart only by their ids, so pointing this lookup at
      // R.id.recyclerView would bind both fields to the same view.
      RefreshRecyclerView recyclerView2 = rootView.findViewById(R.id.recyclerView2);
      if (recyclerView2 == null) {
        break missing;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missing;
      }

      // The lookups run in field order, so if flowView and scrollView are both absent, the message
      // reads Missing required view with ID: flowView.
      return new FragmentWebBinding((ConstraintLayout) rootView, flowView, binding_layoutPage,
          binding_layoutSearch, recyclerView, recyclerView2, scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
