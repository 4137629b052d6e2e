/*
 * Wraps the layout with a header, a text view and a ConstraintLayout found by ID root. The inflate
 * overloads inflate the layout and defer to bind, which finds head, root and text in that order
 * and throws on the first one missing. Fields are final and set once in the private constructor.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.qmreader.R;

public final class ActivityUserProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadView head;

  /**
   * Separate from rootView: this is the view found by ID root. findViewById also checks the view
   * it is called on, so if the top-level layout itself carries that ID, both fields refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  private ActivityUserProtocolBinding(@NonNull ConstraintLayout rootView, @NonNull HeadView head,
      @NonNull ConstraintLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.head = head;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, and addView
    // attaches it afterwards; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.head;
      missingId = "head";
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.root;
      missingId = "root";
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.text;
      missingId = "text";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast assumes the top-level view
      // is a ConstraintLayout.
      return new ActivityUserProtocolBinding((ConstraintLayout) rootView, head, root, text);
    }
    // With head present and root absent, the lookup of text never runs and the message names root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
