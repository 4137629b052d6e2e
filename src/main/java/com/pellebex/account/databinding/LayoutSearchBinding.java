/*
 * Binds the four child views of a layout rooted in a ConstraintLayout to typed fields. The inflate
 * methods inflate the layout and pass its root to bind, and bind can also be used on an existing
 * view. bind looks each view up by ID in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; getRoot returns the outer one, not
   * this one.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShowType;

  private LayoutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch, @NonNull ImageView ivSearch,
      @NonNull ImageView ivShowType) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivShowType = ivShowType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String id;
    // Setting id before each lookup lets a break report exactly which view was absent, for example
    // "ivSearch" when clSearch and etSearch were found.
    missingId: {
      id = "clSearch";
      ConstraintLayout clSearch = rootView.findViewById(R.id.clSearch);
      if (clSearch == null) {
        break missingId;
      }

      id = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.ivSearch);
      if (ivSearch == null) {
        break missingId;
      }

      id = "ivShowType";
      ImageView ivShowType = rootView.findViewById(R.id.ivShowType);
      if (ivShowType == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutSearchBinding((ConstraintLayout) rootView, clSearch, etSearch, ivSearch,
          ivShowType);
    }
    // Only reachable through a break, so id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
