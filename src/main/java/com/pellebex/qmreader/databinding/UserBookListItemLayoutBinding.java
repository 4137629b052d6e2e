/*
 * Binds the user_book_list_item_layout row, which has a name, a description, a like button and a
 * nested RecyclerView of images. inflate builds the row and passes its root to bind. bind looks up
 * the four children in the order desc, imageList, likeBtn, name. It returns a holder of final
 * references, or throws naming the first child it could not find.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class UserBookListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * A nested RecyclerView. This class only holds the reference; the adapter and layout manager
   * must be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final Button likeBtn;

  @NonNull
  public final TextView name;

  private UserBookListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull RecyclerView imageList, @NonNull Button likeBtn, @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.imageList = imageList;
    this.likeBtn = likeBtn;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBookListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBookListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row can be handed to a container, such as a RecyclerView,
    // that adds it itself; it is added here only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_book_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBookListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report which view is missing.
    int id;
    String missingName;
    // The shared id and missingName are overwritten before each lookup, so after a break they
    // always describe the view that failed, e.g. "likeBtn" when only that button is absent.
    missingId: {
      id = R.id.desc;
      missingName = "desc";
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image_list;
      missingName = "imageList";
      RecyclerView imageList = (RecyclerView) rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.like_btn;
      missingName = "likeBtn";
      Button likeBtn = (Button) rootView.findViewById(id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.name;
      missingName = "name";
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // All four views exist at this point. The root is cast to LinearLayout, so a different root
      // type throws ClassCastException.
      return new UserBookListItemLayoutBinding((LinearLayout) rootView, desc, imageList, likeBtn,
          name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
