/*
 * Gives typed access to the recommend dialog's confirm button and its two text fields, one for the
 * book and one for the review. inflate loads R.layout.dialog_recommend and passes the root to
 * bind. bind looks up the three ids in a fixed order and returns a binding only when all of them
 * are present; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class DialogRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etBook;

  @NonNull
  public final EditText etReview;

  private DialogRecommendBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull EditText etBook, @NonNull EditText etReview) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etBook = etBook;
    this.etReview = etReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the inflated root rather than the parent; addView
    // attaches it afterwards when asked to, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookups run in the order btnConfirm, etBook, etReview. If et_book is absent, the message
    // ends with "etBook" and et_review is never searched.
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "etBook";
      EditText etBook = rootView.findViewById(R.id.et_book);
      if (etBook == null) {
        break missingId;
      }

      missingId = "etReview";
      EditText etReview = rootView.findViewById(R.id.et_review);
      if (etReview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogRecommendBinding((LinearLayout) rootView, btnConfirm, etBook, etReview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
