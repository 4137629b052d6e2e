/*
 * Binds the page-navigation item layout: one container, two text views, a text input and a button,
 * all looked up by id and all required. The inflate overloads create the view and hand it to bind,
 * which checks each child in declaration order and throws naming the first absent one, so a
 * constructed binding never holds a null field.
 */
package com.pellebex.label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.label.R;

public final class ItemShoppingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFanye;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final EditText pageInput;

  @NonNull
  public final TextView prePage;

  @NonNull
  public final Button sureBtn;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private ItemShoppingPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFanye,
      @NonNull TextView nextPage, @NonNull EditText pageInput, @NonNull TextView prePage,
      @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.llFanye = llFanye;
    this.nextPage = nextPage;
    this.pageInput = pageInput;
    this.prePage = prePage;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while attachment is
    // done explicitly below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_shopping_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingPageBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // A break out of this labelled block skips the constructor and falls through to the throw,
    // carrying the most recently assigned name; if only sure_btn is absent, the message ends in
    // sureBtn.
    missingId: {
      missingId = "llFanye";
      LinearLayout llFanye = (LinearLayout) rootView.findViewById(R.id.ll_fanye);
      if (llFanye == null) {
        break missingId;
      }

      missingId = "nextPage";
      TextView nextPage = (TextView) rootView.findViewById(R.id.next_page);
      if (nextPage == null) {
        break missingId;
      }

      missingId = "pageInput";
      EditText pageInput = (EditText) rootView.findViewById(R.id.page_input);
      if (pageInput == null) {
        break missingId;
      }

      missingId = "prePage";
      TextView prePage = (TextView) rootView.findViewById(R.id.pre_page);
      if (prePage == null) {
        break missingId;
      }

      missingId = "sureBtn";
      Button sureBtn = (Button) rootView.findViewById(R.id.sure_btn);
      if (sureBtn == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout.
      return new ItemShoppingPageBinding((LinearLayout) rootView, llFanye, nextPage, pageInput,
          prePage, sureBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
