/*
 * Holds typed references to the views of the fragment_invitation_collection layout: a
 * ConstraintLayout root, a RefreshRecyclerView and a TextView. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each child by id, in field order. It returns
 * a filled binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class FragmentInvitationCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final TextView tvYinsi;

  private FragmentInvitationCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView recyclerView, @NonNull TextView tvYinsi) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvYinsi = tvYinsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // the root is returned without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; attaching here would
    // return the parent instead, which bind could not use. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_invitation_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationCollectionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with missingId naming the absent view.
    String missingId;
    missing: {
      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "tvYinsi";
      TextView tvYinsi = rootView.findViewById(R.id.tv_yinsi);
      if (tvYinsi == null) {
        break missing;
      }

      // The cast requires the view given to bind to be the layout's ConstraintLayout root; any
      // other view type throws ClassCastException.
      return new FragmentInvitationCollectionBinding((ConstraintLayout) rootView, recyclerView,
          tvYinsi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
