/*
 * Holds the two buttons no and yes of the high_praise_dialog_layout layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind looks up no and then yes
 * by ID and keeps both in final fields. It throws an exception naming the first missing button, so
 * a returned binding always has both.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class HighPraiseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button no;

  @NonNull
  public final Button yes;

  private HighPraiseDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button no,
      @NonNull Button yes) {
    this.rootView = rootView;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighPraiseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighPraiseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are built against parent while it stays detached. addView attaches
    // it only on request.
    View root = inflater.inflate(R.layout.high_praise_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighPraiseDialogLayoutBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    // If no is found but yes is not, missingId holds "yes" at the break and the exception names
    // it.
    missingId: {
      missingId = "no";
      Button no = rootView.findViewById(R.id.no);
      if (no == null) {
        break missingId;
      }

      missingId = "yes";
      Button yes = rootView.findViewById(R.id.yes);
      if (yes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HighPraiseDialogLayoutBinding((LinearLayout) rootView, no, yes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
