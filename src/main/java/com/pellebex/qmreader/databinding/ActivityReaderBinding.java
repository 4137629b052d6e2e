/*
 * Binds the activity_reader layout, whose FrameLayout root holds a ConstraintLayout action bar, a
 * bottom LinearLayout, a FrameLayout, a PageView, a GuangGaoLayout, a SeekBar, eleven TextViews,
 * an ImageView and two ImageButtons. The inflate overloads create the tree and pass it to bind,
 * which finds the twenty children one by one in a fixed order. Each view found is kept in a final
 * field, so callers read the same instances for the life of the holder. If any lookup fails, no
 * holder is returned and a NullPointerException names the first missing field.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;
import com.pellebex.reader.reader.GuangGaoLayout;
import com.pellebex.reader.reader.PageView;

public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextView btnAutoRead;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCatalogue;

  @NonNull
  public final TextView btnClearAd;

  @NonNull
  public final TextView btnListenerBook;

  @NonNull
  public final TextView btnNextArtice;

  @NonNull
  public final TextView btnPreArtice;

  @NonNull
  public final TextView btnReaderSetting;

  @NonNull
  public final TextView btnReaderTheme;

  @NonNull
  public final ImageButton ivAddMarks;

  @NonNull
  public final ImageButton ivMode;

  /**
   * Filled from the view with ID R.id.layout. The field is named layout_2, while the constructor
   * parameter and the lookup local are named layout2, so callers must read it as layout_2.
   */
  @NonNull
  public final FrameLayout layout_2;

  @NonNull
  public final GuangGaoLayout layoutAdvertising;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final SeekBar seekbarCatalogue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvShare;

  /**
   * The constructor is private, so instances come only from bind after every argument has been
   * found. It stores the arguments without further checks.
   */
  private ActivityReaderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull TextView btnAutoRead,
      @NonNull ImageView btnBack, @NonNull TextView btnCatalogue, @NonNull TextView btnClearAd,
      @NonNull TextView btnListenerBook, @NonNull TextView btnNextArtice,
      @NonNull TextView btnPreArtice, @NonNull TextView btnReaderSetting,
      @NonNull TextView btnReaderTheme, @NonNull ImageButton ivAddMarks, @NonNull ImageButton ivMode,
      @NonNull FrameLayout layout2, @NonNull GuangGaoLayout layoutAdvertising,
      @NonNull LinearLayout layoutBottom, @NonNull PageView pageView,
      @NonNull SeekBar seekbarCatalogue, @NonNull TextView tvName, @NonNull TextView tvProgress,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAutoRead = btnAutoRead;
    this.btnBack = btnBack;
    this.btnCatalogue = btnCatalogue;
    this.btnClearAd = btnClearAd;
    this.btnListenerBook = btnListenerBook;
    this.btnNextArtice = btnNextArtice;
    this.btnPreArtice = btnPreArtice;
    this.btnReaderSetting = btnReaderSetting;
    this.btnReaderTheme = btnReaderTheme;
    this.ivAddMarks = ivAddMarks;
    this.ivMode = ivMode;
    this.layout_2 = layout2;
    this.layoutAdvertising = layoutAdvertising;
    this.layoutBottom = layoutBottom;
    this.pageView = pageView;
    this.seekbarCatalogue = seekbarCatalogue;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach set to false. The addView below
    // attaches the root when asked, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block runs the twenty lookups from top to bottom, and any null result breaks out
    // with missingId already set for that step. For example, if actionBar through ivMode are found
    // but the layout lacks R.id.layout, the message reads 'Missing required view with ID: layout',
    // and layoutAdvertising and the later views are never searched.
    missingId: {
      id = R.id.actionBar;
      missingId = "actionBar";
      // findViewById searches rootView and all its descendants. A view with this ID whose type is
      // not assignable to ConstraintLayout throws ClassCastException on assignment, so it never
      // reaches the null check.
      ConstraintLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_auto_read;
      missingId = "btnAutoRead";
      TextView btnAutoRead = rootView.findViewById(id);
      if (btnAutoRead == null) {
        break missingId;
      }

      id = R.id.btnBack;
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_catalogue;
      missingId = "btnCatalogue";
      TextView btnCatalogue = rootView.findViewById(id);
      if (btnCatalogue == null) {
        break missingId;
      }

      id = R.id.btn_clear_ad;
      missingId = "btnClearAd";
      TextView btnClearAd = rootView.findViewById(id);
      if (btnClearAd == null) {
        break missingId;
      }

      id = R.id.btn_listener_book;
      missingId = "btnListenerBook";
      TextView btnListenerBook = rootView.findViewById(id);
      if (btnListenerBook == null) {
        break missingId;
      }

      id = R.id.btn_next_artice;
      missingId = "btnNextArtice";
      TextView btnNextArtice = rootView.findViewById(id);
      if (btnNextArtice == null) {
        break missingId;
      }

      id = R.id.btn_pre_artice;
      missingId = "btnPreArtice";
      TextView btnPreArtice = rootView.findViewById(id);
      if (btnPreArtice == null) {
        break missingId;
      }

      id = R.id.btn_reader_setting;
      missingId = "btnReaderSetting";
      TextView btnReaderSetting = rootView.findViewById(id);
      if (btnReaderSetting == null) {
        break missingId;
      }

      id = R.id.btn_reader_theme;
      missingId = "btnReaderTheme";
      TextView btnReaderTheme = rootView.findViewById(id);
      if (btnReaderTheme == null) {
        break missingId;
      }

      id = R.id.iv_add_marks;
      missingId = "ivAddMarks";
      ImageButton ivAddMarks = rootView.findViewById(id);
      if (ivAddMarks == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      missingId = "ivMode";
      ImageButton ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      // Both the ID and the reported name are 'layout', while the local and the field carry other
      // names, so an error for this view does not mention layout_2.
      id = R.id.layout;
      missingId = "layout";
      FrameLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutAdvertising;
      missingId = "layoutAdvertising";
      // GuangGaoLayout and PageView are classes from com.pellebex.reader.reader. The layout must
      // declare these classes or subclasses of them, or these assignments throw.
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

      id = R.id.seekbar_catalogue;
      missingId = "seekbarCatalogue";
      SeekBar seekbarCatalogue = rootView.findViewById(id);
      if (seekbarCatalogue == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_share;
      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast needs the layout's top element to
      // be a FrameLayout. Arguments follow the constructor's parameter order, where swapping two
      // TextViews would still compile but bind the wrong views.
      return new ActivityReaderBinding((FrameLayout) rootView, actionBar, btnAutoRead, btnBack,
          btnCatalogue, btnClearAd, btnListenerBook, btnNextArtice, btnPreArtice, btnReaderSetting,
          btnReaderTheme, ivAddMarks, ivMode, layout2, layoutAdvertising, layoutBottom, pageView,
          seekbarCatalogue, tvName, tvProgress, tvShare);
    }
    // concat builds the message from the name recorded by the failing step; the numeric id is not
    // part of it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
