/*
 * Binds the item_search layout: a LinearLayout root with a Button, an ImageView, seven TextViews,
 * an inner LinearLayout and an InnerRecyclerView named gridView. bind looks up the eleven views in
 * the order of their field declarations. It returns the holder only when every one is present, and
 * otherwise throws a NullPointerException naming the first absent field.
 */
package com.pellebex.community.databinding;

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

import com.cybetix.mvp.recycler.InnerRecyclerView;
import com.pellebex.community.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFollow;

  /**
   * gridView has the type InnerRecyclerView rather than the plain RecyclerView used by the other
   * holders here. The layout's gridView element must be that class or a subclass of it for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final InnerRecyclerView gridView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  /**
   * tvLayout is typed as a LinearLayout, not a TextView, so it offers no text methods through this
   * field.
   */
  @NonNull
  public final LinearLayout tvLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUp;

  /**
   * zip is bound as a TextView like the other text fields and is the last lookup in bind, so it is
   * reported missing only when all ten earlier views exist.
   */
  @NonNull
  public final TextView zip;

  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnFollow,
      @NonNull InnerRecyclerView gridView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull LinearLayout tvLayout,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUp, @NonNull TextView zip) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.gridView = gridView;
    this.ivAvatar = ivAvatar;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLayout = tvLayout;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUp = tvUp;
    this.zip = zip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching left to the code below, the inflater returns the layout's own LinearLayout
    // root, which is what bind casts; had the inflater attached, it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnFollow";
      Button btnFollow = rootView.findViewById(R.id.btnFollow);
      if (btnFollow == null) {
        break missingId;
      }

      missingId = "gridView";
      InnerRecyclerView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      // This is the only lookup here with a snake-case ID, iv_avatar; the other IDs match their
      // field names exactly, so only for this view does the error name differ from the resource
      // name.
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvLayout";
      LinearLayout tvLayout = rootView.findViewById(R.id.tvLayout);
      if (tvLayout == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvUp";
      TextView tvUp = rootView.findViewById(R.id.tvUp);
      if (tvUp == null) {
        break missingId;
      }

      missingId = "zip";
      TextView zip = rootView.findViewById(R.id.zip);
      if (zip == null) {
        break missingId;
      }

      return new ItemSearchBinding((LinearLayout) rootView, btnFollow, gridView, ivAvatar,
          tvComment, tvContent, tvLayout, tvName, tvTime, tvType, tvUp, zip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
