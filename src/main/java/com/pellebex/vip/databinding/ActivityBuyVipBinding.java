/*
 * Holds typed references to the five views of the VIP purchase layout under its LinearLayout root:
 * user name, VIP state, the plan list, the perk list and the buy button. It is built either by
 * inflating the layout or by binding a view that is already inflated. Both paths end in bind,
 * which looks up every view and throws if any is absent.
 */
package com.pellebex.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.vip.R;

/**
 * View binding of R.layout.activity_buy_vip.
 */
public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipState;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final Button btnBuy;

  private ActivityBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserName, @NonNull TextView tvVipState, @NonNull RecyclerView rvPlans, @NonNull RecyclerView rvInterests, @NonNull Button btnBuy) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvVipState = tvVipState;
    this.rvPlans = rvPlans;
    this.rvInterests = rvInterests;
    this.btnBuy = btnBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. The view is
    // then added to the parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    String id;
    // Each lookup first stores its id name. A break out of this labelled block therefore leaves id
    // naming the first view not found, and the exception reports it. Views are checked in field
    // order.
    missingId: {
      id = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      id = "tvVipState";
      TextView tvVipState = rootView.findViewById(R.id.tvVipState);
      if (tvVipState == null) {
        break missingId;
      }

      id = "rvPlans";
      RecyclerView rvPlans = rootView.findViewById(R.id.rvPlans);
      if (rvPlans == null) {
        break missingId;
      }

      id = "rvInterests";
      RecyclerView rvInterests = rootView.findViewById(R.id.rvInterests);
      if (rvInterests == null) {
        break missingId;
      }

      id = "btnBuy";
      Button btnBuy = rootView.findViewById(R.id.btnBuy);
      if (btnBuy == null) {
        break missingId;
      }

      // Reached only when all five lookups found their view.
      return new ActivityBuyVipBinding((LinearLayout) rootView, tvUserName, tvVipState, rvPlans, rvInterests, btnBuy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
