/*
 * Binds the dialog_answer layout to typed fields for its title text, option list and next button.
 * Callers inflate through one of the inflate methods or hand an existing root to bind; both paths
 * search the tree once and fail fast if a view is absent.
 */
package com.pellebex.qmliketask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.dialog_answer.
 */
public final class DialogAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnNext;

  private DialogAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerView, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; the root is attached
    // by the addView below, so passing true for attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerBinding bind(@NonNull View rootView) {
    String id;
    // Views are searched in the order tvTitle, recyclerView, btnNext, with id tracking the current
    // one; a layout lacking btnNext yields "Missing required view with ID: btnNext".
    missingId: {
      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayout.
      return new DialogAnswerBinding((LinearLayout) rootView, tvTitle, recyclerView, btnNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
