/*
 * Binds the four controls of a page-navigation row: a previous text, an EditText for the page
 * number, a Button and a next text. inflate builds the tree and passes it to bind. bind resolves
 * each control by id beneath the root and returns an immutable binding holding them and the
 * LinearLayout root.
 */
package com.pellebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.R;

/**
 * Binds R.layout.item_page, the pager row: previous, page input with its jump button, next.
 */
public final class ItemPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final EditText etPage;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvNext;

  private ItemPageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPre,
      @NonNull EditText etPage, @NonNull Button btnOk, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvPre = tvPre;
    this.etPage = etPage;
    this.btnOk = btnOk;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    // Lookups run tvPre, etPage, btnOk, tvNext in that order. A missing btnOk, for example, stops
    // the search there, and the exception text ends in "btnOk".
    String missingId;
    missingId: {
      missingId = "tvPre";
      TextView tvPre = rootView.findViewById(R.id.tvPre);
      if (tvPre == null) {
        break missingId;
      }

      missingId = "etPage";
      EditText etPage = rootView.findViewById(R.id.etPage);
      if (etPage == null) {
        break missingId;
      }

      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btnOk);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "tvNext";
      TextView tvNext = rootView.findViewById(R.id.tvNext);
      if (tvNext == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new ItemPageBinding((LinearLayout) rootView, tvPre, etPage, btnOk, tvNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
