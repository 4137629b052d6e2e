/*
 * View binding for the activity_publish_post2 layout: title and content inputs, a RecyclerView of
 * added files, and a choose-file image. bind is the only way a binding is built, and both inflate
 * overloads end in it. Lookups run in field order and stop at the first absent view, whose name
 * goes into a NullPointerException.
 */
package com.pellebex.section.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.section.R;

/**
 * View binding of R.layout.activity_publish_post2.
 */
public final class ActivityPublishPost2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final RecyclerView addFileList;

  @NonNull
  public final ImageView chooseFile;

  private ActivityPublishPost2Binding(@NonNull LinearLayout rootView, @NonNull EditText inputTitle, @NonNull EditText inputContent, @NonNull RecyclerView addFileList, @NonNull ImageView chooseFile) {
    this.rootView = rootView;
    this.inputTitle = inputTitle;
    this.inputContent = inputContent;
    this.addFileList = addFileList;
    this.chooseFile = chooseFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishPost2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishPost2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so this returns the root itself; attaching on request happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_post2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishPost2Binding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that returned null.
    String id;
    missingId: {
      id = "inputTitle";
      EditText inputTitle = rootView.findViewById(R.id.inputTitle);
      if (inputTitle == null) {
        break missingId;
      }

      id = "inputContent";
      EditText inputContent = rootView.findViewById(R.id.inputContent);
      if (inputContent == null) {
        break missingId;
      }

      id = "addFileList";
      RecyclerView addFileList = rootView.findViewById(R.id.addFileList);
      if (addFileList == null) {
        break missingId;
      }

      id = "chooseFile";
      ImageView chooseFile = rootView.findViewById(R.id.chooseFile);
      if (chooseFile == null) {
        break missingId;
      }

      return new ActivityPublishPost2Binding((LinearLayout) rootView, inputTitle, inputContent, addFileList, chooseFile);
    }
    // Only a break reaches this; e.g. a layout without addFileList reports addFileList, and
    // chooseFile is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
