/*
 * Wraps the view tree of the singnin_rank_item_layout resource, a LinearLayout root, and keeps
 * final references to its five id-tagged views. These are three TextViews, an ImageView and a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind looks up each view once, in
 * a fixed order, and refuses to build the holder if any is absent.
 */
package com.pellebex.qmreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.qmreader.R;

public final class SingninRankItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RelativeLayout textLayout;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private SingninRankItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView rank,
      @NonNull RelativeLayout textLayout) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.rank = rank;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingninRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingninRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns this layout's root for bind; a non-null parent still determines its
    // LayoutParams.
    View root = inflater.inflate(R.layout.singnin_rank_item_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingninRankItemLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup records its field name and breaks to the throw, so either all five fields
    // are set or none are.
    String missingId;
    missingId: {
      TextView desc = (TextView) rootView.findViewById(R.id.desc);
      if (desc == null) {
        missingId = "desc";
        break missingId;
      }
      // icon must be an ImageView; any other type under that id throws ClassCastException.
      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }
      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      TextView rank = (TextView) rootView.findViewById(R.id.rank);
      if (rank == null) {
        missingId = "rank";
        break missingId;
      }
      // text_layout must be a RelativeLayout for this cast to pass.
      RelativeLayout textLayout = (RelativeLayout) rootView.findViewById(R.id.text_layout);
      if (textLayout == null) {
        missingId = "textLayout";
        break missingId;
      }
      // Also needs the root to be a LinearLayout, or the cast throws.
      return new SingninRankItemLayoutBinding((LinearLayout) rootView, desc, icon, name, rank,
          textLayout);
    }
    // Example: with desc present but both icon and rank absent, the message names icon, because it
    // is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
