/*
 * Holds typed references to the views of the activity_download_center layout so callers need not
 * call findViewById themselves. Both inflate overloads inflate the layout detached and pass its
 * root to bind, and bind can also be called directly on a root that already holds this layout.
 * bind looks up each required view, wraps the included add-url sublayout in its own binding, and
 * either returns a complete instance or throws with the name of the first view it could not find.
 * Every public field is final and set once in the private constructor, so an instance never holds
 * a partial set of views.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.R;

public final class ActivityDownloadCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers get the concrete root type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloudBookcase;

  @NonNull
  public final Group groupBottom;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Layer layer;

  /**
   * Holds the wrapper returned by LayoutAddUrlBinding.bind for the included sublayout, not the
   * View found at R.id.layoutAddUrl.
   */
  @NonNull
  public final LayoutAddUrlBinding layoutAddUrl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCloudBookcase;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDownloadCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloudBookcase, @NonNull Group groupBottom, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull Layer layer, @NonNull LayoutAddUrlBinding layoutAddUrl,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCloudBookcase,
      @NonNull TextView tvConfirm, @NonNull TextView tvEdit, @NonNull TextView tvSelectAll,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCloudBookcase = btnCloudBookcase;
    this.groupBottom = groupBottom;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layer = layer;
    this.layoutAddUrl = layoutAddUrl;
    this.tabLayout = tabLayout;
    this.tvCloudBookcase = tvCloudBookcase;
    this.tvConfirm = tvConfirm;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the layout root, and bind needs the root. The parent, if any, still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_download_center, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadCenterBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // missingId is reassigned before every lookup, so on a break it names the view that failed.
    // For example, if R.id.tvConfirm is absent, btnCloudBookcase through tvCloudBookcase are
    // found, tvEdit onward are never looked up, and the message ends in tvConfirm.
    missingId: {
      missingId = "btnCloudBookcase";
      Button btnCloudBookcase = rootView.findViewById(R.id.btnCloudBookcase);
      if (btnCloudBookcase == null) {
        break missingId;
      }

      missingId = "groupBottom";
      Group groupBottom = rootView.findViewById(R.id.groupBottom);
      if (groupBottom == null) {
        break missingId;
      }

      missingId = "ivAdd";
      ImageView ivAdd = rootView.findViewById(R.id.ivAdd);
      if (ivAdd == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "layer";
      Layer layer = rootView.findViewById(R.id.layer);
      if (layer == null) {
        break missingId;
      }

      missingId = "layoutAddUrl";
      View layoutAddUrl = rootView.findViewById(R.id.layoutAddUrl);
      if (layoutAddUrl == null) {
        break missingId;
      }
      // Runs only after the included view was found, so this method never passes null to the
      // nested bind.
      LayoutAddUrlBinding bindingLayoutAddUrl = LayoutAddUrlBinding.bind(layoutAddUrl);

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvCloudBookcase";
      TextView tvCloudBookcase = rootView.findViewById(R.id.tvCloudBookcase);
      if (tvCloudBookcase == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tvEdit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvSelectAll";
      TextView tvSelectAll = rootView.findViewById(R.id.tvSelectAll);
      if (tvSelectAll == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDownloadCenterBinding((ConstraintLayout) rootView, btnCloudBookcase,
          groupBottom, ivAdd, ivBack, layer, bindingLayoutAddUrl, tabLayout, tvCloudBookcase,
          tvConfirm, tvEdit, tvSelectAll, viewPager);
    }
    // Reachable only through a break, so missingId is always set here. The exception reports a
    // layout lacking a required id, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
