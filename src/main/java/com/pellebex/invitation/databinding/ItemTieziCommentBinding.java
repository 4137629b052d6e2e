/*
 * Binds the item_tiezi_comment layout: a LinearLayout root holding comment and like containers, a
 * page row with an EditText, previous, next and confirm text views, and a comment count. inflate
 * creates the tree and passes it to bind. bind resolves all ten children by id, sorted by name,
 * and stops at the first one absent. Otherwise it passes them to the private constructor. Every
 * field is final and non-null once the binding is built, so callers can use any of them without
 * checks.
 */
package com.pellebex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.invitation.R;

public final class ItemTieziCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText in this binding; the other children are LinearLayout containers and
   * TextViews.
   */
  @NonNull
  public final EditText etPage;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLikeUsers;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPrePage;

  /**
   * Arguments follow the same order as the lookups in bind: the root, then ten children.
   * Reordering one side without the other would silently swap views of the same type.
   */
  private ItemTieziCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText etPage, @NonNull LinearLayout llComments, @NonNull LinearLayout llLike, @NonNull LinearLayout llLikeUsers, @NonNull LinearLayout llPage, @NonNull TextView tvCommentCount, @NonNull TextView tvConfirm, @NonNull TextView tvNextPage, @NonNull TextView tvPage, @NonNull TextView tvPrePage) {
    this.rootView = rootView;
    this.etPage = etPage;
    this.llComments = llComments;
    this.llLike = llLike;
    this.llLikeUsers = llLikeUsers;
    this.llPage = llPage;
    this.tvCommentCount = tvCommentCount;
    this.tvConfirm = tvConfirm;
    this.tvNextPage = tvNextPage;
    this.tvPage = tvPage;
    this.tvPrePage = tvPrePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTieziCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTieziCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and bind then treats that root as the LinearLayout.
    View root = inflater.inflate(R.layout.item_tiezi_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTieziCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. For example, if et_page and
      // ll_comments exist but ll_like does not, the third break fires and the message names
      // ll_like.
      id = R.id.et_page;
      EditText etPage = rootView.findViewById(id);
      if (etPage == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = rootView.findViewById(id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_like_users;
      LinearLayout llLikeUsers = rootView.findViewById(id);
      if (llLikeUsers == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayout llPage = rootView.findViewById(id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = rootView.findViewById(id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_pre_page;
      TextView tvPrePage = rootView.findViewById(id);
      if (tvPrePage == null) {
        break missingId;
      }

      return new ItemTieziCommentBinding((LinearLayout) rootView, etPage, llComments, llLike, llLikeUsers, llPage, tvCommentCount, tvConfirm, tvNextPage, tvPage, tvPrePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
