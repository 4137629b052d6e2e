/*
 * Wraps the reader screen layout so callers reach its fourteen named views through final fields
 * instead of repeated lookups. The inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be called directly on a view tree that already exists. bind finds each
 * required view by resource ID in a fixed order and throws as soon as one is absent, so an
 * instance exists only when all of its fields are non-null. Instances do not change after
 * construction and hold no other state.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;
import com.pellebex.reader.reader.GuangGaoLayout;
import com.pellebex.reader.reader.PageView;

public final class ActivityReaderFemaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView btnAddMarks;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBgColor;

  @NonNull
  public final TextView btnBookmarks;

  @NonNull
  public final TextView btnClearAd;

  @NonNull
  public final ImageView btnMode;

  @NonNull
  public final TextView btnMulu;

  @NonNull
  public final TextView btnTextSize;

  /**
   * Filled from the view with resource ID layout, so bind's error message for it says "layout",
   * not the field's name.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final GuangGaoLayout layoutAdvertising;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only path that creates an instance, and it runs only after every view
   * has been found non-null.
   */
  private ActivityReaderFemaleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull TextView btnAddMarks, @NonNull ImageView btnBack,
      @NonNull TextView btnBgColor, @NonNull TextView btnBookmarks, @NonNull TextView btnClearAd,
      @NonNull ImageView btnMode, @NonNull TextView btnMulu, @NonNull TextView btnTextSize,
      @NonNull RelativeLayout layout_2, @NonNull GuangGaoLayout layoutAdvertising,
      @NonNull LinearLayout layoutBottom, @NonNull PageView pageView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAddMarks = btnAddMarks;
    this.btnBack = btnBack;
    this.btnBgColor = btnBgColor;
    this.btnBookmarks = btnBookmarks;
    this.btnClearAd = btnClearAd;
    this.btnMode = btnMode;
    this.btnMulu = btnMulu;
    this.btnTextSize = btnTextSize;
    this.layout_2 = layout_2;
    this.layoutAdvertising = layoutAdvertising;
    this.layoutBottom = layoutBottom;
    this.pageView = pageView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the inflated root detached, so the caller
    // must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent supply layout
    // parameters while the layout's own root is still what gets bound. With attachToRoot true,
    // inflate would return the parent instead. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reader_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderFemaleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup records its ID and name before searching, so breaking out of this labeled block
    // leaves missingId naming the first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.actionBar;
      missingId = "actionBar";
      // findViewById checks rootView itself and all its descendants, so a matching ID anywhere in
      // the tree passes the check.
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnAddMarks;
      missingId = "btnAddMarks";
      TextView btnAddMarks = rootView.findViewById(id);
      if (btnAddMarks == null) {
        break missingId;
      }

      id = R.id.btnBack;
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBgColor;
      missingId = "btnBgColor";
      TextView btnBgColor = rootView.findViewById(id);
      if (btnBgColor == null) {
        break missingId;
      }

      id = R.id.btnBookmarks;
      missingId = "btnBookmarks";
      TextView btnBookmarks = rootView.findViewById(id);
      if (btnBookmarks == null) {
        break missingId;
      }

      // The resource ID is btn_clear_ad, but the name reported on failure is btnClearAd.
      id = R.id.btn_clear_ad;
      missingId = "btnClearAd";
      TextView btnClearAd = rootView.findViewById(id);
      if (btnClearAd == null) {
        break missingId;
      }

      id = R.id.btnMode;
      missingId = "btnMode";
      ImageView btnMode = rootView.findViewById(id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btnMulu;
      missingId = "btnMulu";
      TextView btnMulu = rootView.findViewById(id);
      if (btnMulu == null) {
        break missingId;
      }

      id = R.id.btnTextSize;
      missingId = "btnTextSize";
      TextView btnTextSize = rootView.findViewById(id);
      if (btnTextSize == null) {
        break missingId;
      }

      id = R.id.layout;
      missingId = "layout";
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutAdvertising;
      missingId = "layoutAdvertising";
      GuangGaoLayout layoutAdvertising = rootView.findViewById(id);
      if (layoutAdvertising == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.pageView;
      missingId = "pageView";
      PageView pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast assumes the layout's top-level
      // view is a RelativeLayout and throws ClassCastException otherwise. The local layout fills
      // the layout_2 parameter.
      return new ActivityReaderFemaleBinding((RelativeLayout) rootView, actionBar, btnAddMarks,
          btnBack, btnBgColor, btnBookmarks, btnClearAd, btnMode, btnMulu, btnTextSize, layout,
          layoutAdvertising, layoutBottom, pageView, tvName);
    }
    // If actionBar is found but btnAddMarks is not, the message is "Missing required view with ID:
    // btnAddMarks" and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
