/*
 * Wraps the item_classify_content layout, holding two ImageViews (face, ivOperate) and two
 * TextViews (tvCount, tvName) under a LinearLayout root. inflate builds the tree, and bind
 * resolves the four views in declaration order. bind stops at the first one missing and reports
 * its field name in a NullPointerException, so a returned holder has all four set.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class ItemClassifyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView face;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind calls it, after each lookup has passed its null check.
   */
  private ItemClassifyContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView face,
      @NonNull ImageView ivOperate, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.face = face;
    this.ivOperate = ivOperate;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyContentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    int id;
    String missingId;
    // Lookups run face, ivOperate, tvCount, tvName. If face is found but ivOperate is not, the
    // break fires with missingId "ivOperate", and tvCount and tvName are never searched.
    missingId: {
      id = R.id.face;
      missingId = "face";
      ImageView face = (ImageView) rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.iv_operate;
      missingId = "ivOperate";
      ImageView ivOperate = (ImageView) rootView.findViewById(id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.tv_count;
      missingId = "tvCount";
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemClassifyContentBinding((LinearLayout) rootView, face, ivOperate, tvCount,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
