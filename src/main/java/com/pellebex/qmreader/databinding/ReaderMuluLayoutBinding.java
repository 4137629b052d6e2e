/*
 * Wraps the reader_mulu_layout resource, whose LinearLayout root holds a single RecyclerView with
 * the id list. inflate creates the tree, and bind finds the RecyclerView once and exposes it as a
 * final field next to the root.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ReaderMuluLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  private ReaderMuluLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderMuluLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderMuluLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, while a non-null parent
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.reader_mulu_layout, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderMuluLayoutBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the only name the exception below can carry is list.
    String missingId;
    missingId: {
      RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }
      // Throws ClassCastException unless the root is a LinearLayout.
      return new ReaderMuluLayoutBinding((LinearLayout) rootView, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
