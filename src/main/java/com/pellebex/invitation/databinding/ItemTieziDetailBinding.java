/*
 * Binds the item_tiezi_detail layout, a LinearLayout root with seventeen required children: one
 * ImageView, two LinearLayout containers and fourteen TextViews, btn_follow among them. inflate
 * creates the tree and passes it to bind. bind resolves the children by id one after another, and
 * the first lookup that returns null sends control to a single error path that throws with that
 * view's resource name. The private constructor is called only when all seventeen are found, so
 * every public field of a built binding is non-null.
 */
package com.pellebex.invitation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.invitation.R;

public final class ItemTieziDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llAttach;

  @NonNull
  public final TextView tvAddBookList;

  @NonNull
  public final TextView tvAttachName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDig;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvJumpAd;

  @NonNull
  public final TextView tvOnlineRead;

  @NonNull
  public final TextView tvReadBook;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebRead;

  /**
   * Eighteen parameters: the root first, then the children in the order bind looks them up.
   * Fourteen of them share the TextView type, so a mismatch between the call and the signature
   * would still compile and would silently swap views.
   */
  private ItemTieziDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFollow, @NonNull ImageView ivFace, @NonNull LinearLayout llArticle, @NonNull LinearLayout llAttach, @NonNull TextView tvAddBookList, @NonNull TextView tvAttachName, @NonNull TextView tvAuthor, @NonNull TextView tvCollect, @NonNull TextView tvContent, @NonNull TextView tvDig, @NonNull TextView tvDownload, @NonNull TextView tvJumpAd, @NonNull TextView tvOnlineRead, @NonNull TextView tvReadBook, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvWebRead) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivFace = ivFace;
    this.llArticle = llArticle;
    this.llAttach = llAttach;
    this.tvAddBookList = tvAddBookList;
    this.tvAttachName = tvAttachName;
    this.tvAuthor = tvAuthor;
    this.tvCollect = tvCollect;
    this.tvContent = tvContent;
    this.tvDig = tvDig;
    this.tvDownload = tvDownload;
    this.tvJumpAd = tvJumpAd;
    this.tvOnlineRead = tvOnlineRead;
    this.tvReadBook = tvReadBook;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWebRead = tvWebRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ItemTieziDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTieziDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from the parent's type,
    // while false keeps it from attaching. The flag is honoured by the addView call below instead.
    View root = inflater.inflate(R.layout.item_tiezi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTieziDetailBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so whichever step breaks out, id still holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_follow;
      // findViewById is generic, so its result is cast to the declared type on assignment. A view
      // of an unrelated class under this id throws ClassCastException here, before the null check
      // is reached.
      TextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ll_article;
      LinearLayout llArticle = rootView.findViewById(id);
      if (llArticle == null) {
        break missingId;
      }

      id = R.id.ll_attach;
      LinearLayout llAttach = rootView.findViewById(id);
      if (llAttach == null) {
        break missingId;
      }

      id = R.id.tv_add_book_list;
      TextView tvAddBookList = rootView.findViewById(id);
      if (tvAddBookList == null) {
        break missingId;
      }

      id = R.id.tv_attach_name;
      TextView tvAttachName = rootView.findViewById(id);
      if (tvAttachName == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dig;
      TextView tvDig = rootView.findViewById(id);
      if (tvDig == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_jump_ad;
      TextView tvJumpAd = rootView.findViewById(id);
      if (tvJumpAd == null) {
        break missingId;
      }

      id = R.id.tv_online_read;
      TextView tvOnlineRead = rootView.findViewById(id);
      if (tvOnlineRead == null) {
        break missingId;
      }

      id = R.id.tv_read_book;
      TextView tvReadBook = rootView.findViewById(id);
      if (tvReadBook == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_read;
      TextView tvWebRead = rootView.findViewById(id);
      if (tvWebRead == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The root cast assumes the
      // layout's top element is a LinearLayout.
      return new ItemTieziDetailBinding((LinearLayout) rootView, btnFollow, ivFace, llArticle, llAttach, tvAddBookList, tvAttachName, tvAuthor, tvCollect, tvContent, tvDig, tvDownload, tvJumpAd, tvOnlineRead, tvReadBook, tvTime, tvTitle, tvWebRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name appended. For
    // example, a layout lacking tv_web_read reports that name after sixteen successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
