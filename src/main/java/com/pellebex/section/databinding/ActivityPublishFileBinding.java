/*
 * View binding for the activity_publish_file layout. inflate builds the view tree and passes it to
 * bind, which looks up the single required child, ivAdd, and throws if it is absent. bind casts
 * the root to LinearLayout, so the layout's root must be one.
 */
package com.pellebex.section.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.section.R;

/**
 * View binding of R.layout.activity_publish_file.
 */
public final class ActivityPublishFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  private ActivityPublishFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to its window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root itself comes back; when attachToParent is true it
    // is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_publish_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishFileBinding bind(@NonNull View rootView) {
    String id;
    // A null lookup breaks out of the labelled block with id still naming that view.
    missingId: {
      id = "ivAdd";
      ImageView ivAdd = rootView.findViewById(R.id.ivAdd);
      if (ivAdd == null) {
        break missingId;
      }

      return new ActivityPublishFileBinding((LinearLayout) rootView, ivAdd);
    }
    // Reached only through the break, so the message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
