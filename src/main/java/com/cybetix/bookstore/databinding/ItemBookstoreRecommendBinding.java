/*
 * Binds the item_bookstore_recommend layout, a list item with sixteen required children under a
 * ConstraintLayout root: a button, three images, nine texts, a LinearLayout, a plain View and a
 * Space. inflate builds the view tree and passes its root to bind. bind resolves each child by ID
 * in field order and only then constructs the holder, so every public field is final and non-null.
 * If the root passed to bind lacks any of these IDs, bind throws instead of returning a partial
 * binding.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;

public final class ItemBookstoreRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivVip;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class the layout uses for line1.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvLastChapter;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  /**
   * A Space draws nothing, so it affects the item only through its size and visibility.
   */
  @NonNull
  public final Space vipSpace;

  /**
   * Private, so instances come only from bind after every child has been found. The argument order
   * must match the call in bind: many parameters share a type, and a swap would still compile.
   */
  private ItemBookstoreRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFollow, @NonNull ImageView ivAvatar, @NonNull ImageView ivBookCover,
      @NonNull ImageView ivVip, @NonNull View line1, @NonNull LinearLayout llBottom,
      @NonNull TextView tvBookDesc, @NonNull TextView tvBookName, @NonNull TextView tvComment,
      @NonNull TextView tvDate, @NonNull TextView tvHit, @NonNull TextView tvLastChapter,
      @NonNull TextView tvReadStatus, @NonNull TextView tvUserName, @NonNull TextView tvVip,
      @NonNull Space vipSpace) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivBookCover = ivBookCover;
    this.ivVip = ivVip;
    this.line1 = line1;
    this.llBottom = llBottom;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvHit = tvHit;
    this.tvLastChapter = tvLastChapter;
    this.tvReadStatus = tvReadStatus;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.vipSpace = vipSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookstoreRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookstoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced off lets the parent supply layout params, while the
    // returned view stays the item's own root, as bind and its ConstraintLayout cast expect. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bookstore_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookstoreRecommendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the same order as the fields. For example, if btnFollow and tvDate were
      // both absent, the message would name btnFollow, because the first failed lookup breaks out
      // before later ones run.
      id = R.id.btnFollow;
      missingId = "btnFollow";
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      missingId = "ivBookCover";
      ImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivVip;
      missingId = "ivVip";
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.line1;
      missingId = "line1";
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llBottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      missingId = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvComment;
      missingId = "tvComment";
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHit;
      missingId = "tvHit";
      TextView tvHit = rootView.findViewById(id);
      if (tvHit == null) {
        break missingId;
      }

      id = R.id.tvLastChapter;
      missingId = "tvLastChapter";
      TextView tvLastChapter = rootView.findViewById(id);
      if (tvLastChapter == null) {
        break missingId;
      }

      id = R.id.tvReadStatus;
      missingId = "tvReadStatus";
      TextView tvReadStatus = rootView.findViewById(id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVip;
      missingId = "tvVip";
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vipSpace;
      missingId = "vipSpace";
      Space vipSpace = rootView.findViewById(id);
      if (vipSpace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new ItemBookstoreRecommendBinding((ConstraintLayout) rootView, btnFollow, ivAvatar,
          ivBookCover, ivVip, line1, llBottom, tvBookDesc, tvBookName, tvComment, tvDate, tvHit,
          tvLastChapter, tvReadStatus, tvUserName, tvVip, vipSpace);
    }
    // Reached only through a break, so missingId holds the name of the first child not found, for
    // example "Missing required view with ID: tvHit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
