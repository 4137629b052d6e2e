/*
 * Wraps the item_dialog_zhuanji layout: a LinearLayout root and one TextView, tvZhuanji. bind is
 * the only path to an instance. It checks that the view exists before the private constructor
 * runs, and throws a NullPointerException naming tvZhuanji when it does not.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class ItemDialogZhuanjiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvZhuanji;

  private ItemDialogZhuanjiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvZhuanji) {
    this.rootView = rootView;
    this.tvZhuanji = tvZhuanji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogZhuanjiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes yield no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogZhuanjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here so the inflater returns the layout root, which the
    // explicit addView then attaches when asked.
    View root = inflater.inflate(R.layout.item_dialog_zhuanji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogZhuanjiBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    missingId: {
      // The resource ID is already camel-cased, so the reported field name reads the same as the
      // ID name.
      id = R.id.tvZhuanji;
      missingId = "tvZhuanji";
      TextView tvZhuanji = (TextView) rootView.findViewById(id);
      if (tvZhuanji == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDialogZhuanjiBinding((LinearLayout) rootView, tvZhuanji);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
