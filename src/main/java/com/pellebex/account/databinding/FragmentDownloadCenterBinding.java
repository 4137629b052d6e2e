/*
 * Gives typed access to eleven required views of the fragment_download_center layout under a
 * ConstraintLayout root. These include a TabLayout, a ViewPager2, image and text views, a button,
 * and the ConstraintLayout helpers Group and Layer. inflate creates the tree and always passes it
 * to bind. bind resolves every id in a fixed order and returns a binding only when all eleven
 * exist. On the first missing id it throws NullPointerException naming that id, so a returned
 * binding never has a null field.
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

public final class FragmentDownloadCenterBinding implements ViewBinding {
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

  private FragmentDownloadCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloudBookcase, @NonNull Group groupBottom, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull Layer layer, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCloudBookcase, @NonNull TextView tvConfirm, @NonNull TextView tvEdit,
      @NonNull TextView tvSelectAll, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCloudBookcase = btnCloudBookcase;
    this.groupBottom = groupBottom;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layer = layer;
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
  public static FragmentDownloadCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root without attaching it.
    // Attaching is done explicitly below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_download_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadCenterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow the constructor's argument order. If groupBottom and viewPager are both
    // missing, only groupBottom is named.
    missingId: {
      id = R.id.btnCloudBookcase;
      Button btnCloudBookcase = rootView.findViewById(id);
      if (btnCloudBookcase == null) {
        break missingId;
      }

      // Group and Layer are found by id like any other view in the tree, so the layout must
      // declare them or bind throws.
      id = R.id.groupBottom;
      Group groupBottom = rootView.findViewById(id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layer;
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCloudBookcase;
      TextView tvCloudBookcase = rootView.findViewById(id);
      if (tvCloudBookcase == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDownloadCenterBinding((ConstraintLayout) rootView, btnCloudBookcase,
          groupBottom, ivAdd, ivBack, layer, tabLayout, tvCloudBookcase, tvConfirm, tvEdit,
          tvSelectAll, viewPager);
    }
    // Reached only via a break, with id still holding the failed lookup. A missing tabLayout gives
    // "Missing required view with ID: tabLayout".
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
