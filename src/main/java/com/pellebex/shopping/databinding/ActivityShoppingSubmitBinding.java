/*
 * Binds a layout made of image views, text views, an EditText and a Button, plus four included
 * rows that each get their own LayoutShoppingSubmitBinding. bind looks up every child in
 * declaration order and wraps each included row as soon as it is found. It constructs the binding
 * only when all twelve are present. The two inflate overloads only inflate the layout and hand its
 * root to bind, so they share its checks and failures.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.shopping.R;

public final class ActivityShoppingSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityShoppingSubmit;

  @NonNull
  public final ImageView add;

  /**
   * Wraps the included row found by id area_item; its tvInput and tvKey are reached through this
   * nested binding, not directly.
   */
  @NonNull
  public final LayoutShoppingSubmitBinding areaItem;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final ImageView location;

  @NonNull
  public final LayoutShoppingSubmitBinding locationItem;

  @NonNull
  public final LayoutShoppingSubmitBinding phoneItem;

  @NonNull
  public final ImageView reduce;

  @NonNull
  public final LayoutShoppingSubmitBinding revNameItem;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView total;

  private ActivityShoppingSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityShoppingSubmit, @NonNull ImageView add,
      @NonNull LayoutShoppingSubmitBinding areaItem, @NonNull TextView count,
      @NonNull EditText feedback, @NonNull ImageView location,
      @NonNull LayoutShoppingSubmitBinding locationItem,
      @NonNull LayoutShoppingSubmitBinding phoneItem, @NonNull ImageView reduce,
      @NonNull LayoutShoppingSubmitBinding revNameItem, @NonNull Button sureBtn,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.activityShoppingSubmit = activityShoppingSubmit;
    this.add = add;
    this.areaItem = areaItem;
    this.count = count;
    this.feedback = feedback;
    this.location = location;
    this.locationItem = locationItem;
    this.phoneItem = phoneItem;
    this.reduce = reduce;
    this.revNameItem = revNameItem;
    this.sureBtn = sureBtn;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by inflate, so the view passed to
    // bind is always the inflated root; true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_shopping_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingSubmitBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    // missingId is set before each lookup so a break reports the field just tried; a missing
    // feedback with all earlier views present yields a message ending in "feedback".
    missingId: {
      missingId = "activityShoppingSubmit";
      RelativeLayout activityShoppingSubmit = rootView.findViewById(R.id.activity_shopping_submit);
      if (activityShoppingSubmit == null) {
        break missingId;
      }

      missingId = "add";
      ImageView add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      missingId = "areaItem";
      // Only a plain View is needed here because the row is checked for null first and then handed
      // to LayoutShoppingSubmitBinding.bind for its own children.
      View areaItem = rootView.findViewById(R.id.area_item);
      if (areaItem == null) {
        break missingId;
      }
      // If the row exists but lacks tvInput or tvKey, the nested bind throws its own
      // NullPointerException naming tvInput or tvKey, not areaItem, and the lookups after this
      // point never run.
      LayoutShoppingSubmitBinding binding_areaItem = LayoutShoppingSubmitBinding.bind(areaItem);

      missingId = "count";
      TextView count = rootView.findViewById(R.id.count);
      if (count == null) {
        break missingId;
      }

      missingId = "feedback";
      EditText feedback = rootView.findViewById(R.id.feedback);
      if (feedback == null) {
        break missingId;
      }

      missingId = "location";
      ImageView location = rootView.findViewById(R.id.location);
      if (location == null) {
        break missingId;
      }

      missingId = "locationItem";
      View locationItem = rootView.findViewById(R.id.location_item);
      if (locationItem == null) {
        break missingId;
      }
      // Same nested binding as areaItem, so a row missing a child is reported by the inner field
      // name.
      LayoutShoppingSubmitBinding binding_locationItem = LayoutShoppingSubmitBinding.bind(locationItem);

      missingId = "phoneItem";
      View phoneItem = rootView.findViewById(R.id.phone_item);
      if (phoneItem == null) {
        break missingId;
      }
      LayoutShoppingSubmitBinding binding_phoneItem = LayoutShoppingSubmitBinding.bind(phoneItem);

      missingId = "reduce";
      ImageView reduce = rootView.findViewById(R.id.reduce);
      if (reduce == null) {
        break missingId;
      }

      missingId = "revNameItem";
      View revNameItem = rootView.findViewById(R.id.rev_name_item);
      if (revNameItem == null) {
        break missingId;
      }
      LayoutShoppingSubmitBinding binding_revNameItem = LayoutShoppingSubmitBinding.bind(revNameItem);

      missingId = "sureBtn";
      Button sureBtn = rootView.findViewById(R.id.sure_btn);
      if (sureBtn == null) {
        break missingId;
      }

      missingId = "total";
      TextView total = rootView.findViewById(R.id.total);
      if (total == null) {
        break missingId;
      }

      // The four row bindings are passed in, not the raw row views; the root cast throws
      // ClassCastException unless rootView is a RelativeLayout.
      return new ActivityShoppingSubmitBinding((RelativeLayout) rootView, activityShoppingSubmit,
          add, binding_areaItem, count, feedback, location, binding_locationItem, binding_phoneItem,
          reduce, binding_revNameItem, sureBtn, total);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
