/*
 * Wraps the item_shopping_detail_head layout, whose LinearLayout root holds the same twelve named
 * views as the detail content binding. These include a FlowView, a follow Button and a
 * FrameLayout. inflate creates the tree, and bind fetches each view by ID in a fixed order before
 * the holder exists. The first missing view aborts binding with a NullPointerException carrying
 * its field name, so callers never see a partly filled holder.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.label.R;

public final class ItemShoppingDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView face;

  @NonNull
  public final FlowView flowView;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView good;

  @NonNull
  public final TextView gotoBuy;

  @NonNull
  public final FrameLayout gotoBuyLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shouchang;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; it is reached only from bind after all twelve lookups have succeeded.
   */
  private ItemShoppingDetailHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView face, @NonNull FlowView flowView, @NonNull Button followBtn,
      @NonNull TextView from, @NonNull TextView good, @NonNull TextView gotoBuy,
      @NonNull FrameLayout gotoBuyLayout, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView shouchang, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.face = face;
    this.flowView = flowView;
    this.followBtn = followBtn;
    this.from = from;
    this.good = good;
    this.gotoBuy = gotoBuy;
    this.gotoBuyLayout = gotoBuyLayout;
    this.image = image;
    this.name = name;
    this.shouchang = shouchang;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no LayoutParams, and no attachment
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached so that bind works on the layout root. When
    // attachToParent is true, the explicit addView attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.item_shopping_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingDetailHeadBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      // The search covers rootView and its descendants only, so IDs shared with other layouts
      // cannot pick up views from outside this tree.
      id = R.id.desc;
      missingId = "desc";
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.face;
      missingId = "face";
      ImageView face = (ImageView) rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.flowView;
      missingId = "flowView";
      // Cast to the custom FlowView type; a different view type under this ID throws
      // ClassCastException before the null check.
      FlowView flowView = (FlowView) rootView.findViewById(id);
      if (flowView == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      missingId = "followBtn";
      Button followBtn = (Button) rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.from;
      missingId = "from";
      TextView from = (TextView) rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.good;
      missingId = "good";
      TextView good = (TextView) rootView.findViewById(id);
      if (good == null) {
        break missingId;
      }

      id = R.id.goto_buy;
      missingId = "gotoBuy";
      TextView gotoBuy = (TextView) rootView.findViewById(id);
      if (gotoBuy == null) {
        break missingId;
      }

      // goto_buy_layout must be a FrameLayout, while goto_buy just before it must be a TextView.
      id = R.id.goto_buy_layout;
      missingId = "gotoBuyLayout";
      FrameLayout gotoBuyLayout = (FrameLayout) rootView.findViewById(id);
      if (gotoBuyLayout == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // If shouchang is absent, desc through name have already resolved, and the message reads
      // "Missing required view with ID: shouchang"; title is then never looked up.
      id = R.id.shouchang;
      missingId = "shouchang";
      TextView shouchang = (TextView) rootView.findViewById(id);
      if (shouchang == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemShoppingDetailHeadBinding((LinearLayout) rootView, desc, face, flowView,
          followBtn, from, good, gotoBuy, gotoBuyLayout, image, name, shouchang, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
