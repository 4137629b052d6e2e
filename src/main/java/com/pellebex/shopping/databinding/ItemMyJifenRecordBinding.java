/*
 * Binds one list item: a RelativeLayout root with three TextViews found by ids content, date and
 * record. Both inflate overloads feed the inflated root to bind, which checks the three lookups in
 * that order before constructing, so every field of a returned binding is non-null.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.shopping.R;

public final class ItemMyJifenRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView record;

  private ItemMyJifenRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView date, @NonNull TextView record) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.record = record;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyJifenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyJifenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens below so bind receives
    // the item root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_jifen_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyJifenRecordBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    // With content found but date missing, missingId is "date" at the break and the thrown message
    // ends with it; record is never looked up.
    missingId: {
      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "date";
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      missingId = "record";
      TextView record = rootView.findViewById(R.id.record);
      if (record == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMyJifenRecordBinding((RelativeLayout) rootView, content, date, record);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
