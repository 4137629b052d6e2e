/*
 * Wraps the item_biaoqian layout around its root LinearLayout and one TextView, tvBiaoqian. bind
 * is the single place that checks the view exists. The two inflate overloads only build the tree
 * and pass its root along, so a holder never carries a null view.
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

public final class ItemBiaoqianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBiaoqian;

  private ItemBiaoqianBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBiaoqian) {
    this.rootView = rootView;
    this.tvBiaoqian = tvBiaoqian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attaching is requested. The parent only shapes the
    // root's LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_biaoqian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiaoqianBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_biaoqian;
      missingId = "tvBiaoqian";
      // findViewById searches rootView and its descendants. A match of another view type fails
      // this cast with ClassCastException rather than reaching the null check.
      TextView tvBiaoqian = (TextView) rootView.findViewById(id);
      if (tvBiaoqian == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here.
      return new ItemBiaoqianBinding((LinearLayout) rootView, tvBiaoqian);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
