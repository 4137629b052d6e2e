/*
 * Binds the fragment_book_dynamic layout, whose root is a LinearLayout, to fields for a no-data
 * panel, a RecyclerView inside a SmartRefreshLayout, and a tip text. Inflating always goes through
 * bind. Bind fills the four children by id in a fixed order, so a binding exists only when all
 * four are present. A missing child ends in a NullPointerException that names it.
 */
package com.cybetix.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.bookstore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBookDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tip;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private FragmentBookDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNodata, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tip) {
    this.rootView = rootView;
    this.llNodata = llNodata;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps parent's layout params while deferring the attach. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_book_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDynamicBinding bind(@NonNull View rootView) {
    String missingId;
    // The first lookup that fails breaks out with missingId already set to that field's name, and
    // later lookups are skipped.
    missingId: {
      missingId = "llNodata";
      // The layout id is ll_nodata but the field is llNodata; the error message uses the field
      // name, not the id.
      LinearLayout llNodata = rootView.findViewById(R.id.ll_nodata);
      if (llNodata == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "tip";
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentBookDynamicBinding((LinearLayout) rootView, llNodata, recyclerView,
          refreshLayout, tip);
    }
    // For example, a layout lacking the tip view ends here with "Missing required view with ID:
    // tip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
