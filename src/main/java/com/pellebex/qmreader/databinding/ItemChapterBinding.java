/*
 * Keeps the inflated R.layout.item_chapter row and its chapterItemText TextView together, so
 * callers reach the text view through a field instead of a lookup each time. Both inflate
 * overloads end in bind, and bind may also wrap a view inflated by other means, provided its root
 * is a LinearLayout.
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

public final class ItemChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterItemText;

  private ItemChapterBinding(@NonNull LinearLayout rootView, @NonNull TextView chapterItemText) {
    this.rootView = rootView;
    this.chapterItemText = chapterItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching until after inflation, so a parent here contributes only
    // layout parameters.
    View root = inflater.inflate(R.layout.item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      // The layout id is chapter_item_text while the field and the error message use
      // chapterItemText.
      id = R.id.chapter_item_text;
      missingId = "chapterItemText";
      TextView chapterItemText = rootView.findViewById(id);
      if (chapterItemText == null) {
        break missingId;
      }

      return new ItemChapterBinding((LinearLayout) rootView, chapterItemText);
    }
    // Thrown only via the break above, naming chapterItemText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
