/*
 * Wraps the share layout, exposing a header, an image, a seek bar, two linear layouts and a nested
 * binding for the subtree under ID friend. inflate creates the tree and passes its root to bind,
 * which looks up each view by ID in order and throws on the first one missing. The friend view
 * goes to ShareResultLayoutBinding.bind before the remaining lookups run, so a failure in that
 * subtree surfaces before head, image and the others are checked.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.qmreader.R;

public final class ActivityShareJoinMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object for the subtree found under ID friend, not the raw view; that subtree's
   * views are reached through it.
   */
  @NonNull
  public final ShareResultLayoutBinding friend;

  @NonNull
  public final HeadView head;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SeekBar progressHorizontal;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout resultLayout;

  private ActivityShareJoinMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull ShareResultLayoutBinding friend, @NonNull HeadView head, @NonNull ImageView image,
      @NonNull SeekBar progressHorizontal, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout resultLayout) {
    this.rootView = rootView;
    this.friend = friend;
    this.head = head;
    this.image = image;
    this.progressHorizontal = progressHorizontal;
    this.progressLayout = progressLayout;
    this.resultLayout = resultLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareJoinMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareJoinMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_join_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareJoinMoneyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.friend;
      missingId = "friend";
      View friend = rootView.findViewById(id);
      if (friend == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and
      // bypasses the missingId message below.
      ShareResultLayoutBinding binding_friend = ShareResultLayoutBinding.bind(friend);

      id = R.id.head;
      missingId = "head";
      HeadView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Resource IDs with underscores, such as progress_horizontal, are reported under camel-case
      // names such as progressHorizontal.
      id = R.id.progress_horizontal;
      missingId = "progressHorizontal";
      SeekBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      missingId = "progressLayout";
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      missingId = "resultLayout";
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      return new ActivityShareJoinMoneyBinding((RelativeLayout) rootView, binding_friend, head,
          image, progressHorizontal, progressLayout, resultLayout);
    }
    // If friend, head and image exist but progress_horizontal does not, the message ends with
    // progressHorizontal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
