/*
 * View binding for the activity_publish_file_confirm layout: an icon, name and size labels, a
 * description input and a publish button. Both inflate overloads end in bind, which looks up the
 * five views in a fixed order and builds the binding only if every one is found. The root is cast
 * to LinearLayout, so a layout with a different root type fails with ClassCastException.
 */
package com.pellebex.section.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.section.R;

/**
 * View binding of R.layout.activity_publish_file_confirm.
 */
public final class ActivityPublishFileConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final EditText etDescrip;

  @NonNull
  public final Button btnPublish;

  private ActivityPublishFileConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull EditText etDescrip, @NonNull Button btnPublish) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.etDescrip = etDescrip;
    this.btnPublish = btnPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishFileConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishFileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the root, not the parent, is returned; the root is
    // added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_file_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishFileConfirmBinding bind(@NonNull View rootView) {
    // Names the view currently being looked up; a null result breaks out of the block with that
    // name still set.
    String id;
    missingId: {
      id = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = "tvSize";
      TextView tvSize = rootView.findViewById(R.id.tvSize);
      if (tvSize == null) {
        break missingId;
      }

      id = "etDescrip";
      EditText etDescrip = rootView.findViewById(R.id.etDescrip);
      if (etDescrip == null) {
        break missingId;
      }

      id = "btnPublish";
      Button btnPublish = rootView.findViewById(R.id.btnPublish);
      if (btnPublish == null) {
        break missingId;
      }

      return new ActivityPublishFileConfirmBinding((LinearLayout) rootView, ivIcon, tvName, tvSize, etDescrip, btnPublish);
    }
    // Reached only through a break. For example, with etDescrip absent the message ends in
    // etDescrip, and the btnPublish lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
