/*
 * Gives typed access to the four views of the dialog_add_album layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind finds each view by id,
 * stops at the first one missing, and only then calls the private constructor.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class DialogAddAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateAlbum;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelect;

  private DialogAddAlbumBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateAlbum,
      @NonNull TextView tvConfirm, @NonNull TextView tvHint, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnCreateAlbum = btnCreateAlbum;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, not parent. parent is used only
    // for layout parameters, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_add_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // A break skips the constructor and reaches the throw below, with missingId naming the failed
    // lookup. For example, with no tvHint, tvSelect is never looked up.
    missingId: {
      missingId = "btnCreateAlbum";
      Button btnCreateAlbum = rootView.findViewById(R.id.btnCreateAlbum);
      if (btnCreateAlbum == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "tvSelect";
      TextView tvSelect = rootView.findViewById(R.id.tvSelect);
      if (tvSelect == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogAddAlbumBinding((LinearLayout) rootView, btnCreateAlbum, tvConfirm, tvHint,
          tvSelect);
    }
    // Here each reported name equals its resource id, e.g. "tvConfirm" for R.id.tvConfirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
