/*
 * Typed view holder for a list-item layout with twelve required child views of several types. bind
 * resolves each by id in field order and constructs the holder only if every lookup succeeds. The
 * inflate overloads create the tree from the layout resource and pass its root to bind. Fields are
 * public and final, set once in the private constructor.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.item_book_file: the uploader row, the post text and the attached file.
 */
public final class ItemBookFileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Found through R.id.iv_vip; the field uses a camel-case form of the id.
   */
  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvVip;

  /**
   * Declared as Button, so the view with R.id.follow_btn must be a Button or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button followBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView content;

  /**
   * LinearLayout child, so its lookup casts to LinearLayout rather than TextView.
   */
  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvOnlineRead;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private ItemBookFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull ImageView ivVip, @NonNull TextView tvVip,
      @NonNull Button followBtn, @NonNull TextView time, @NonNull TextView content,
      @NonNull LinearLayout llFile, @NonNull ImageView ivType, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvOnlineRead) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.ivVip = ivVip;
    this.tvVip = tvVip;
    this.followBtn = followBtn;
    this.time = time;
    this.content = content;
    this.llFile = llFile;
    this.ivType = ivType;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvOnlineRead = tvOnlineRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the root's layout attributes from the XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the item root. Adding to parent happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookFileBinding bind(@NonNull View rootView) {
    String missingId;
    // The first failed lookup breaks to the throw with the name recorded just before it, and later
    // views are not searched.
    missingId: {
      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "ivVip";
      // The reported name is the field name, not the id. A missing R.id.iv_vip gives "Missing
      // required view with ID: ivVip".
      ImageView ivVip = rootView.findViewById(R.id.iv_vip);
      if (ivVip == null) {
        break missingId;
      }

      missingId = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tv_vip);
      if (tvVip == null) {
        break missingId;
      }

      missingId = "followBtn";
      // The message would say "followBtn" although the id is follow_btn.
      Button followBtn = rootView.findViewById(R.id.follow_btn);
      if (followBtn == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "llFile";
      LinearLayout llFile = rootView.findViewById(R.id.llFile);
      if (llFile == null) {
        break missingId;
      }

      missingId = "ivType";
      ImageView ivType = rootView.findViewById(R.id.ivType);
      if (ivType == null) {
        break missingId;
      }

      missingId = "tvFileName";
      TextView tvFileName = rootView.findViewById(R.id.tvFileName);
      if (tvFileName == null) {
        break missingId;
      }

      missingId = "tvFileSize";
      TextView tvFileSize = rootView.findViewById(R.id.tvFileSize);
      if (tvFileSize == null) {
        break missingId;
      }

      missingId = "tvOnlineRead";
      TextView tvOnlineRead = rootView.findViewById(R.id.tvOnlineRead);
      if (tvOnlineRead == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemBookFileBinding((LinearLayout) rootView, icon, name, ivVip, tvVip, followBtn,
          time, content, llFile, ivType, tvFileName, tvFileSize, tvOnlineRead);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
