/*
 * Collects typed references to the nine required child views of the activity_label_detail layout,
 * whose root must be a RelativeLayout. inflate builds that layout and hands its root to bind, and
 * bind can also be called directly on a view tree inflated elsewhere. Lookups run in the order the
 * fields are declared and stop at the first missing id, so a returned instance never holds a null
 * field. viewOverlay is typed as a plain View, so any view class with that id is accepted.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.label.R;

public final class ActivityLabelDetailBinding implements ViewBinding {
  /**
   * getRoot returns this same object unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityTagShopping;

  @NonNull
  public final HeadView head;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewOverlay;

  private ActivityLabelDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTagShopping, @NonNull HeadView head,
      @NonNull RefreshRecyclerView recyclerView, @NonNull RelativeLayout rlTitleBar,
      @NonNull LinearLayout tagLayout, @NonNull TextView tvFavorite, @NonNull TextView tvSort,
      @NonNull TextView tvTag, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.activityTagShopping = activityTagShopping;
    this.head = head;
    this.recyclerView = recyclerView;
    this.rlTitleBar = rlTitleBar;
    this.tagLayout = tagLayout;
    this.tvFavorite = tvFavorite;
    this.tvSort = tvSort;
    this.tvTag = tvTag;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout attributes get no LayoutParams from a container, and
    // the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root; with true, inflate
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_label_detail, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelDetailBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.activity_tag_shopping;
      missingId = "activityTagShopping";
      // findViewById checks rootView itself as well as its descendants, so a single view carrying
      // this id anywhere in that tree is enough.
      RelativeLayout activityTagShopping = rootView.findViewById(id);
      if (activityTagShopping == null) {
        break missingId;
      }

      id = R.id.head;
      missingId = "head";
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      missingId = "rlTitleBar";
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      missingId = "tagLayout";
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      missingId = "tvFavorite";
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      missingId = "tvSort";
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTag;
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      missingId = "viewOverlay";
      View viewOverlay = rootView.findViewById(id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException even after all nine lookups succeeded.
      return new ActivityLabelDetailBinding((RelativeLayout) rootView, activityTagShopping, head,
          recyclerView, rlTitleBar, tagLayout, tvFavorite, tvSort, tvTag, viewOverlay);
    }
    // Example: if only tv_sort is missing, the first six checks pass, the seventh breaks, and the
    // message reads "Missing required view with ID: tvSort".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
