/*
 * Gives typed access to the four children of R.layout.item_bobby, a Button, an ImageView and two
 * TextViews, all held in final fields next to the LinearLayout root. Inflation goes through the
 * three-argument inflate, which creates the tree, optionally adds it to a parent, and then calls
 * bind to resolve every child once. A layout missing any of the four ids cannot produce a binding.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ItemBobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConcern;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvHobby;

  @NonNull
  public final TextView tvName;

  private ItemBobbyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConcern,
      @NonNull ImageView ivHead, @NonNull TextView tvHobby, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConcern = btnConcern;
    this.ivHead = ivHead;
    this.tvHobby = tvHobby;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent is used only for layout parameters
    // at this point.
    View root = inflater.inflate(R.layout.item_bobby, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBobbyBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_concern;
      missingId = "btnConcern";
      Button btnConcern = rootView.findViewById(id);
      if (btnConcern == null) {
        break missingId;
      }

      id = R.id.iv_head;
      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_hobby;
      missingId = "tvHobby";
      TextView tvHobby = rootView.findViewById(id);
      if (tvHobby == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the LinearLayout cast throws if the
      // root is another type.
      return new ItemBobbyBinding((LinearLayout) rootView, btnConcern, ivHead, tvHobby, tvName);
    }
    // Example: with btn_concern and iv_head present but tv_hobby absent, the message ends in
    // tvHobby and tv_name is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
