/*
 * Typed references to one VIP plan cell: the name, price and description text views under a
 * LinearLayout root. Both inflate overloads end in bind. A layout lacking any of the three ids
 * therefore fails when the binding is created, not later when a field is used.
 */
package com.pellebex.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.vip.R;

/**
 * View binding of R.layout.item_vip_plan.
 */
public final class ItemVipPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDesc;

  private ItemVipPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout parameters apply and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPlanBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in the order name, price, description, and id is set before each one. The
    // exception therefore names the first missing view: "tvPrice" if it is absent, even when
    // tvDesc is missing too.
    missingId: {
      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      id = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemVipPlanBinding((LinearLayout) rootView, tvName, tvPrice, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
