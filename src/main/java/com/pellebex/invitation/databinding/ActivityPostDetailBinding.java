/*
 * Binds the post detail layout to typed fields: buttons, the title bar, the back icon, the
 * refreshable list, two clickable rows, three texts, and the included reply layout as its own
 * binding. inflate creates the layout detached, adds it to the parent on request, and calls bind.
 * bind looks up each view in the fixed order of the constructor's parameters, leaving id at the
 * one being tried. The first view not found ends the block, and bind throws a NullPointerException
 * with that ID's resource name. Once all lookups pass, it builds the binding with the root cast to
 * RelativeLayout.
 */
package com.pellebex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.invitation.R;
import com.pellebex.label.databinding.LayoutLabelReplyBinding;

public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnReaded;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RefreshRecyclerView listLayout;

  /**
   * This field holds a nested binding for the included reply layout, not a View, so its own views
   * are reached through it.
   */
  @NonNull
  public final LayoutLabelReplyBinding replyLayout;

  @NonNull
  public final RelativeLayout rlGoRead;

  @NonNull
  public final RelativeLayout rlSaveImage;

  @NonNull
  public final TextView tvAiRead;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSaveImage;

  private ActivityPostDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk, @NonNull Button btnReaded, @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivLeft, @NonNull RefreshRecyclerView listLayout, @NonNull LayoutLabelReplyBinding replyLayout, @NonNull RelativeLayout rlGoRead, @NonNull RelativeLayout rlSaveImage, @NonNull TextView tvAiRead, @NonNull TextView tvRight, @NonNull TextView tvSaveImage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReaded = btnReaded;
    this.clTitleBar = clTitleBar;
    this.ivLeft = ivLeft;
    this.listLayout = listLayout;
    this.replyLayout = replyLayout;
    this.rlGoRead = rlGoRead;
    this.rlSaveImage = rlSaveImage;
    this.tvAiRead = tvAiRead;
    this.tvRight = tvRight;
    this.tvSaveImage = tvSaveImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the eleven lookups jump to the throw; for example, a missing
    // tv_ai_read skips the three remaining lookups and names tv_ai_read.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_readed;
      Button btnReaded = rootView.findViewById(id);
      if (btnReaded == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = rootView.findViewById(id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.list_layout;
      RefreshRecyclerView listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      // The included layout is found here as a plain View, whatever its root type is.
      View replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }
      // The binding of the included layout is built as soon as its root is found, before the
      // lookups after it run.
      LayoutLabelReplyBinding binding_replyLayout = LayoutLabelReplyBinding.bind(replyLayout);

      id = R.id.rl_go_read;
      RelativeLayout rlGoRead = rootView.findViewById(id);
      if (rlGoRead == null) {
        break missingId;
      }

      id = R.id.rl_save_image;
      RelativeLayout rlSaveImage = rootView.findViewById(id);
      if (rlSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_ai_read;
      TextView tvAiRead = rootView.findViewById(id);
      if (tvAiRead == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = rootView.findViewById(id);
      if (tvSaveImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException; every reference
      // passed here was checked for null above.
      return new ActivityPostDetailBinding((RelativeLayout) rootView, btnOk, btnReaded, clTitleBar, ivLeft, listLayout, binding_replyLayout, rlGoRead, rlSaveImage, tvAiRead, tvRight, tvSaveImage);
    }
    // The name is resolved only on failure, from whichever ID id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
