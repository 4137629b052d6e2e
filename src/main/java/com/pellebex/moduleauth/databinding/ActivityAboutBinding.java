/*
 * View binding for the about-screen layout. `inflate` builds the view tree from
 * `R.layout.activity_about` and attaches it to a parent only when asked. `bind` then resolves each
 * child by id into final fields. A binding is only ever built with all six child views found;
 * otherwise `bind` throws and no binding is returned.
 */
package com.pellebex.moduleauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellebex.moduleauth.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvQm;

  @NonNull
  public final TextView tvSina;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llSina, @NonNull LinearLayout root, @NonNull TextView tvQm,
      @NonNull TextView tvSina, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llSina = llSina;
    this.root = root;
    this.tvQm = tvQm;
    this.tvSina = tvSina;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes `false` so the parent only supplies layout params; adding to the
    // parent happens below and needs a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Labelled block: any failed lookup breaks out with `missingId` still naming that view, and
    // the constructor call is reached only when all six lookups succeed. With several views
    // missing, the first in this order is the one reported.
    missingId: {
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "llSina";
      LinearLayout llSina = rootView.findViewById(R.id.llSina);
      if (llSina == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "tvQm";
      TextView tvQm = rootView.findViewById(R.id.tvQm);
      if (tvQm == null) {
        break missingId;
      }

      missingId = "tvSina";
      TextView tvSina = rootView.findViewById(R.id.tvSina);
      if (tvSina == null) {
        break missingId;
      }

      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(R.id.tvVersion);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the passed view to be a `LinearLayout`; any other root type throws
      // `ClassCastException` here rather than the missing-view error.
      return new ActivityAboutBinding((LinearLayout) rootView, ivLogo, llSina, root, tvQm, tvSina,
          tvVersion);
    }
    // Reached only through a `break`, e.g. a layout without `tvQm` yields "Missing required view
    // with ID: tvQm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
