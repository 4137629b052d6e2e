/*
 * Wraps one inflated product-detail item layout in a ViewBinding, holding typed references to its
 * six required child views. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an existing view straight to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first
 * child it could not find, so every public field is non-null once an instance exists.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class ItemShoppingDetailProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLike;

  @NonNull
  public final TextView addToZhuanji;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView gotoBuy;

  @NonNull
  public final FrameLayout gotoBuyLayout;

  @NonNull
  public final ImageView image;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private ItemShoppingDetailProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addLike, @NonNull TextView addToZhuanji, @NonNull TextView desc,
      @NonNull TextView gotoBuy, @NonNull FrameLayout gotoBuyLayout, @NonNull ImageView image) {
    this.rootView = rootView;
    this.addLike = addLike;
    this.addToZhuanji = addToZhuanji;
    this.desc = desc;
    this.gotoBuy = gotoBuy;
    this.gotoBuyLayout = gotoBuyLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so the parent still supplies layout params
    // while attaching happens only once; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_shopping_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingDetailProductBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // Each lookup records its field name before searching, so a break leaves missingId naming the
    // failed view; for example, if add_like exists but add_to_zhuanji does not, the message ends
    // in addToZhuanji.
    missingId: {
      missingId = "addLike";
      TextView addLike = (TextView) rootView.findViewById(R.id.add_like);
      if (addLike == null) {
        break missingId;
      }

      missingId = "addToZhuanji";
      TextView addToZhuanji = (TextView) rootView.findViewById(R.id.add_to_zhuanji);
      if (addToZhuanji == null) {
        break missingId;
      }

      missingId = "desc";
      TextView desc = (TextView) rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "gotoBuy";
      TextView gotoBuy = (TextView) rootView.findViewById(R.id.goto_buy);
      if (gotoBuy == null) {
        break missingId;
      }

      missingId = "gotoBuyLayout";
      FrameLayout gotoBuyLayout = (FrameLayout) rootView.findViewById(R.id.goto_buy_layout);
      if (gotoBuyLayout == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = (ImageView) rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed view is not a LinearLayout.
      return new ItemShoppingDetailProductBinding((LinearLayout) rootView, addLike, addToZhuanji,
          desc, gotoBuy, gotoBuyLayout, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
