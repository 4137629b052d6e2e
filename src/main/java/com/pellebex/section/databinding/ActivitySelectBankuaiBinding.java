/*
 * View binding for the activity_select_bankuai layout: a LinearLayout root with a single
 * RecyclerView, created through inflate or bind. bind casts the root to LinearLayout, so a
 * different root type fails with ClassCastException.
 */
package com.pellebex.section.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.section.R;

/**
 * View binding of R.layout.activity_select_bankuai.
 */
public final class ActivitySelectBankuaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySelectBankuaiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBankuaiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBankuaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; attaching on request follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_bankuai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBankuaiBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySelectBankuaiBinding((LinearLayout) rootView, recyclerView);
    }
    // Only the break reaches this line, so a missing recyclerView is reported by name instead of
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
