/*
 * Wraps the item_shopping_commend layout, whose root is a ConstraintLayout holding four TextViews
 * and one ImageView. inflate builds the tree, and bind resolves desc, icon, name, time and
 * zanCount in that order before constructing the holder. If any lookup returns null, the first
 * such field's name goes into a NullPointerException, and the later views are not searched.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class ItemShoppingCommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView zanCount;

  /**
   * Private; bind passes only views that were found, so every public field is non-null.
   */
  private ItemShoppingCommendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView zanCount) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.time = time;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shopping_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCommendBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.desc;
      missingId = "desc";
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // IDs such as desc and name are app-wide constants, but the search is scoped to rootView, so
      // views with the same ID in other layouts do not interfere.
      id = R.id.icon;
      missingId = "icon";
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      missingId = "time";
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Last lookup. If only zan_count is absent, the four earlier views are found, missingId is
      // "zanCount", and the exception message ends with it.
      id = R.id.zan_count;
      missingId = "zanCount";
      TextView zanCount = (TextView) rootView.findViewById(id);
      if (zanCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemShoppingCommendBinding((ConstraintLayout) rootView, desc, icon, name, time,
          zanCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
