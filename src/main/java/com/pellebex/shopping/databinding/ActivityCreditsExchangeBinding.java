/*
 * Wraps the inflated credits-exchange layout so callers reach its five child views through typed
 * final fields. Both inflate overloads end in bind, and bind can also be called on an existing
 * view. It checks every child before constructing, so a returned binding never holds a null view.
 */
package com.pellebex.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.shopping.R;

public final class ActivityCreditsExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView face;

  @NonNull
  public final RefreshRecyclerView listLayout;

  @NonNull
  public final Button myJifenRecord;

  @NonNull
  public final TextView name;

  private ActivityCreditsExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView face, @NonNull RefreshRecyclerView listLayout,
      @NonNull Button myJifenRecord, @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.face = face;
    this.listLayout = listLayout;
    this.myJifenRecord = myJifenRecord;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through inflate keeps the returned view as the layout
    // root that bind expects; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_credits_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsExchangeBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its field name.
    String missingId;
    // missingId is set before each lookup, so a break names the view just tried: with desc present
    // and listLayout absent, the message ends in "listLayout", the field name rather than the
    // resource id.
    missingId: {
      missingId = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "face";
      ImageView face = rootView.findViewById(R.id.face);
      if (face == null) {
        break missingId;
      }

      missingId = "listLayout";
      RefreshRecyclerView listLayout = rootView.findViewById(R.id.list_layout);
      if (listLayout == null) {
        break missingId;
      }

      missingId = "myJifenRecord";
      Button myJifenRecord = rootView.findViewById(R.id.my_jifen_record);
      if (myJifenRecord == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new ActivityCreditsExchangeBinding((LinearLayout) rootView, desc, face, listLayout,
          myJifenRecord, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
