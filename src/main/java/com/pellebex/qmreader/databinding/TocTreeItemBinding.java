/*
 * Binds the toc_tree_item layout, a LinearLayout row with an icon and a text view. inflate builds
 * the row and calls bind, which looks up the icon first and then the text. If either lookup fails,
 * bind throws an exception that names the missing field. Otherwise it returns a holder whose final
 * fields point at the found views.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class TocTreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tocTreeItemIcon;

  @NonNull
  public final TextView tocTreeItemText;

  private TocTreeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tocTreeItemIcon,
      @NonNull TextView tocTreeItemText) {
    this.rootView = rootView;
    this.tocTreeItemIcon = tocTreeItemIcon;
    this.tocTreeItemText = tocTreeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TocTreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TocTreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toc_tree_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TocTreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report which view is missing.
    int id;
    String missingName;
    // A missing icon breaks out with missingName "tocTreeItemIcon" before the text is looked up. A
    // missing text breaks out with "tocTreeItemText".
    missingId: {
      id = R.id.toc_tree_item_icon;
      missingName = "tocTreeItemIcon";
      ImageView tocTreeItemIcon = (ImageView) rootView.findViewById(id);
      if (tocTreeItemIcon == null) {
        break missingId;
      }

      id = R.id.toc_tree_item_text;
      missingName = "tocTreeItemText";
      TextView tocTreeItemText = (TextView) rootView.findViewById(id);
      if (tocTreeItemText == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout for the cast to
      // succeed.
      return new TocTreeItemBinding((LinearLayout) rootView, tocTreeItemIcon, tocTreeItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
