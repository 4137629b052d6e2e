/*
 * Wraps the item_shopping_commend_head layout: a LinearLayout root with two TextViews,
 * tvComentCount and tvNoComment. Both inflate overloads feed the root to bind. bind looks the two
 * views up in that order and throws a NullPointerException naming the first missing one, so a
 * returned holder always has both.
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

public final class ItemShoppingCommendHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComentCount;

  @NonNull
  public final TextView tvNoComment;

  /**
   * Private; only bind calls it, with views already checked for null.
   */
  private ItemShoppingCommendHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvComentCount, @NonNull TextView tvNoComment) {
    this.rootView = rootView;
    this.tvComentCount = tvComentCount;
    this.tvNoComment = tvNoComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCommendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no LayoutParams are created for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCommendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching is done explicitly just after and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_commend_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCommendHeadBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      // The field names keep the spelling of the resource IDs, so messages read "tvComentCount"
      // exactly.
      id = R.id.tv_coment_count;
      missingId = "tvComentCount";
      TextView tvComentCount = (TextView) rootView.findViewById(id);
      if (tvComentCount == null) {
        break missingId;
      }

      // Searched only after tv_coment_count was found. If both are absent, the message names
      // tvComentCount alone.
      id = R.id.tv_no_comment;
      missingId = "tvNoComment";
      TextView tvNoComment = (TextView) rootView.findViewById(id);
      if (tvNoComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemShoppingCommendHeadBinding((LinearLayout) rootView, tvComentCount,
          tvNoComment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
