/*
 * Exposes the two recycler views of the fragment_classify_pic layout, one for content and one for
 * a menu, under a LinearLayout root. inflate builds the tree and passes the root to bind. bind
 * finds recycler_view_content, then recycler_view_menu, by ID within that root. It stops with an
 * exception naming the first field it cannot fill. A returned binding therefore always has both
 * lists.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class FragmentClassifyPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  private FragmentClassifyPicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewContent, @NonNull RecyclerView recyclerViewMenu) {
    this.rootView = rootView;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewMenu = recyclerViewMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params are built from parent while it stays detached. The following
    // addView attaches it only when requested.
    View root = inflater.inflate(R.layout.fragment_classify_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyPicBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    // missingId is updated before each lookup, so a break reports the current view. If the content
    // list is present but the menu list is absent, the message names "recyclerViewMenu".
    missingId: {
      missingId = "recyclerViewContent";
      // findViewById searches only this root's subtree. Layouts elsewhere that reuse these IDs do
      // not interfere.
      RecyclerView recyclerViewContent = rootView.findViewById(R.id.recycler_view_content);
      if (recyclerViewContent == null) {
        break missingId;
      }

      missingId = "recyclerViewMenu";
      RecyclerView recyclerViewMenu = rootView.findViewById(R.id.recycler_view_menu);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentClassifyPicBinding((LinearLayout) rootView, recyclerViewContent,
          recyclerViewMenu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
