/*
 * Binds the seven child views of a layout whose root is a RelativeLayout to typed fields, so
 * callers can use them without further lookups. The inflate methods inflate the layout and hand
 * its root to bind; bind can also be called on a view that is already inflated. bind finds every
 * view by ID in declaration order. It either returns a filled instance or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class LayoutAddUrlBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to RelativeLayout, so the layout
   * must use that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Declared as a plain View, so any view type under this ID satisfies bind.
   */
  @NonNull
  public final View btnOutSize;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private, so only bind creates instances, after every lookup has returned a non-null view.
   */
  private LayoutAddUrlBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull View btnOutSize, @NonNull TextView btnSend, @NonNull LinearLayout editLayout,
      @NonNull EditText etInput, @NonNull TextView tvTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOutSize = btnOutSize;
    this.btnSend = btnSend;
    this.editLayout = editLayout;
    this.etInput = etInput;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_add_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddUrlBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first view
    // that was not found, for example "etInput" when the first four lookups succeed and etInput is
    // absent.
    missingId: {
      id = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = "btnOutSize";
      View btnOutSize = rootView.findViewById(R.id.btnOutSize);
      if (btnOutSize == null) {
        break missingId;
      }

      id = "btnSend";
      TextView btnSend = rootView.findViewById(R.id.btnSend);
      if (btnSend == null) {
        break missingId;
      }

      id = "editLayout";
      LinearLayout editLayout = rootView.findViewById(R.id.editLayout);
      if (editLayout == null) {
        break missingId;
      }

      id = "etInput";
      EditText etInput = rootView.findViewById(R.id.etInput);
      if (etInput == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "tvWordCount";
      TextView tvWordCount = rootView.findViewById(R.id.tvWordCount);
      if (tvWordCount == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; throws ClassCastException if rootView is not
      // a RelativeLayout.
      return new LayoutAddUrlBinding((RelativeLayout) rootView, btnCancel, btnOutSize, btnSend,
          editLayout, etInput, tvTitle, tvWordCount);
    }
    // Only a break reaches this line, so id is always assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
