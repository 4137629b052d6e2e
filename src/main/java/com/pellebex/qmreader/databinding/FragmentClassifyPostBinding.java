/*
 * Exposes the content and menu recycler views of the fragment_classify_post layout under a
 * LinearLayout root. inflate creates the view tree and sends its root through bind. bind looks up
 * recycler_view_content and then recycler_view_menu, storing each in a final field. It throws at
 * the first absent view, naming it, so a returned instance has both lists non-null.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The tree is attached by the addView below, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_classify_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyPostBinding bind(@NonNull View rootView) {
    // Reports the field name of the first missing view.
    String missingId;
    // A null lookup breaks to the throw with missingId still naming that view. For example, if
    // recycler_view_content is missing, the menu lookup never runs and the message ends in
    // "recyclerViewContent".
    missingId: {
      missingId = "recyclerViewContent";
      // The lookup is limited to this root's subtree, so other layouts that reuse the same IDs are
      // not affected.
      RecyclerView recyclerViewContent = rootView.findViewById(R.id.recycler_view_content);
      if (recyclerViewContent == null) {
        break missingId;
      }

      missingId = "recyclerViewMenu";
      RecyclerView recyclerViewMenu = rootView.findViewById(R.id.recycler_view_menu);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new FragmentClassifyPostBinding((LinearLayout) rootView, recyclerViewContent,
          recyclerViewMenu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
