/*
 * Gives typed access to the radio image, title and url views of one row for a visited page. The
 * inflate overloads build the layout and pass its root to bind. bind checks the three ids in order
 * and creates the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

/**
 * Holds the views of R.layout.item_web_collection: one visited page.
 */
public final class ItemWebCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private ItemWebCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radio,
      @NonNull TextView title,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.radio = radio;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params while inflating; attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_web_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run radio, title, then url, so when several views are absent only the first of
      // them is named.
      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new ItemWebCollectionBinding((LinearLayout) rootView, radio, title, url);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
