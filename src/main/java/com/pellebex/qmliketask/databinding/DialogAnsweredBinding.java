/*
 * Gives typed access to the dialog_answered layout: a title, a content text and a next button.
 * inflate creates the view tree and passes it to bind, which looks up each view by ID and builds
 * the binding, or throws if any is missing.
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
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.dialog_answered.
 */
public final class DialogAnsweredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnNext;

  private DialogAnsweredBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnsweredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnsweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root gets the parent's layout parameters but is attached only
    // when attachToParent asks for it, through addView.
    View root = inflater.inflate(R.layout.dialog_answered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnsweredBinding bind(@NonNull View rootView) {
    String id;
    // Leaving this labelled block by break skips the return and reaches the throw, carrying the ID
    // of the lookup that came back null.
    missingId: {
      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      // No views beyond these three are checked; a root that is not a LinearLayout fails on this
      // cast.
      return new DialogAnsweredBinding((LinearLayout) rootView, tvTitle, tvContent, btnNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
