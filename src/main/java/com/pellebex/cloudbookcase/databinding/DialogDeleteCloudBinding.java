/*
 * Binds the dialog_delete_cloud layout, whose LinearLayout root must contain a TextView with id
 * tv_delete. inflate creates the views and passes the root to bind, which looks up that single
 * child and exposes it as tvDelete, or throws when it is absent.
 */
package com.pellebex.cloudbookcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.cloudbookcase.R;

public final class DialogDeleteCloudBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  private DialogDeleteCloudBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root is returned; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_delete_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCloudBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      return new DialogDeleteCloudBinding((LinearLayout) rootView, tvDelete);
    }
    // With a single lookup, missingName here can only be "tvDelete".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
