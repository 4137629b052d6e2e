/*
 * Gives typed access to the messages tab's notice row, conversation list and empty-state text,
 * looked up once in the inflated layout. inflate always ends in bind. bind checks the three ids in
 * order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding has no null field.
 */
package com.pellebex.mudulemessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.mudulemessage.R;

/**
 * View binding of R.layout.fragment_message.
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotice, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llNotice = llNotice;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's XML layout attributes without LayoutParams
    // until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the parent supplies only LayoutParams, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    String id;
    // id is updated before each lookup, so after a break it holds the view that was not found,
    // e.g. if llNotice and recyclerView are found but tvEmpty is not, the message ends in tvEmpty.
    missingId: {
      id = "llNotice";
      LinearLayout llNotice = rootView.findViewById(R.id.llNotice);
      if (llNotice == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentMessageBinding((LinearLayout) rootView, llNotice, recyclerView, tvEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
