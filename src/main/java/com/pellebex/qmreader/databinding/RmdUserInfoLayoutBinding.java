/*
 * Wraps the view tree of the rmd_user_info_layout resource and keeps final references to its seven
 * id-tagged views. These are four TextViews, a RecyclerView, a Button and an ImageView. inflate
 * creates the tree and passes it to bind. bind looks up each view once in a fixed order, stops at
 * the first one not found, and otherwise builds the holder. The holder is rooted at a
 * RelativeLayout that getRoot returns.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class RmdUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookListDesc;

  @NonNull
  public final TextView bookListName;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final Button likeBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userFace;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance has passed the seven null checks in bind.
   */
  private RmdUserInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookListDesc, @NonNull TextView bookListName,
      @NonNull RecyclerView imageList, @NonNull Button likeBtn, @NonNull TextView time,
      @NonNull ImageView userFace, @NonNull TextView userName) {
    this.rootView = rootView;
    this.bookListDesc = bookListDesc;
    this.bookListName = bookListName;
    this.imageList = imageList;
    this.likeBtn = likeBtn;
    this.time = time;
    this.userFace = userFace;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes yield no LayoutParams until it is added to a
   * parent.
   */
  @NonNull
  public static RmdUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmdUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RelativeLayout root instead of the parent; a non-null
    // parent still decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.rmd_user_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmdUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing stores its field name and breaks to the throw, so no partly
    // filled binding can be returned.
    String missingId;
    missingId: {
      TextView bookListDesc = (TextView) rootView.findViewById(R.id.book_list_desc);
      if (bookListDesc == null) {
        missingId = "bookListDesc";
        break missingId;
      }
      TextView bookListName = (TextView) rootView.findViewById(R.id.book_list_name);
      if (bookListName == null) {
        missingId = "bookListName";
        break missingId;
      }
      // image_list must be a RecyclerView or a subclass of it; any other view type throws
      // ClassCastException at this cast.
      RecyclerView imageList = (RecyclerView) rootView.findViewById(R.id.image_list);
      if (imageList == null) {
        missingId = "imageList";
        break missingId;
      }
      // The same applies to like_btn, which must be a Button.
      Button likeBtn = (Button) rootView.findViewById(R.id.like_btn);
      if (likeBtn == null) {
        missingId = "likeBtn";
        break missingId;
      }
      TextView time = (TextView) rootView.findViewById(R.id.time);
      if (time == null) {
        missingId = "time";
        break missingId;
      }
      // user_face must be an ImageView for the cast to succeed.
      ImageView userFace = (ImageView) rootView.findViewById(R.id.user_face);
      if (userFace == null) {
        missingId = "userFace";
        break missingId;
      }
      TextView userName = (TextView) rootView.findViewById(R.id.user_name);
      if (userName == null) {
        missingId = "userName";
        break missingId;
      }
      // Reached only when all seven views were found, and only if the root is a RelativeLayout.
      return new RmdUserInfoLayoutBinding((RelativeLayout) rootView, bookListDesc, bookListName,
          imageList, likeBtn, time, userFace, userName);
    }
    // Example: a tree holding every id except time and user_name reports time, since time is
    // checked before user_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
