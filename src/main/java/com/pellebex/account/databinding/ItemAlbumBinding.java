/*
 * Gives typed access to the eight views of the album card layout, so callers need no lookups of
 * their own. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each required view by id in a fixed order and builds the binding only once all eight are found.
 * The first missing id stops the search and is reported by its resource name in a
 * NullPointerException. getRoot returns the same root view that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

/**
 * Holds the views of R.layout.item_album: one album card.
 */
public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final Button followBtn;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView userFace;

  @NonNull
  public final TextView userName;

  private ItemAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull Button delete,
      @NonNull Button followBtn,
      @NonNull RecyclerView imageList,
      @NonNull TextView name,
      @NonNull TextView tvDescription,
      @NonNull TextView tvTime,
      @NonNull ImageView userFace,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.delete = delete;
    this.followBtn = followBtn;
    this.imageList = imageList;
    this.name = name;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.userFace = userFace;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach, so the parent only supplies
    // layout params and the view is added by hand below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      Button followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.userFace;
      ImageView userFace = rootView.findViewById(id);
      if (userFace == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of any other type throws ClassCastException
      // instead of the missing-view error.
      return new ItemAlbumBinding((LinearLayout) rootView, delete, followBtn, imageList, name, tvDescription, tvTime, userFace, userName);
    }
    // Turns the numeric id into its entry name for the message; for example, a layout lacking the
    // follow button reports "Missing required view with ID: follow_btn".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
