/*
 * Wraps the view tree of the reader_foot_layout resource and keeps final references to its five
 * id-tagged views: nextPage, pageInput, pageText, prePage and sureBtn. inflate creates the tree
 * and hands it to bind. bind looks up each view once, rejects the tree if any is absent, and
 * builds the holder. getRoot exposes the FrameLayout root.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class ReaderFootLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final EditText pageInput;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TextView prePage;

  @NonNull
  public final Button sureBtn;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private ReaderFootLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView nextPage,
      @NonNull EditText pageInput, @NonNull TextView pageText, @NonNull TextView prePage,
      @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.nextPage = nextPage;
    this.pageInput = pageInput;
    this.pageText = pageText;
    this.prePage = prePage;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's LayoutParams on the root
    // and returns the root itself; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.reader_foot_layout, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFootLayoutBinding bind(@NonNull View rootView) {
    // missingId is assigned only on the path that breaks out of the block, so the throw always
    // carries a name.
    String missingId;
    missingId: {
      TextView nextPage = (TextView) rootView.findViewById(R.id.next_page);
      if (nextPage == null) {
        missingId = "nextPage";
        break missingId;
      }
      // The cast requires page_input to be an EditText or a subclass of it; any other type throws
      // ClassCastException here.
      EditText pageInput = (EditText) rootView.findViewById(R.id.page_input);
      if (pageInput == null) {
        missingId = "pageInput";
        break missingId;
      }
      TextView pageText = (TextView) rootView.findViewById(R.id.page_text);
      if (pageText == null) {
        missingId = "pageText";
        break missingId;
      }
      TextView prePage = (TextView) rootView.findViewById(R.id.pre_page);
      if (prePage == null) {
        missingId = "prePage";
        break missingId;
      }
      Button sureBtn = (Button) rootView.findViewById(R.id.sure_btn);
      if (sureBtn == null) {
        missingId = "sureBtn";
        break missingId;
      }
      // Succeeds only when the root view is a FrameLayout.
      return new ReaderFootLayoutBinding((FrameLayout) rootView, nextPage, pageInput, pageText,
          prePage, sureBtn);
    }
    // Reached only through a break; for a tree with none of the five ids the message names
    // nextPage, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
