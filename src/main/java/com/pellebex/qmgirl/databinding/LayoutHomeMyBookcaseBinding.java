/*
 * Binds the layout_home_my_bookcase layout. inflate builds the views and passes the root to bind,
 * which finds a FlowLayout, a plain View and a TextView by their resource ids and keeps them with
 * the LinearLayout root. A missing view stops the lookup and throws, naming it, so a returned
 * binding has no null fields.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgets.FlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmgirl.R;

public final class LayoutHomeMyBookcaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout bookTagsLayout;

  @NonNull
  public final View dashLine;

  @NonNull
  public final TextView myBookcase;

  /**
   * Reachable only from bind, after all three lookups have succeeded.
   */
  private LayoutHomeMyBookcaseBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout bookTagsLayout, @NonNull View dashLine, @NonNull TextView myBookcase) {
    this.rootView = rootView;
    this.bookTagsLayout = bookTagsLayout;
    this.dashLine = dashLine;
    this.myBookcase = myBookcase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMyBookcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyBookcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to parent below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_home_my_bookcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyBookcaseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The Java field names are recorded, not the resource names: a missing book_tags_layout is
    // reported as "Missing required view with ID: bookTagsLayout".
    missingId: {
      missingId = "bookTagsLayout";
      FlowLayout bookTagsLayout = rootView.findViewById(R.id.book_tags_layout);
      if (bookTagsLayout == null) {
        break missingId;
      }

      missingId = "dashLine";
      View dashLine = rootView.findViewById(R.id.dash_line);
      if (dashLine == null) {
        break missingId;
      }

      missingId = "myBookcase";
      TextView myBookcase = rootView.findViewById(R.id.my_bookcase);
      if (myBookcase == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new LayoutHomeMyBookcaseBinding((LinearLayout) rootView, bookTagsLayout, dashLine,
          myBookcase);
    }
    // Only a break out of the labeled block gets here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
