/*
 * Binds the reader theme dialog's views into typed final fields, so callers reach them without
 * doing their own lookups. Either inflate overload loads R.layout.dialog_reader_theme and hands
 * the inflated root to bind. bind looks up fifteen child views by id: five plain background views,
 * the system button, three plus and three minus icons, and three seek bars. Only when every lookup
 * succeeds does it build the object through the private constructor; otherwise it throws with the
 * name of the first view it could not find. getRoot returns the root passed to bind.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogReaderThemeBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; bind casts the root to LinearLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five background fields are typed only as View, so a caller that needs a narrower type has
   * to cast them itself.
   */
  @NonNull
  public final View background1;

  @NonNull
  public final View background2;

  @NonNull
  public final View background3;

  @NonNull
  public final View background4;

  @NonNull
  public final View background5;

  @NonNull
  public final TextView btnSystem;

  @NonNull
  public final ImageView ivAddBright;

  @NonNull
  public final ImageView ivAddFontSize;

  @NonNull
  public final ImageView ivAddSpace;

  @NonNull
  public final ImageView ivSubBright;

  @NonNull
  public final ImageView ivSubFontSize;

  @NonNull
  public final ImageView ivSubSpace;

  @NonNull
  public final SeekBar seekbarBright;

  @NonNull
  public final SeekBar seekbarFontSize;

  @NonNull
  public final SeekBar seekbarSpace;

  private DialogReaderThemeBinding(@NonNull LinearLayout rootView, @NonNull View background1, @NonNull View background2, @NonNull View background3, @NonNull View background4, @NonNull View background5, @NonNull TextView btnSystem, @NonNull ImageView ivAddBright, @NonNull ImageView ivAddFontSize, @NonNull ImageView ivAddSpace, @NonNull ImageView ivSubBright, @NonNull ImageView ivSubFontSize, @NonNull ImageView ivSubSpace, @NonNull SeekBar seekbarBright, @NonNull SeekBar seekbarFontSize, @NonNull SeekBar seekbarSpace) {
    this.rootView = rootView;
    this.background1 = background1;
    this.background2 = background2;
    this.background3 = background3;
    this.background4 = background4;
    this.background5 = background5;
    this.btnSystem = btnSystem;
    this.ivAddBright = ivAddBright;
    this.ivAddFontSize = ivAddFontSize;
    this.ivAddSpace = ivAddSpace;
    this.ivSubBright = ivSubBright;
    this.ivSubFontSize = ivSubFontSize;
    this.ivSubSpace = ivSubSpace;
    this.seekbarBright = seekbarBright;
    this.seekbarFontSize = seekbarFontSize;
    this.seekbarSpace = seekbarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReaderThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without layout params from any
    // parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root and not the parent,
    // and bind searches the right view; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_reader_theme, parent, false);
    // When attachToParent is true the parent must be non-null despite its @Nullable mark, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReaderThemeBinding bind(@NonNull View rootView) {
    // Before each lookup this is set to the name of the view about to be searched, so a break
    // leaves it naming the view that was not found.
    String missingId;
    // Any null lookup breaks out of this labelled block, past the return, to the throw below;
    // reaching the return means all fifteen views were found. For example, if iv_add_space is
    // absent, the lookups from background1 through ivAddFontSize succeed, missingId becomes
    // "ivAddSpace", that lookup returns null, and the exception message ends with "ivAddSpace";
    // the later lookups never run.
    missingId: {
      missingId = "background1";
      View background1 = rootView.findViewById(R.id.background1);
      if (background1 == null) {
        break missingId;
      }

      missingId = "background2";
      View background2 = rootView.findViewById(R.id.background2);
      if (background2 == null) {
        break missingId;
      }

      missingId = "background3";
      View background3 = rootView.findViewById(R.id.background3);
      if (background3 == null) {
        break missingId;
      }

      missingId = "background4";
      View background4 = rootView.findViewById(R.id.background4);
      if (background4 == null) {
        break missingId;
      }

      missingId = "background5";
      View background5 = rootView.findViewById(R.id.background5);
      if (background5 == null) {
        break missingId;
      }

      missingId = "btnSystem";
      TextView btnSystem = rootView.findViewById(R.id.btn_system);
      if (btnSystem == null) {
        break missingId;
      }

      missingId = "ivAddBright";
      ImageView ivAddBright = rootView.findViewById(R.id.iv_add_bright);
      if (ivAddBright == null) {
        break missingId;
      }

      missingId = "ivAddFontSize";
      ImageView ivAddFontSize = rootView.findViewById(R.id.iv_add_font_size);
      if (ivAddFontSize == null) {
        break missingId;
      }

      missingId = "ivAddSpace";
      ImageView ivAddSpace = rootView.findViewById(R.id.iv_add_space);
      if (ivAddSpace == null) {
        break missingId;
      }

      missingId = "ivSubBright";
      ImageView ivSubBright = rootView.findViewById(R.id.iv_sub_bright);
      if (ivSubBright == null) {
        break missingId;
      }

      missingId = "ivSubFontSize";
      ImageView ivSubFontSize = rootView.findViewById(R.id.iv_sub_font_size);
      if (ivSubFontSize == null) {
        break missingId;
      }

      missingId = "ivSubSpace";
      ImageView ivSubSpace = rootView.findViewById(R.id.iv_sub_space);
      if (ivSubSpace == null) {
        break missingId;
      }

      missingId = "seekbarBright";
      SeekBar seekbarBright = rootView.findViewById(R.id.seekbar_bright);
      if (seekbarBright == null) {
        break missingId;
      }

      missingId = "seekbarFontSize";
      SeekBar seekbarFontSize = rootView.findViewById(R.id.seekbar_font_size);
      if (seekbarFontSize == null) {
        break missingId;
      }

      missingId = "seekbarSpace";
      SeekBar seekbarSpace = rootView.findViewById(R.id.seekbar_space);
      if (seekbarSpace == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise, even when every child was
      // found.
      return new DialogReaderThemeBinding((LinearLayout) rootView, background1, background2, background3, background4, background5, btnSystem, ivAddBright, ivAddFontSize, ivAddSpace, ivSubBright, ivSubFontSize, ivSubSpace, seekbarBright, seekbarFontSize, seekbarSpace);
    }
    // Reached only through a break, so missingId always holds the name of the failing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
