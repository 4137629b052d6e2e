/*
 * Gives typed access to a layout whose LinearLayout root holds one RefreshRecyclerView. Both
 * inflate overloads funnel into bind, which looks the list up once and fails fast if it is absent.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.shopping.R;

public final class ActivityMyJiFenRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecyclerView list;

  private ActivityMyJiFenRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyJiFenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyJiFenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind always receives the inflated layout root;
    // passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_my_ji_fen_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyJiFenRecordBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    missingId: {
      missingId = "list";
      RefreshRecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityMyJiFenRecordBinding((LinearLayout) rootView, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
