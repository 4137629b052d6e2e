/*
 * Binds the item_option layout to a field for its tvContent text. Instances come from inflating
 * the layout or from bind on an existing root; bind throws when tvContent cannot be found under
 * that root.
 */
package com.pellebex.qmliketask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmliketask.R;

/**
 * View binding of R.layout.item_option.
 */
public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    String id;
    // One lookup; on a null result the block is left and the exception message ends in
    // "tvContent".
    missingId: {
      id = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemOptionBinding((LinearLayout) rootView, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
