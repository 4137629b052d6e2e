/*
 * Binds a row layout with a RelativeLayout root, an EditText found by id tvInput and a TextView
 * found by id tvKey. Besides the inflate overloads, ActivityShoppingSubmitBinding.bind calls bind
 * on its included rows, so a NullPointerException for a missing tvInput or tvKey can surface from
 * that parent bind.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.shopping.R;

public final class LayoutShoppingSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvKey;

  private LayoutShoppingSubmitBinding(@NonNull RelativeLayout rootView, @NonNull EditText tvInput,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.tvInput = tvInput;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind sees the row root; true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_shopping_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingSubmitBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    // tvInput is checked before tvKey, so a row missing both reports "tvInput".
    missingId: {
      missingId = "tvInput";
      EditText tvInput = rootView.findViewById(R.id.tvInput);
      if (tvInput == null) {
        break missingId;
      }

      missingId = "tvKey";
      TextView tvKey = rootView.findViewById(R.id.tvKey);
      if (tvKey == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-RelativeLayout root, which also applies to
      // each included row bound this way.
      return new LayoutShoppingSubmitBinding((RelativeLayout) rootView, tvInput, tvKey);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
