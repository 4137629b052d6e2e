/*
 * Binds layout activity_select_url_classify, whose root is a NestedScrollView holding one required
 * FlowView. inflate builds the tree and passes its root to bind. bind finds the FlowView and
 * constructs the binding, or throws if the view is absent.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;
import com.pellebex.common.widget.flowview.FlowView;

public final class ActivitySelectUrlClassifyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlowView flowView;

  private ActivitySelectUrlClassifyBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowView flowView) {
    this.rootView = rootView;
    this.flowView = flowView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUrlClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUrlClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: parent may be null only when attachToParent is false, since addView is called
    // on it without a check.
    View root = inflater.inflate(R.layout.activity_select_url_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUrlClassifyBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first view that is not found, for the error message.
    int id;
    String missingName;
    // With a single lookup, the only message this can throw is "Missing required view with ID:
    // flowView". A root that is not a NestedScrollView instead fails the cast below with
    // ClassCastException.
    missingId: {
      id = R.id.flowView;
      missingName = "flowView";
      FlowView flowView = rootView.findViewById(id);
      if (flowView == null) {
        break missingId;
      }

      return new ActivitySelectUrlClassifyBinding((NestedScrollView) rootView, flowView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
