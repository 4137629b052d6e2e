/*
 * Gives typed access to the one refresh button of an item_exchange_date row. Both inflate methods
 * inflate the layout and pass its root to bind, which returns an instance only when the button is
 * found and otherwise throws.
 */
package com.cybetix.qmlikecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybetix.qmlikecommon.R;

/**
 * Binds R.layout.item_exchange_date: the row that asks for another batch.
 */
public final class ItemExchangeDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  private ItemExchangeDateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefresh) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_exchange_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeDateBinding bind(@NonNull View rootView) {
    String missingId;
    // With only one required view, this block either returns the binding or falls through to the
    // throw naming btnRefresh.
    missingId: {
      missingId = "btnRefresh";
      TextView btnRefresh = rootView.findViewById(R.id.btnRefresh);
      if (btnRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemExchangeDateBinding((LinearLayout) rootView, btnRefresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
