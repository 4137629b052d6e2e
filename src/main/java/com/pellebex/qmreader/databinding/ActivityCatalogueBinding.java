/*
 * Binds the activity_catalogue layout: a LinearLayout root holding a content FrameLayout, a back
 * ImageView, two RadioButtons, a RadioGroup and a RelativeLayout. inflate builds the tree, using
 * the parent only for layout params, adds it to the parent if asked, then hands it to bind. bind
 * finds all six children in a fixed order. It either returns a holder whose fields are all
 * non-null or throws.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ActivityCatalogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbBookMark;

  @NonNull
  public final RadioButton rbCatalogue;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final RelativeLayout rlHead;

  private ActivityCatalogueBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull RadioButton rbBookMark,
      @NonNull RadioButton rbCatalogue, @NonNull RadioGroup rgTab,
      @NonNull RelativeLayout rlHead) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.rbBookMark = rbBookMark;
    this.rbCatalogue = rbCatalogue;
    this.rgTab = rgTab;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies layout parameters; the addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.activity_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogueBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the field name before it searches, so breaking out of the labeled block
    // reports the first view not found. For example, if flContent, ivBack and rbBookMark are
    // present but rb_catalogue is absent, the exception reads 'Missing required view with ID:
    // rbCatalogue', and rgTab and rlHead are never searched.
    missingId: {
      id = R.id.fl_content;
      missingId = "flContent";
      // findViewById searches rootView and its descendants. A view with this ID but of another
      // type makes the assignment throw ClassCastException.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_book_mark;
      missingId = "rbBookMark";
      RadioButton rbBookMark = rootView.findViewById(id);
      if (rbBookMark == null) {
        break missingId;
      }

      id = R.id.rb_catalogue;
      missingId = "rbCatalogue";
      RadioButton rbCatalogue = rootView.findViewById(id);
      if (rbCatalogue == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      missingId = "rgTab";
      RadioGroup rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.rlHead;
      missingId = "rlHead";
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast needs the layout's top element to
      // be a LinearLayout.
      return new ActivityCatalogueBinding((LinearLayout) rootView, flContent, ivBack, rbBookMark,
          rbCatalogue, rgTab, rlHead);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
