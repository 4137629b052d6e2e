/*
 * Holds the title field, the content field and the submit button of R.layout.dialog_create_topic
 * under a LinearLayout root. inflate builds the view tree, attaches it only if asked and then
 * hands it to bind. bind looks up etTitle, etContent and btnSubmit in that order and throws a
 * NullPointerException naming the first one it cannot find. As a result, an instance always has
 * all three views set.
 */
package com.pellebex.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.topic.R;

/**
 * View binding of R.layout.dialog_create_topic.
 */
public final class DialogCreateTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final Button btnSubmit;

  private DialogCreateTopicBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle, @NonNull EditText etContent, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies layout parameters; addView
    // then does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateTopicBinding bind(@NonNull View rootView) {
    String id;
    // id is updated before each lookup, so the thrown message names the view that failed. For
    // example, if etTitle is found but etContent is not, the message ends in "etContent" and
    // btnSubmit is never looked up.
    missingId: {
      id = "etTitle";
      EditText etTitle = rootView.findViewById(R.id.etTitle);
      if (etTitle == null) {
        break missingId;
      }

      id = "etContent";
      EditText etContent = rootView.findViewById(R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      id = "btnSubmit";
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogCreateTopicBinding((LinearLayout) rootView, etTitle, etContent, btnSubmit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
