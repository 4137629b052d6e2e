/*
 * Maps the dialog_show_type layout to a LinearLayout root and three required text views. inflate
 * builds the tree and always routes it through bind. bind either returns a fully populated binding
 * or throws NullPointerException naming the first view it cannot find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class DialogShowTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvImageContent;

  @NonNull
  public final TextView tvList;

  private DialogShowTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlow,
      @NonNull TextView tvImageContent, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.tvFlow = tvFlow;
    this.tvImageContent = tvImageContent;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The views are checked as tvFlow, tvImageContent, tvList. If tvImageContent and tvList are
    // both missing, the message names only tvImageContent.
    missingId: {
      id = R.id.tvFlow;
      TextView tvFlow = rootView.findViewById(id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tvImageContent;
      TextView tvImageContent = rootView.findViewById(id);
      if (tvImageContent == null) {
        break missingId;
      }

      id = R.id.tvList;
      TextView tvList = rootView.findViewById(id);
      if (tvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new DialogShowTypeBinding((LinearLayout) rootView, tvFlow, tvImageContent, tvList);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
