/*
 * Gives typed access to the title, description, inner grid and remove button of one book-list row.
 * Both inflate methods end in bind, which can also take a row inflated elsewhere. bind finds every
 * child once and builds the object only when all four exist, so each public field is non-null for
 * the object's whole life.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.recycler.InnerRecyclerView;
import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.item_book_list: a book list with its covers and the like / remove button.
 */
public final class ItemBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView desc;

  @NonNull
  public final InnerRecyclerView gridView;

  @NonNull
  public final TextView removeBtn;

  private ItemBookListBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView desc, @NonNull InnerRecyclerView gridView, @NonNull TextView removeBtn) {
    this.rootView = rootView;
    this.name = name;
    this.desc = desc;
    this.gridView = gridView;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching happens in the addView below, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its name before searching. A null result breaks out to the throw, so
    // only the first absent view is named and the later ones are not searched.
    missingId: {
      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "gridView";
      InnerRecyclerView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "removeBtn";
      TextView removeBtn = rootView.findViewById(R.id.removeBtn);
      if (removeBtn == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast fails with ClassCastException rather
      // than the missing-view error.
      return new ItemBookListBinding((LinearLayout) rootView, name, desc, gridView, removeBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
