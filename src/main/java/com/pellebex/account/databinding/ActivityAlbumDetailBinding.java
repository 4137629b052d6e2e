/*
 * Wraps an activity_album_detail view so callers reach its five child views as typed fields. Both
 * inflate methods funnel into bind, which checks the five ids and builds the object only when
 * every one is found. bind keeps the numeric id of the view being searched and converts it to a
 * name only when a lookup fails.
 */
package com.pellebex.account.databinding;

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

import com.pellebex.account.R;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;

/**
 * Holds the views of R.layout.activity_album_detail: the album header and its product list.
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView face;

  @NonNull
  public final Button likeBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  private ActivityAlbumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc,
      @NonNull ImageView face,
      @NonNull Button likeBtn,
      @NonNull TextView name,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.desc = desc;
    this.face = face;
    this.likeBtn = likeBtn;
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being searched, so after a break it identifies the first missing
    // view. Later views are not checked.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.face;
      ImageView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      Button likeBtn = rootView.findViewById(id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RefreshRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityAlbumDetailBinding((LinearLayout) rootView, desc, face, likeBtn, name, recyclerView);
    }
    // The name is looked up only on failure. For example, if likeBtn is missing, id is
    // R.id.likeBtn, and its entry name gives the message Missing required view with ID: likeBtn.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
