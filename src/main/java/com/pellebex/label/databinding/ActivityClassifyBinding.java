/*
 * Gives typed access to the views of the activity_classify layout, whose root must be a
 * LinearLayout holding three Buttons, a FrameLayout and a HeadView. Because the constructor is
 * private, an instance comes only from inflate, which builds the layout and passes its root to
 * bind, or from bind called on an existing view tree. bind resolves each child by id in a fixed
 * order and throws on the first one absent, so every public field is non-null once an instance
 * exists.
 */
package com.pellebex.label.databinding;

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
import com.pellebex.label.R;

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
    // attachToRoot is false so that inflate returns the layout's own root, not parent, and that
    // root is what bind needs; parent still lends its layout params, and any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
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
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      return new ActivityClassifyBinding((LinearLayout) rootView, btnMine, btnPic, btnTag,
          flContent, head);
    }
    // Example: with btn_pic and head both absent, the btnPic check breaks first, so the message
    // ends in btnPic.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
