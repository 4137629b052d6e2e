/*
 * Gives typed access to the dialog_sort_post layout: a LinearLayoutCompat root holding three
 * LinearLayout containers and three text views. inflate creates the tree and passes it to bind,
 * which checks all six ids in a fixed order. bind returns a binding only when every id resolves
 * and otherwise throws NullPointerException with the first missing id's entry name. The binding
 * keeps no state beyond these final references.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;

public final class DialogSortPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llReadDuration;

  @NonNull
  public final TextView tvGrid;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvReadDuration;

  private DialogSortPostBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayout llGrid,
      @NonNull LinearLayout llList, @NonNull LinearLayout llReadDuration, @NonNull TextView tvGrid,
      @NonNull TextView tvList, @NonNull TextView tvReadDuration) {
    this.rootView = rootView;
    this.llGrid = llGrid;
    this.llList = llList;
    this.llReadDuration = llReadDuration;
    this.tvGrid = tvGrid;
    this.tvList = tvList;
    this.tvReadDuration = tvReadDuration;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived for the root. The manual addView
    // below attaches it, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sort_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortPostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The three containers are looked up before the three text views. If llReadDuration and tvGrid
    // are both absent, llReadDuration is the one reported.
    missingId: {
      id = R.id.llGrid;
      LinearLayout llGrid = rootView.findViewById(id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.llReadDuration;
      LinearLayout llReadDuration = rootView.findViewById(id);
      if (llReadDuration == null) {
        break missingId;
      }

      id = R.id.tvGrid;
      TextView tvGrid = rootView.findViewById(id);
      if (tvGrid == null) {
        break missingId;
      }

      id = R.id.tvList;
      TextView tvList = rootView.findViewById(id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tvReadDuration;
      TextView tvReadDuration = rootView.findViewById(id);
      if (tvReadDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a plain LinearLayout or any other root fails this
      // cast.
      return new DialogSortPostBinding((LinearLayoutCompat) rootView, llGrid, llList,
          llReadDuration, tvGrid, tvList, tvReadDuration);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
