/*
 * Wraps the item_select_album layout, a ConstraintLayout root holding one TextView, and exposes
 * that text view as a typed final field. inflate builds the tree and hands its root to bind. bind
 * returns the binding when tvName exists and otherwise throws a NullPointerException naming
 * tvName.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class ItemSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemSelectAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means the view passed to bind is the layout
    // root, not parent.
    View root = inflater.inflate(R.layout.item_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAlbumBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with missingId naming the absent view.
    String missingId;
    missing: {
      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missing;
      }

      // Only tvName is required. The cast expects the bound view to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ItemSelectAlbumBinding((ConstraintLayout) rootView, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
