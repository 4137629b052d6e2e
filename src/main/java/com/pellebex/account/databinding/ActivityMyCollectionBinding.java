/*
 * Holds typed references to the thirty-four required views of the activity_my_collection layout,
 * whose root is a RelativeLayout. Both inflate overloads inflate the layout detached and pass its
 * root to bind, and bind can also be called directly on a view that already holds this layout.
 * bind looks the views up one at a time in a fixed order, stops at the first missing one and
 * throws with its name, and otherwise hands all of them to the private constructor. A returned
 * instance therefore always has every field set.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.R;

public final class ActivityMyCollectionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the RelativeLayout type rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnAddCloud;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final Button btnDeleteBookMark;

  @NonNull
  public final Button btnDeletePost;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as ConstraintLayout, as is clHead. The view at R.id.ll_head must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final LinearLayout llUploadAndExport;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlMask;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAnime;

  @NonNull
  public final TextView tvAntiquity;

  @NonNull
  public final TextView tvCloudBookcase;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDescBottom;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFoodMenu;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final TextView tvNovel;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvWallpaper;

  /**
   * This is the older androidx ViewPager, not the ViewPager2 bound on the download center screen.
   * It takes a PagerAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes non-null views. Many parameters share
   * the TextView type, so reordering them here without matching the call in bind would still
   * compile but swap views silently, for example tvRank and tvRanking.
   */
  private ActivityMyCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnAddCloud, @NonNull Button btnCloud,
      @NonNull Button btnDeleteBookMark, @NonNull Button btnDeletePost, @NonNull Button btnSave,
      @NonNull Button btnSelectAll, @NonNull Button btnUpload, @NonNull ConstraintLayout clHead,
      @NonNull ImageView ivBack, @NonNull ImageView ivGuide, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout llHead, @NonNull LinearLayout llUploadAndExport,
      @NonNull RelativeLayout rlDownload, @NonNull RelativeLayout rlMask,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAnime, @NonNull TextView tvAntiquity,
      @NonNull TextView tvCloudBookcase, @NonNull TextView tvCollection,
      @NonNull TextView tvDescBottom, @NonNull TextView tvEdit, @NonNull TextView tvFile,
      @NonNull TextView tvFoodMenu, @NonNull TextView tvImages, @NonNull TextView tvNovel,
      @NonNull TextView tvRank, @NonNull TextView tvRanking, @NonNull TextView tvRecommend,
      @NonNull TextView tvSet, @NonNull TextView tvTopic, @NonNull TextView tvWallpaper,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddCloud = btnAddCloud;
    this.btnCloud = btnCloud;
    this.btnDeleteBookMark = btnDeleteBookMark;
    this.btnDeletePost = btnDeletePost;
    this.btnSave = btnSave;
    this.btnSelectAll = btnSelectAll;
    this.btnUpload = btnUpload;
    this.clHead = clHead;
    this.ivBack = ivBack;
    this.ivGuide = ivGuide;
    this.ivShare = ivShare;
    this.llHead = llHead;
    this.llUploadAndExport = llUploadAndExport;
    this.rlDownload = rlDownload;
    this.rlMask = rlMask;
    this.tabLayout = tabLayout;
    this.tvAnime = tvAnime;
    this.tvAntiquity = tvAntiquity;
    this.tvCloudBookcase = tvCloudBookcase;
    this.tvCollection = tvCollection;
    this.tvDescBottom = tvDescBottom;
    this.tvEdit = tvEdit;
    this.tvFile = tvFile;
    this.tvFoodMenu = tvFoodMenu;
    this.tvImages = tvImages;
    this.tvNovel = tvNovel;
    this.tvRank = tvRank;
    this.tvRanking = tvRanking;
    this.tvRecommend = tvRecommend;
    this.tvSet = tvSet;
    this.tvTopic = tvTopic;
    this.tvWallpaper = tvWallpaper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind requires.
    // Attaching happens just below and needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Each break leaves missingId holding the name set just before the failed lookup. For example,
    // if R.id.tv_set is missing, every view through tvRecommend is found, tvTopic, tvWallpaper and
    // viewPager are skipped, and the message reads "Missing required view with ID: tvSet".
    missingId: {
      // Lookups run in alphabetical order of field name, not in layout order. When several views
      // are missing, only the alphabetically first is reported, and adding it back can surface the
      // next one.
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "btnAddCloud";
      Button btnAddCloud = rootView.findViewById(R.id.btnAddCloud);
      if (btnAddCloud == null) {
        break missingId;
      }

      missingId = "btnCloud";
      // The resource id (btn_cloud) differs from the name reported on failure (btnCloud). Search
      // the layout for the snake_case id when this name shows up in the exception. The same
      // applies to btnSave, btnUpload, ivBack, llHead, rlMask, tabLayout, tvDescBottom, tvEdit,
      // tvSet and viewPager.
      Button btnCloud = rootView.findViewById(R.id.btn_cloud);
      if (btnCloud == null) {
        break missingId;
      }

      missingId = "btnDeleteBookMark";
      Button btnDeleteBookMark = rootView.findViewById(R.id.btnDeleteBookMark);
      if (btnDeleteBookMark == null) {
        break missingId;
      }

      missingId = "btnDeletePost";
      Button btnDeletePost = rootView.findViewById(R.id.btnDeletePost);
      if (btnDeletePost == null) {
        break missingId;
      }

      missingId = "btnSave";
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "btnSelectAll";
      Button btnSelectAll = rootView.findViewById(R.id.btnSelectAll);
      if (btnSelectAll == null) {
        break missingId;
      }

      missingId = "btnUpload";
      Button btnUpload = rootView.findViewById(R.id.btn_upload);
      if (btnUpload == null) {
        break missingId;
      }

      missingId = "clHead";
      ConstraintLayout clHead = rootView.findViewById(R.id.clHead);
      if (clHead == null) {
        break missingId;
      }

      missingId = "ivBack";
      // Found under iv_back, while the download center binds its back button under ivBack, so the
      // two layouts do not share this id name.
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivGuide";
      ImageView ivGuide = rootView.findViewById(R.id.iv_guide);
      if (ivGuide == null) {
        break missingId;
      }

      missingId = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      missingId = "llHead";
      ConstraintLayout llHead = rootView.findViewById(R.id.ll_head);
      if (llHead == null) {
        break missingId;
      }

      missingId = "llUploadAndExport";
      LinearLayout llUploadAndExport = rootView.findViewById(R.id.llUploadAndExport);
      if (llUploadAndExport == null) {
        break missingId;
      }

      missingId = "rlDownload";
      RelativeLayout rlDownload = rootView.findViewById(R.id.rlDownload);
      if (rlDownload == null) {
        break missingId;
      }

      missingId = "rlMask";
      RelativeLayout rlMask = rootView.findViewById(R.id.rl_mask);
      if (rlMask == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvAnime";
      TextView tvAnime = rootView.findViewById(R.id.tvAnime);
      if (tvAnime == null) {
        break missingId;
      }

      missingId = "tvAntiquity";
      TextView tvAntiquity = rootView.findViewById(R.id.tvAntiquity);
      if (tvAntiquity == null) {
        break missingId;
      }

      missingId = "tvCloudBookcase";
      TextView tvCloudBookcase = rootView.findViewById(R.id.tvCloudBookcase);
      if (tvCloudBookcase == null) {
        break missingId;
      }

      missingId = "tvCollection";
      TextView tvCollection = rootView.findViewById(R.id.tvCollection);
      if (tvCollection == null) {
        break missingId;
      }

      missingId = "tvDescBottom";
      TextView tvDescBottom = rootView.findViewById(R.id.tv_desc_bottom);
      if (tvDescBottom == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvFile";
      TextView tvFile = rootView.findViewById(R.id.tvFile);
      if (tvFile == null) {
        break missingId;
      }

      missingId = "tvFoodMenu";
      TextView tvFoodMenu = rootView.findViewById(R.id.tvFoodMenu);
      if (tvFoodMenu == null) {
        break missingId;
      }

      missingId = "tvImages";
      TextView tvImages = rootView.findViewById(R.id.tvImages);
      if (tvImages == null) {
        break missingId;
      }

      missingId = "tvNovel";
      TextView tvNovel = rootView.findViewById(R.id.tvNovel);
      if (tvNovel == null) {
        break missingId;
      }

      missingId = "tvRank";
      // tvRank and tvRanking are separate ids and separate fields, and both must be present for
      // bind to succeed.
      TextView tvRank = rootView.findViewById(R.id.tvRank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvRanking";
      TextView tvRanking = rootView.findViewById(R.id.tvRanking);
      if (tvRanking == null) {
        break missingId;
      }

      missingId = "tvRecommend";
      TextView tvRecommend = rootView.findViewById(R.id.tvRecommend);
      if (tvRecommend == null) {
        break missingId;
      }

      missingId = "tvSet";
      TextView tvSet = rootView.findViewById(R.id.tv_set);
      if (tvSet == null) {
        break missingId;
      }

      missingId = "tvTopic";
      TextView tvTopic = rootView.findViewById(R.id.tvTopic);
      if (tvTopic == null) {
        break missingId;
      }

      missingId = "tvWallpaper";
      TextView tvWallpaper = rootView.findViewById(R.id.tvWallpaper);
      if (tvWallpaper == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed. The cast requires the layout root to
      // be a RelativeLayout, matching the type getRoot returns.
      return new ActivityMyCollectionBinding((RelativeLayout) rootView, appBarLayout, btnAddCloud,
          btnCloud, btnDeleteBookMark, btnDeletePost, btnSave, btnSelectAll, btnUpload, clHead,
          ivBack, ivGuide, ivShare, llHead, llUploadAndExport, rlDownload, rlMask, tabLayout,
          tvAnime, tvAntiquity, tvCloudBookcase, tvCollection, tvDescBottom, tvEdit, tvFile,
          tvFoodMenu, tvImages, tvNovel, tvRank, tvRanking, tvRecommend, tvSet, tvTopic,
          tvWallpaper, viewPager);
    }
    // Only a break reaches this line, so missingId is always assigned. It carries the field name,
    // which may differ from the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
