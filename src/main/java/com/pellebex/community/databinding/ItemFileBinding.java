/*
 * Binds the item_file layout, whose ConstraintLayout root holds eighteen views: two Buttons, eight
 * TextViews, four ImageViews, two LinearLayouts, a RelativeLayout and a nested RecyclerView named
 * pics. Either inflate overload funnels into bind, which resolves every view in a fixed order.
 * bind either returns a holder with all eighteen fields set or throws before any holder exists. No
 * field can therefore be null on a returned instance, and code using it needs no null checks.
 */
package com.pellebex.community.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.community.R;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button attachment;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llVip;

  /**
   * pics is a RecyclerView nested inside the item, so each row holds its own list; this holder
   * sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView pics;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvOnlineRead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  /**
   * The constructor is private and only bind calls it, passing views in the same order as the
   * field declarations. Adding a view means updating the fields, this parameter list and the call
   * in bind together.
   */
  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull Button attachment,
      @NonNull TextView content, @NonNull Button followBtn, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSelect, @NonNull ImageView ivType, @NonNull ImageView ivVip,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llVip, @NonNull RecyclerView pics,
      @NonNull RelativeLayout rlAvatar, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvOnlineRead,
      @NonNull TextView tvUserName, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.content = content;
    this.followBtn = followBtn;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.ivType = ivType;
    this.ivVip = ivVip;
    this.llFile = llFile;
    this.llVip = llVip;
    this.pics = pics;
    this.rlAvatar = rlAvatar;
    this.time = time;
    this.title = title;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvOnlineRead = tvOnlineRead;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attaching lets the root take layout params suited to that
    // parent. Attaching afterwards with addView still requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup sets missingId first and breaks out on null, so the NullPointerException below
    // reports the first view, in this order, that the layout lacks. For example, a layout that has
    // every earlier view but no tv_file_size gives a message ending in tvFileSize.
    missingId: {
      missingId = "attachment";
      Button attachment = rootView.findViewById(R.id.attachment);
      if (attachment == null) {
        break missingId;
      }

      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "followBtn";
      // The IDs mix snake case, as follow_btn here, with camel case, as ivAvatar next. Each lookup
      // must use the exact ID the layout declares, while missingId always uses the field name.
      Button followBtn = rootView.findViewById(R.id.follow_btn);
      if (followBtn == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivSelect";
      // This layout declares ivSelect in camel case, unlike the iv_select that ItemDirBinding and
      // ItemCommunityUserBinding look up.
      ImageView ivSelect = rootView.findViewById(R.id.ivSelect);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "ivType";
      ImageView ivType = rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingId = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.ivVip);
      if (ivVip == null) {
        break missingId;
      }

      missingId = "llFile";
      LinearLayout llFile = rootView.findViewById(R.id.ll_file);
      if (llFile == null) {
        break missingId;
      }

      missingId = "llVip";
      LinearLayout llVip = rootView.findViewById(R.id.ll_vip);
      if (llVip == null) {
        break missingId;
      }

      missingId = "pics";
      RecyclerView pics = rootView.findViewById(R.id.pics);
      if (pics == null) {
        break missingId;
      }

      missingId = "rlAvatar";
      RelativeLayout rlAvatar = rootView.findViewById(R.id.rlAvatar);
      if (rlAvatar == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvFileName";
      TextView tvFileName = rootView.findViewById(R.id.tv_file_name);
      if (tvFileName == null) {
        break missingId;
      }

      missingId = "tvFileSize";
      TextView tvFileSize = rootView.findViewById(R.id.tv_file_size);
      if (tvFileSize == null) {
        break missingId;
      }

      missingId = "tvOnlineRead";
      TextView tvOnlineRead = rootView.findViewById(R.id.tvOnlineRead);
      if (tvOnlineRead == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      missingId = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tvVip);
      if (tvVip == null) {
        break missingId;
      }

      // Reaching this return means all eighteen lookups succeeded; the cast requires the item_file
      // root to be a ConstraintLayout.
      return new ItemFileBinding((ConstraintLayout) rootView, attachment, content, followBtn,
          ivAvatar, ivSelect, ivType, ivVip, llFile, llVip, pics, rlAvatar, time, title,
          tvFileName, tvFileSize, tvOnlineRead, tvUserName, tvVip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
