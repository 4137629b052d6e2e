/*
 * Wraps the item_shopping_detail_content layout, a LinearLayout root holding twelve views: text
 * fields, two images, a Button, a FrameLayout and a FlowView. inflate builds the tree and passes
 * the root to bind. bind resolves the twelve views one at a time in declaration order and stops at
 * the first null lookup, throwing a NullPointerException with that field's name. The field set and
 * lookup order match ItemShoppingDetailHeadBinding; only the inflated layout differs, so the two
 * holders expose the same views from different layouts.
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

public final class ItemShoppingDetailContentBinding implements ViewBinding {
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
   * Private; bind is the only caller, and it passes only views whose lookups returned non-null,
   * keeping every public field set.
   */
  private ItemShoppingDetailContentBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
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
  public static ItemShoppingDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root has no container-derived LayoutParams and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root rather than the parent. The addView
    // below attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_shopping_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingDetailContentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups are scoped to rootView, so IDs such as desc, name and title, which other layouts
      // also use, resolve only to views inside this tree.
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
      // FlowView is a custom view class; the cast fails with ClassCastException if the view under
      // this ID is of another type.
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

      // goto_buy is cast to TextView and goto_buy_layout to FrameLayout; each ID must sit on a
      // view of the matching type.
      id = R.id.goto_buy;
      missingId = "gotoBuy";
      TextView gotoBuy = (TextView) rootView.findViewById(id);
      if (gotoBuy == null) {
        break missingId;
      }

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

      id = R.id.shouchang;
      missingId = "shouchang";
      TextView shouchang = (TextView) rootView.findViewById(id);
      if (shouchang == null) {
        break missingId;
      }

      // Final lookup. If title alone is absent, eleven views resolve first, missingId becomes
      // "title", and the holder is never built.
      id = R.id.title;
      missingId = "title";
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; arguments are
      // passed in the same order as the fields are declared.
      return new ItemShoppingDetailContentBinding((LinearLayout) rootView, desc, face, flowView,
          followBtn, from, good, gotoBuy, gotoBuyLayout, image, name, shouchang, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
