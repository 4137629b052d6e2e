/*
 * Binds a reply layout whose root is a RelativeLayout, giving typed access to nine required
 * children, including an input field, a nested edit container and a plain View field. Instances
 * are made only through bind, reached either directly with an existing view or through the inflate
 * overloads. bind checks each id in turn and throws a NullPointerException naming the first
 * missing child, so all nine fields are set once construction succeeds.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class LayoutLabelReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEdit;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View btnOutSize;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView shouchang;

  @NonNull
  public final RelativeLayout visibleLayout;

  @NonNull
  public final TextView zanCount;

  /**
   * Private; bind is the only caller and has already ruled out null arguments.
   */
  private LayoutLabelReplyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnEdit, @NonNull View btnOutSize, @NonNull TextView btnSend,
      @NonNull EditText commentInput, @NonNull LinearLayout editLayout, @NonNull ImageView shouchang,
      @NonNull RelativeLayout visibleLayout, @NonNull TextView zanCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnOutSize = btnOutSize;
    this.btnSend = btnSend;
    this.commentInput = commentInput;
    this.editLayout = editLayout;
    this.shouchang = shouchang;
    this.visibleLayout = visibleLayout;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root neither gets a container's layout params nor is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done once below, and
    // requesting it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_label_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelReplyBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // The nine lookups run in field order and stop at the first null; with btnSend absent, for
    // example, btnCancel, btnEdit and btnOutSize are found, missingId is then set to btnSend, and
    // the break jumps to the throw.
    missingId: {
      missingId = "btnCancel";
      TextView btnCancel = (TextView) rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnEdit";
      TextView btnEdit = (TextView) rootView.findViewById(R.id.btnEdit);
      if (btnEdit == null) {
        break missingId;
      }

      missingId = "btnOutSize";
      // No cast here because the field is a plain View, so a view of any type at this id is
      // accepted.
      View btnOutSize = rootView.findViewById(R.id.btnOutSize);
      if (btnOutSize == null) {
        break missingId;
      }

      missingId = "btnSend";
      TextView btnSend = (TextView) rootView.findViewById(R.id.btnSend);
      if (btnSend == null) {
        break missingId;
      }

      missingId = "commentInput";
      EditText commentInput = (EditText) rootView.findViewById(R.id.comment_input);
      if (commentInput == null) {
        break missingId;
      }

      missingId = "editLayout";
      LinearLayout editLayout = (LinearLayout) rootView.findViewById(R.id.editLayout);
      if (editLayout == null) {
        break missingId;
      }

      missingId = "shouchang";
      ImageView shouchang = (ImageView) rootView.findViewById(R.id.shouchang);
      if (shouchang == null) {
        break missingId;
      }

      missingId = "visibleLayout";
      RelativeLayout visibleLayout = (RelativeLayout) rootView.findViewById(R.id.visibleLayout);
      if (visibleLayout == null) {
        break missingId;
      }

      missingId = "zanCount";
      TextView zanCount = (TextView) rootView.findViewById(R.id.zan_count);
      if (zanCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new LayoutLabelReplyBinding((RelativeLayout) rootView, btnCancel, btnEdit, btnOutSize,
          btnSend, commentInput, editLayout, shouchang, visibleLayout, zanCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
