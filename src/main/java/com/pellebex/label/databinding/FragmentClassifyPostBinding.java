/*
 * Binds the fragment_classify_post layout, a LinearLayout root with two RecyclerViews under ids
 * recycler_view_content and recycler_view_menu. It uses the same ids and field names as
 * FragmentClassifyPicBinding but a different layout resource. Because the constructor is private,
 * instances come only through bind, called directly or after inflate builds the layout. The two
 * lookups run in a fixed order, and the first missing id aborts with a NullPointerException naming
 * the field, so both fields are non-null in any instance.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class FragmentClassifyPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  private FragmentClassifyPostBinding(@NonNull LinearLayout rootView,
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
  public static FragmentClassifyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived for the root, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_classify_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyPostBinding bind(@NonNull View rootView) {
    // Breaks out with missingId naming the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.recycler_view_content;
      missingId = "recyclerViewContent";
      RecyclerView recyclerViewContent = rootView.findViewById(id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_menu;
      missingId = "recyclerViewMenu";
      RecyclerView recyclerViewMenu = rootView.findViewById(id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      return new FragmentClassifyPostBinding((LinearLayout) rootView, recyclerViewContent,
          recyclerViewMenu);
    }
    // Example: if both RecyclerViews are missing, only recyclerViewContent is named, because its
    // check breaks first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
