/*
 * Binds the item_answer layout, whose only required child is the tvValue text. Inflate it through
 * either inflate method or pass an existing root to bind, which finds tvValue or throws naming it.
 */
package com.pellebex.qmliketask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.item_answer.
 */
public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue;

  private ItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView on request lets the parent set layout
    // parameters; attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    String id;
    // With a single view the labelled block has one exit: a null tvValue gives "Missing required
    // view with ID: tvValue".
    missingId: {
      id = "tvValue";
      TextView tvValue = rootView.findViewById(R.id.tvValue);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemAnswerBinding((LinearLayout) rootView, tvValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
