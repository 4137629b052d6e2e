/*
 * Gives typed access to the five required children of the activity_select_path layout, whose root
 * is a LinearLayout: a HeadView, a path LinearLayout, a RecyclerView and two TextViews. inflate
 * creates the view tree, and bind resolves each child by ID and throws at the first one that is
 * missing. All five IDs are also looked up by the activity_import_book binding.
 */
package com.pellebex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.HeadView;
import com.pellebex.community.R;

public final class ActivitySelectPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView actionBar;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final RecyclerView recyclerViewDir;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPre;

  /**
   * Private so that instances exist only through bind, which passes in views it has already
   * checked for null.
   */
  private ActivitySelectPathBinding(@NonNull LinearLayout rootView, @NonNull HeadView actionBar,
      @NonNull LinearLayout llPath, @NonNull RecyclerView recyclerViewDir,
      @NonNull TextView tvPath, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.llPath = llPath;
    this.recyclerViewDir = recyclerViewDir;
    this.tvPath = tvPath;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, not the parent, so its cast to LinearLayout applies
    // to the layout's own root element.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPathBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // For a layout without R.id.recycler_view_dir, actionBar and llPath are found first, then the
    // block breaks with missingId set to "recyclerViewDir".
    missingId: {
      missingId = "actionBar";
      HeadView actionBar = rootView.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "llPath";
      LinearLayout llPath = rootView.findViewById(R.id.ll_path);
      if (llPath == null) {
        break missingId;
      }

      missingId = "recyclerViewDir";
      RecyclerView recyclerViewDir = rootView.findViewById(R.id.recycler_view_dir);
      if (recyclerViewDir == null) {
        break missingId;
      }

      missingId = "tvPath";
      TextView tvPath = rootView.findViewById(R.id.tv_path);
      if (tvPath == null) {
        break missingId;
      }

      missingId = "tvPre";
      TextView tvPre = rootView.findViewById(R.id.tv_pre);
      if (tvPre == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySelectPathBinding((LinearLayout) rootView, actionBar, llPath,
          recyclerViewDir, tvPath, tvPre);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
