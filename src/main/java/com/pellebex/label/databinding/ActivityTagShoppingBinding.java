/*
 * Gives final references to five required children of the activity_tag_shopping layout, whose root
 * must be a RelativeLayout: a nested RelativeLayout, an ImageView, a RefreshRecyclerView, a
 * TextView and a LinearLayout. inflate turns the layout into views and passes the root to bind,
 * and bind also works on a tree built some other way. Views are resolved in a fixed order, and the
 * first absent id aborts with a NullPointerException carrying its field name.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.label.R;

public final class ActivityTagShoppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityTagShopping;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagLayout;

  private ActivityTagShoppingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTagShopping, @NonNull ImageView icon,
      @NonNull RefreshRecyclerView recyclerView, @NonNull TextView tag,
      @NonNull LinearLayout tagLayout) {
    this.rootView = rootView;
    this.activityTagShopping = activityTagShopping;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.tag = tag;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects, while a
    // non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_tag_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagShoppingBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.activity_tag_shopping;
      missingId = "activityTagShopping";
      // findViewById also matches rootView itself, so if the root carries this id,
      // activityTagShopping and rootView are the same object.
      RelativeLayout activityTagShopping = rootView.findViewById(id);
      if (activityTagShopping == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      RefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag;
      missingId = "tag";
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      missingId = "tagLayout";
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even though every lookup passed.
      return new ActivityTagShoppingBinding((RelativeLayout) rootView, activityTagShopping, icon,
          recyclerView, tag, tagLayout);
    }
    // Example: with icon missing, activityTagShopping is found, the icon check breaks, and the
    // message ends in "icon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
