/*
 * Wraps the item_classify_menu layout, pairing its LinearLayout root with one TextView, tvOption.
 * Either inflate overload produces the tree and passes it to bind. bind fails with a
 * NullPointerException naming tvOption when that view is absent under the root.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class ItemClassifyMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption;

  private ItemClassifyMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no LayoutParams come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root itself; attaching
    // happens in the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_classify_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyMenuBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_option;
      missingId = "tvOption";
      // The search covers rootView and its children. A view with this ID but a different type
      // throws ClassCastException here instead of reaching the null check.
      TextView tvOption = (TextView) rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemClassifyMenuBinding((LinearLayout) rootView, tvOption);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
