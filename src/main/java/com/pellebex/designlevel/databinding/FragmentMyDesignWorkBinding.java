/*
 * Binds the layout of the works list to typed fields for its RecyclerView and its empty-state
 * text. inflate creates the layout without attaching it, adds it to the parent only on request,
 * then calls bind. bind looks both views up in order and builds the binding with the root cast to
 * FrameLayout. If either lookup fails, the result is a NullPointerException naming that view.
 */
package com.pellebex.designlevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.designlevel.R;

/**
 * View binding of R.layout.fragment_my_design_work.
 */
public final class FragmentMyDesignWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentMyDesignWorkBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDesignWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDesignWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater, so bind always
    // gets the layout's own root; true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_design_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDesignWorkBinding bind(@NonNull View rootView) {
    String id;
    // A failed lookup leaves id at the view that was missing and jumps past the return; for
    // example, no tvEmpty gives "Missing required view with ID: tvEmpty".
    missingId: {
      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentMyDesignWorkBinding((FrameLayout) rootView, recyclerView, tvEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
