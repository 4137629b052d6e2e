/*
 * Binds layout dialog_test: a ConstraintLayout root holding a FlowView, a ProgressBar, three
 * TextViews and a LollipopFixedWebView. inflate builds the tree from dialog_test and passes its
 * root to bind. bind looks up six views by ID in field order and builds the binding only if all
 * are present. The field set and lookup order match DialogSelectUrlClassifyBinding, so a view
 * absent from this layout fails here under the same field name.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;
import com.pellebex.common.widget.LollipopFixedWebView;
import com.pellebex.common.widget.flowview.FlowView;

public final class DialogTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowView flowView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvCreateClassify;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Private; bind is the only caller and has already rejected null views, so every field is
   * non-null once built.
   */
  private DialogTestBinding(@NonNull ConstraintLayout rootView, @NonNull FlowView flowView,
      @NonNull ProgressBar progressbar, @NonNull TextView tvCreateClassify,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.flowView = flowView;
    this.progressbar = progressbar;
    this.tvCreateClassify = tvCreateClassify;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: attachToParent true with a null parent makes addView throw
    // NullPointerException. With a non-null parent and false, the root only takes its layout
    // params from parent.
    View root = inflater.inflate(R.layout.dialog_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first view that is not found, for the error message.
    int id;
    String missingName;
    missingId: {
      // The first null lookup ends the block. For example, if tvSave and webView are both absent,
      // missingName is "tvSave" when the break fires, and only that name reaches the message.
      id = R.id.flowView;
      missingName = "flowView";
      FlowView flowView = rootView.findViewById(id);
      if (flowView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      missingName = "progressbar";
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvCreateClassify;
      missingName = "tvCreateClassify";
      TextView tvCreateClassify = rootView.findViewById(id);
      if (tvCreateClassify == null) {
        break missingId;
      }

      id = R.id.tvSave;
      missingName = "tvSave";
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      missingName = "webView";
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException here after all lookups passed.
      return new DialogTestBinding((ConstraintLayout) rootView, flowView, progressbar,
          tvCreateClassify, tvSave, tvTitle, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
