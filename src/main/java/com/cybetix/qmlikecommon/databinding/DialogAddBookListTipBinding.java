/*
 * Holds typed references to the views of one inflated dialog layout, each found once by id. bind
 * looks up every view in a fixed order and builds the holder only when all of them are present.
 * The inflate overloads create the view tree and pass its root to bind.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.dialog_add_book_list_tip: the question, new list, pick a list and confirm.
 */
public final class DialogAddBookListTipBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to LinearLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView newBookList;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView sure;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogAddBookListTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHint,
      @NonNull TextView newBookList, @NonNull TextView select, @NonNull TextView sure) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.newBookList = newBookList;
    this.select = select;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBookListTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBookListTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added by hand afterwards, so the root passed to
    // bind is the layout's own root, not the parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_add_book_list_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBookListTipBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records a name before its lookup, and break jumps to the throw. For example, a
    // layout without R.id.select gives "Missing required view with ID: select", and sure is never
    // looked up.
    missingId: {
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "newBookList";
      TextView newBookList = rootView.findViewById(R.id.newBookList);
      if (newBookList == null) {
        break missingId;
      }

      missingId = "select";
      TextView select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      missingId = "sure";
      TextView sure = rootView.findViewById(R.id.sure);
      if (sure == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top view is a LinearLayout.
      return new DialogAddBookListTipBinding((LinearLayout) rootView, tvHint, newBookList, select,
          sure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
