/*
 * Holds the ten required child views of one topic post row from R.layout.item_topic_detail under a
 * LinearLayout root. The row covers the author's avatar, name and VIP marks, the date, a follow
 * button, the post text, a nested image list, and the hit and comment counts. inflate inflates the
 * row, attaches it only if asked and then passes it to bind. bind checks the views one at a time
 * in declaration order and stops at the first one that is absent, throwing a NullPointerException
 * that names it. Only bind calls the private constructor, so every instance has all ten views
 * non-null.
 */
package com.pellebex.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.topic.R;

/**
 * View binding of R.layout.item_topic_detail.
 */
public final class ItemTopicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final RecyclerView rvIamges;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, and reached only from bind after every lookup has returned a non-null view.
   */
  private ItemTopicDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull ImageView ivVip, @NonNull TextView tvVip, @NonNull TextView tvDate, @NonNull Button btnFollow, @NonNull TextView tvBookDesc, @NonNull RecyclerView rvIamges, @NonNull TextView tvHit, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.ivVip = ivVip;
    this.tvVip = tvVip;
    this.tvDate = tvDate;
    this.btnFollow = btnFollow;
    this.tvBookDesc = tvBookDesc;
    this.rvIamges = rvIamges;
    this.tvHit = tvHit;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that the parent only supplies layout parameters. A parent
    // is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicDetailBinding bind(@NonNull View rootView) {
    // id holds the name of the lookup in progress. Any failed lookup breaks out of the block to
    // the single throw below. For example, if the first five views are found and btnFollow is not,
    // the message reads "Missing required view with ID: btnFollow", and the four views after it
    // are never looked up.
    String id;
    missingId: {
      id = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      id = "ivVip";
      ImageView ivVip = rootView.findViewById(R.id.ivVip);
      if (ivVip == null) {
        break missingId;
      }

      id = "tvVip";
      TextView tvVip = rootView.findViewById(R.id.tvVip);
      if (tvVip == null) {
        break missingId;
      }

      id = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = "btnFollow";
      Button btnFollow = rootView.findViewById(R.id.btnFollow);
      if (btnFollow == null) {
        break missingId;
      }

      id = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(R.id.tvBookDesc);
      if (tvBookDesc == null) {
        break missingId;
      }

      // The name is spelled exactly as the layout ID, so it must stay the same as R.id.rvIamges
      // for the lookup and the error message to match.
      id = "rvIamges";
      RecyclerView rvIamges = rootView.findViewById(R.id.rvIamges);
      if (rvIamges == null) {
        break missingId;
      }

      id = "tvHit";
      TextView tvHit = rootView.findViewById(R.id.tvHit);
      if (tvHit == null) {
        break missingId;
      }

      id = "tvComment";
      TextView tvComment = rootView.findViewById(R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new ItemTopicDetailBinding((LinearLayout) rootView, ivAvatar, tvUserName, ivVip, tvVip, tvDate, btnFollow, tvBookDesc, rvIamges, tvHit, tvComment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
