/*
 * Binds the activity_questions layout, whose root is a ConstraintLayout holding a FrameLayout and
 * a RecyclerView. inflate creates the tree and forwards it to bind. bind looks up flAd and then
 * recyclerView, and returns a holder only if both exist.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ActivityQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies layout parameters only. Attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The lookups run in field order, so a layout missing both children reports 'flAd', the
      // first one checked, and recyclerView is never searched.
      id = R.id.flAd;
      missingId = "flAd";
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; any other top element raises ClassCastException
      // here, after both children were found.
      return new ActivityQuestionsBinding((ConstraintLayout) rootView, flAd, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
