/*
 * Provides typed access to the views of the task_item_layout resource. inflate builds the view
 * tree and passes its root to bind. bind finds each child by ID and either returns a holder or
 * throws an exception that names the first view it could not find. Every field is final and is set
 * once by the private constructor, so instances come only from inflate or bind. The root is cast
 * to LinearLayout, so the layout's top element must be one.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class TaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button goBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout top;

  private TaskItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView desc, @NonNull Button goBtn, @NonNull ImageView icon,
      @NonNull TextView status, @NonNull TextView title, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.goBtn = goBtn;
    this.icon = icon;
    this.status = status;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches the view separately. A non-null parent is
    // still used to build the root's layout params, and the same root then goes to bind.
    View root = inflater.inflate(R.layout.task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report which view is missing.
    int id;
    String missingName;
    // Labeled block: a failed lookup breaks out to the throw below while id and missingName still
    // describe that view. Lookups run from content to top in order, so if both desc and icon are
    // absent the message ends in "desc".
    missingId: {
      id = R.id.content;
      missingName = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      missingName = "desc";
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.go_btn;
      missingName = "goBtn";
      Button goBtn = (Button) rootView.findViewById(id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      missingName = "icon";
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status;
      missingName = "status";
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      missingName = "top";
      RelativeLayout top = (RelativeLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TaskItemLayoutBinding((LinearLayout) rootView, content, desc, goBtn, icon, status,
          title, top);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
