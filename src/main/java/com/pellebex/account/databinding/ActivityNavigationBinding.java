/*
 * Holds typed references to the three required views of the activity_navigation layout: a
 * GuideView, an included search sublayout and a RefreshRecyclerView, under a ConstraintLayout
 * root. The inflate overloads inflate the layout detached and delegate to bind. bind returns a
 * complete instance or throws with the name of the first view it could not find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.guide.GuideView;
import com.pellebex.account.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideView guideView;

  /**
   * Holds the binding returned by LayoutSearchBinding.bind for the included view, not the raw
   * View.
   */
  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideView guideView, @NonNull LayoutSearchBinding layoutSearch,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "guideView";
      GuideView guideView = rootView.findViewById(R.id.guideView);
      if (guideView == null) {
        break missingId;
      }

      missingId = "layoutSearch";
      View layoutSearch = rootView.findViewById(R.id.layoutSearch);
      if (layoutSearch == null) {
        break missingId;
      }
      // Runs only once the included view is known to exist, so this method never passes null into
      // the nested bind.
      LayoutSearchBinding bindingLayoutSearch = LayoutSearchBinding.bind(layoutSearch);

      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. For example, if recyclerView
      // is missing, the message ends in recyclerView, after guideView and layoutSearch were bound.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, guideView,
          bindingLayoutSearch, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
