/*
 * Binds the activity_classify layout, giving typed access to its LinearLayout root, three Buttons,
 * a content FrameLayout and a HeadView. Both inflate overloads end in bind, which checks the five
 * children in declaration order and builds the holder only when none is missing.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.qmreader.R;

public final class ActivityClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMine;

  @NonNull
  public final Button btnPic;

  @NonNull
  public final Button btnTag;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HeadView head;

  private ActivityClassifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnMine,
      @NonNull Button btnPic, @NonNull Button btnTag, @NonNull FrameLayout flContent,
      @NonNull HeadView head) {
    this.rootView = rootView;
    this.btnMine = btnMine;
    this.btnPic = btnPic;
    this.btnTag = btnTag;
    this.flContent = flContent;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent, when given, only sets the
    // root's layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Failure at any step jumps past the return to the throw, with missingId still naming that
    // step. For example, a layout that has btn_mine and btn_pic but lacks btn_tag yields 'Missing
    // required view with ID: btnTag'.
    missingId: {
      id = R.id.btn_mine;
      missingId = "btnMine";
      Button btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btn_pic;
      missingId = "btnPic";
      Button btnPic = rootView.findViewById(id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.btn_tag;
      missingId = "btnTag";
      Button btnTag = rootView.findViewById(id);
      if (btnTag == null) {
        break missingId;
      }

      id = R.id.fl_content;
      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.head;
      missingId = "head";
      // HeadView is a class from com.pellebex.common.widget. The view with this ID must be a
      // HeadView, or the assignment throws ClassCastException.
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      return new ActivityClassifyBinding((LinearLayout) rootView, btnMine, btnPic, btnTag,
          flContent, head);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
