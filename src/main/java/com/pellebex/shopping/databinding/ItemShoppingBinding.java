/*
 * Gives typed access to a list item layout with a RelativeLayout root holding an image, a button
 * and three TextViews. bind performs five id lookups in field order and builds the binding only
 * when all succeed. The inflate overloads just inflate the item layout and pass its root to bind.
 * Nothing is cached, so each bind call searches the view tree again.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.shopping.R;

public final class ItemShoppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final Button goShopping;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView jifen;

  @NonNull
  public final TextView name;

  private ItemShoppingBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull Button goShopping, @NonNull ImageView image, @NonNull TextView jifen,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.count = count;
    this.goShopping = goShopping;
    this.image = image;
    this.jifen = jifen;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the item gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate always detaches so bind gets the item root; a caller passing attachToParent true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    // The first null lookup wins: if both goShopping and name are absent, the message names
    // goShopping, as it is checked second and name last.
    missingId: {
      missingId = "count";
      TextView count = rootView.findViewById(R.id.count);
      if (count == null) {
        break missingId;
      }

      missingId = "goShopping";
      Button goShopping = rootView.findViewById(R.id.go_shopping);
      if (goShopping == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "jifen";
      TextView jifen = rootView.findViewById(R.id.jifen);
      if (jifen == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemShoppingBinding((RelativeLayout) rootView, count, goShopping, image, jifen,
          name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
