/*
 * Holds typed references to the views of R.layout.activity_new_signin, whose root is a
 * NestedScrollView. A caller gets an instance in one of two ways: through inflate, which inflates
 * the layout, optionally attaches it to a parent and then passes the root to bind, or by calling
 * bind directly on a view tree that already exists. bind looks up the eight required children by
 * ID in a fixed order and throws on the first one it cannot find. Only bind calls the private
 * constructor, and only after every lookup has succeeded, so every instance holds all of its views
 * non-null.
 */
package com.pellebex.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellebex.signin.R;

/**
 * Binds R.layout.activity_new_signin: the sign-in result (message, avatar, level, stats grid, VIP hint, recommended books).
 */
public final class ActivityNewSigninBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView face;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVipHint;

  /**
   * Private, so an instance only comes from bind, which passes views that have already been
   * checked for null.
   */
  private ActivityNewSigninBinding(@NonNull NestedScrollView rootView, @NonNull ImageView face, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewInfo, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvMessage, @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.face = face;
    this.recyclerView = recyclerView;
    this.recyclerViewInfo = recyclerViewInfo;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvMessage = tvMessage;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent set to false, so the parent only supplies layout
    // parameters; attaching is done afterwards by addView. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSigninBinding bind(@NonNull View rootView) {
    // missingId always holds the name of the view being looked up at that moment. A failed lookup
    // breaks out of the labelled block to the single throw, so the message names the first absent
    // view. For example, if face, recyclerView, recyclerViewInfo and tvLevel1 are found but
    // tvLevel2 is not, the message is "Missing required view with ID: tvLevel2".
    String missingId;
    missingId: {
      missingId = "face";
      ImageView face = rootView.findViewById(R.id.face);
      if (face == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "recyclerViewInfo";
      RecyclerView recyclerViewInfo = rootView.findViewById(R.id.recyclerViewInfo);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      missingId = "tvLevel1";
      TextView tvLevel1 = rootView.findViewById(R.id.tvLevel1);
      if (tvLevel1 == null) {
        break missingId;
      }

      missingId = "tvLevel2";
      TextView tvLevel2 = rootView.findViewById(R.id.tvLevel2);
      if (tvLevel2 == null) {
        break missingId;
      }

      missingId = "tvLevel3";
      TextView tvLevel3 = rootView.findViewById(R.id.tvLevel3);
      if (tvLevel3 == null) {
        break missingId;
      }

      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      missingId = "tvVipHint";
      TextView tvVipHint = rootView.findViewById(R.id.tvVipHint);
      if (tvVipHint == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a NestedScrollView; calling bind on any
      // other root type throws a ClassCastException here, after all lookups have passed.
      return new ActivityNewSigninBinding((NestedScrollView) rootView, face, recyclerView, recyclerViewInfo, tvLevel1, tvLevel2, tvLevel3, tvMessage, tvVipHint);
    }
    // Only a break from the block above reaches this line, because the block otherwise ends in a
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
