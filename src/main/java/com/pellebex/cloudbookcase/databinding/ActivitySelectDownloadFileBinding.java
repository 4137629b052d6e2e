/*
 * Binds the activity_select_download_file layout: a LinearLayout root holding a HeadView, a
 * RecyclerView and a select-all TextView. inflate builds the view tree and hands its root to bind.
 * bind finds the three children by id and either returns a binding with all fields set or throws,
 * naming the first one that is missing.
 */
package com.pellebex.cloudbookcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.cloudbookcase.R;
import com.pellebex.common.widget.HeadView;

public final class ActivitySelectDownloadFileBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadView actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectAll;

  private ActivitySelectDownloadFileBinding(@NonNull LinearLayout rootView,
      @NonNull HeadView actionBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDownloadFileBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first view that is missing.
    String missingName;
    // Lookups run in the order actionBar, recyclerView, tvSelectAll. If several views are absent,
    // only the first of them in this order is reported.
    missingId: {
      missingName = "actionBar";
      HeadView actionBar = rootView.findViewById(R.id.action_bar);
      if (actionBar == null) {
        break missingId;
      }

      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingName = "tvSelectAll";
      TextView tvSelectAll = rootView.findViewById(R.id.tvSelectAll);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new ActivitySelectDownloadFileBinding((LinearLayout) rootView, actionBar, recyclerView,
          tvSelectAll);
    }
    // Reached only through a break; missingName then holds the name assigned just before the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
