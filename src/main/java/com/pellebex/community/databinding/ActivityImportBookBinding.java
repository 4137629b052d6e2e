/*
 * Gives typed access to the seven required children of the activity_import_book layout, whose root
 * is a LinearLayout: a HeadView, a Button, a path LinearLayout, two RecyclerViews and two
 * TextViews. inflate builds the tree from that layout and passes it to bind. bind resolves each
 * child by ID in declaration order and stops at the first one that is absent. Five of these IDs
 * (action_bar, ll_path, recycler_view_dir, tv_path and tv_pre) are also looked up by the
 * activity_select_path binding.
 */
package com.pellebex.community.databinding;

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

import com.pellebex.common.widget.HeadView;
import com.pellebex.community.R;

public final class ActivityImportBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView actionBar;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final RecyclerView recyclerViewDir;

  @NonNull
  public final RecyclerView recyclerViewResult;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPre;

  private ActivityImportBookBinding(@NonNull LinearLayout rootView, @NonNull HeadView actionBar,
      @NonNull Button btnImport, @NonNull LinearLayout llPath,
      @NonNull RecyclerView recyclerViewDir, @NonNull RecyclerView recyclerViewResult,
      @NonNull TextView tvPath, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnImport = btnImport;
    this.llPath = llPath;
    this.recyclerViewDir = recyclerViewDir;
    this.recyclerViewResult = recyclerViewResult;
    this.tvPath = tvPath;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBookBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // The labeled block turns each failed lookup into a jump past the return, so the throw below
    // runs only once some ID is missing. The lookups stop there and later views are never
    // searched.
    missingId: {
      // The message uses the field name, not the resource name: a layout without R.id.action_bar
      // yields "Missing required view with ID: actionBar".
      missingId = "actionBar";
      HeadView actionBar = rootView.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnImport";
      Button btnImport = rootView.findViewById(R.id.btn_import);
      if (btnImport == null) {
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

      missingId = "recyclerViewResult";
      RecyclerView recyclerViewResult = rootView.findViewById(R.id.recycler_view_result);
      if (recyclerViewResult == null) {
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

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here even after every lookup succeeded.
      return new ActivityImportBookBinding((LinearLayout) rootView, actionBar, btnImport, llPath,
          recyclerViewDir, recyclerViewResult, tvPath, tvPre);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
