/*
 * Binds the item_bookstore_dynamic layout to typed fields. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up the cover image and the name text by ID, then
 * wraps them with the root in a holder whose fields are final. Callers may also call bind directly
 * on a view they inflated themselves.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;

public final class ItemBookstoreDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextView tvBookName;

  private ItemBookstoreDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookCover, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookstoreDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookstoreDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root stays the layout's own root, which
    // is what bind needs; passing parent still lets its layout params apply. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bookstore_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookstoreDynamicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ivBookCover;
      missingId = "ivBookCover";
      ImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemBookstoreDynamicBinding((ConstraintLayout) rootView, ivBookCover, tvBookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
