/*
 * Binds the item_download_page layout: a ConstraintLayout holding an EditText, two ImageViews and
 * a TextView. It can be inflated on its own, and FragmentWebBinding also binds it as the nested
 * layoutPage. inflate builds the tree and calls bind. bind checks the four ids in order and either
 * returns the binding or throws naming the first missing one.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class ItemDownloadPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPage;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final TextView tvConfirm;

  private ItemDownloadPageBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPage,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etPage = etPage;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually after inflating unattached, so bind always receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.item_download_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadPageBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with missingId naming the absent view.
    String missingId;
    missing: {
      missingId = "etPage";
      // When called from FragmentWebBinding.bind, rootView is the included layoutPage view, so
      // these ids are searched only within it.
      EditText etPage = rootView.findViewById(R.id.etPage);
      if (etPage == null) {
        break missing;
      }

      missingId = "ivNext";
      ImageView ivNext = rootView.findViewById(R.id.ivNext);
      if (ivNext == null) {
        break missing;
      }

      missingId = "ivPre";
      ImageView ivPre = rootView.findViewById(R.id.ivPre);
      if (ivPre == null) {
        break missing;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missing;
      }

      // All four lookups succeeded. With several ids absent, for example ivNext and tvConfirm, the
      // thrown message names ivNext.
      return new ItemDownloadPageBinding((ConstraintLayout) rootView, etPage, ivNext, ivPre,
          tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
