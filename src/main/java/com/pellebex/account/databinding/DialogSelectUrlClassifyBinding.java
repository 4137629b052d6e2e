/*
 * Holds typed references to six required views of the dialog_select_url_classify layout under its
 * ConstraintLayout root: a FlowView, a progress bar, three text views and a LollipopFixedWebView.
 * inflate creates the tree and passes it to bind, which looks up each view in a fixed order. It
 * builds the binding only when all six are found. Every field is final and set once in the private
 * constructor, so a binding always refers to the views of the single tree it was built from.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellebex.account.R;
import com.pellebex.common.widget.LollipopFixedWebView;
import com.pellebex.common.widget.flowview.FlowView;

public final class DialogSelectUrlClassifyBinding implements ViewBinding {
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

  private DialogSelectUrlClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowView flowView, @NonNull ProgressBar progressbar,
      @NonNull TextView tvCreateClassify, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull LollipopFixedWebView webView) {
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
  public static DialogSelectUrlClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUrlClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for the root's layout params. Attaching happens by hand
    // below, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_url_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUrlClassifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in constructor-argument order, and the block is left at the first null. If both
    // tvSave and webView are absent, only tvSave is reported.
    missingId: {
      id = R.id.flowView;
      FlowView flowView = rootView.findViewById(id);
      if (flowView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvCreateClassify;
      TextView tvCreateClassify = rootView.findViewById(id);
      if (tvCreateClassify == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new DialogSelectUrlClassifyBinding((ConstraintLayout) rootView, flowView, progressbar,
          tvCreateClassify, tvSave, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
