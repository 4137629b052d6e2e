/*
 * Gives typed access to the cover image, name and read-status views of one grid cell. The inflate
 * overloads build the layout and hand its root to bind, which finds the three views in order and
 * only then creates the binding. If a view is absent, the search stops at that id and its resource
 * name is thrown in a NullPointerException.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.common.widget.spannable.SpanTextView;

/**
 * Holds the views of R.layout.item_grid_post: one collected post as a grid cell.
 */
public final class ItemGridPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final SpanTextView tvReadStatus;

  private ItemGridPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBookCover,
      @NonNull TextView tvBookName,
      @NonNull SpanTextView tvReadStatus) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvBookName = tvBookName;
    this.tvReadStatus = tvReadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params here; with attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_grid_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBookCover;
      ImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvReadStatus;
      // The generic result of findViewById is cast to SpanTextView on assignment, so a view with
      // this id of another type throws ClassCastException rather than being reported as missing.
      SpanTextView tvReadStatus = rootView.findViewById(id);
      if (tvReadStatus == null) {
        break missingId;
      }

      return new ItemGridPostBinding((LinearLayout) rootView, ivBookCover, tvBookName, tvReadStatus);
    }
    // Reached only through a break, when id still holds the lookup that found nothing; for
    // example, a layout without the cover reports ivBookCover.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
