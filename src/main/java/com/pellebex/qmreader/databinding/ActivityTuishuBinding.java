/*
 * Wraps the layout with two text inputs and a header view, giving direct field access after one
 * round of lookups. bind checks etContent, etTitle and head in that order and throws
 * NullPointerException naming the first one absent. Both inflate overloads route through bind.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.qmreader.R;

public final class ActivityTuishuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final HeadView head;

  private ActivityTuishuBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull HeadView head) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuishuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuishuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when requested, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_tuishu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuishuBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.et_content;
      missingId = "etContent";
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      missingId = "etTitle";
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.head;
      missingId = "head";
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, and getRoot later
      // returns that same object.
      return new ActivityTuishuBinding((LinearLayout) rootView, etContent, etTitle, head);
    }
    // For a tree that has et_content but lacks et_title, the message is "Missing required view
    // with ID: etTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
