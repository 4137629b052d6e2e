/*
 * Wraps the inflated R.layout.item_dialog_zhuanji row, keeping its LinearLayout root and the
 * single TextView tvZhuanji in final fields. The inflate overloads create the tree and pass it to
 * bind, which is also the entry point for a view inflated elsewhere.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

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
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogZhuanjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the check below performs it after inflation.
    View root = inflater.inflate(R.layout.item_dialog_zhuanji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogZhuanjiBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tvZhuanji;
      missingId = "tvZhuanji";
      TextView tvZhuanji = rootView.findViewById(id);
      if (tvZhuanji == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemDialogZhuanjiBinding((LinearLayout) rootView, tvZhuanji);
    }
    // Names tvZhuanji when the lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
