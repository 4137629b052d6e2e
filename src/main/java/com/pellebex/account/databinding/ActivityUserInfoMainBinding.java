/*
 * Gives typed access to the views of the activity_user_info_main layout: twenty-two plain views
 * plus an ExceptionBinding for the included view with id errorLayout. inflate passes the root to
 * bind, which finds each view by id in a fixed order. bind builds the nested binding as soon as
 * its view is found and calls the private constructor only once every lookup has succeeded. The
 * first missing view ends the search with a NullPointerException naming it, and instances keep
 * only these references with no static state.
 */
package com.pellebex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.R;
import com.pellebex.common.databinding.ExceptionBinding;
import com.pellebex.common.widget.HeadView;
import com.pellebex.common.widget.JustifyTextView;
import com.pellebex.common.widget.viewpager.NoScrollViewPage;

/**
 * All fields are final and set once, so a binding stays tied to the tree it was built from;
 * inflating or binding again yields an independent instance.
 */
public final class ActivityUserInfoMainBinding implements ViewBinding {
  /**
   * This is the top view of the layout, typed FrameLayout because bind casts its argument to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnAttention;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final Button btnShujia;

  @NonNull
  public final CoordinatorLayout dataView;

  /**
   * Holds the binding object built from the errorLayout view, not the view itself, and the
   * included layout's children are reached through it.
   */
  @NonNull
  public final ExceptionBinding errorLayout;

  @NonNull
  public final ImageView face;

  @NonNull
  public final FlexboxLayout fblContent;

  @NonNull
  public final HeadView head;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final FrameLayout llFace;

  @NonNull
  public final LinearLayoutCompat llFavoriteFansAttention;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView name;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFavorite;

  /**
   * tvSign and viewPager use the classes JustifyTextView and NoScrollViewPage. The layout must
   * declare views of those classes, or subclasses of them, under these ids for bind to succeed.
   */
  @NonNull
  public final JustifyTextView tvSign;

  @NonNull
  public final NoScrollViewPage viewPager;

  private ActivityUserInfoMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnAttention,
      @NonNull ImageButton btnSend, @NonNull Button btnShujia, @NonNull CoordinatorLayout dataView,
      @NonNull ExceptionBinding errorLayout, @NonNull ImageView face,
      @NonNull FlexboxLayout fblContent, @NonNull HeadView head, @NonNull RelativeLayout headLayout,
      @NonNull FrameLayout llFace, @NonNull LinearLayoutCompat llFavoriteFansAttention,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llName, @NonNull LinearLayout llTag,
      @NonNull TextView name, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAttention, @NonNull TextView tvFans, @NonNull TextView tvFavorite,
      @NonNull JustifyTextView tvSign, @NonNull NoScrollViewPage viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAttention = btnAttention;
    this.btnSend = btnSend;
    this.btnShujia = btnShujia;
    this.dataView = dataView;
    this.errorLayout = errorLayout;
    this.face = face;
    this.fblContent = fblContent;
    this.head = head;
    this.headLayout = headLayout;
    this.llFace = llFace;
    this.llFavoriteFansAttention = llFavoriteFansAttention;
    this.llHead = llHead;
    this.llName = llName;
    this.llTag = llTag;
    this.name = name;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAttention = tvAttention;
    this.tvFans = tvFans;
    this.tvFavorite = tvFavorite;
    this.tvSign = tvSign;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityUserInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than parent, and bind
    // needs that root. parent is still used for layout parameters, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.activity_user_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * A view found under an id but of another class fails the typed assignment with
   * ClassCastException before any null check runs.
   */
  @NonNull
  public static ActivityUserInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // A break exits this labeled block, skips the constructor and falls through to the throw, with
    // missingId set to the lookup that failed.
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "btnAttention";
      Button btnAttention = rootView.findViewById(R.id.btn_attention);
      if (btnAttention == null) {
        break missingId;
      }

      missingId = "btnSend";
      ImageButton btnSend = rootView.findViewById(R.id.btn_send);
      if (btnSend == null) {
        break missingId;
      }

      missingId = "btnShujia";
      Button btnShujia = rootView.findViewById(R.id.btn_shujia);
      if (btnShujia == null) {
        break missingId;
      }

      missingId = "dataView";
      CoordinatorLayout dataView = rootView.findViewById(R.id.data_view);
      if (dataView == null) {
        break missingId;
      }

      missingId = "errorLayout";
      // This is looked up as a plain View because only ExceptionBinding.bind below inspects its
      // contents. The null check still reports "errorLayout" if the view is absent.
      View errorLayout = rootView.findViewById(R.id.errorLayout);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining lookups. Nothing here
      // catches what it throws, so any exception from it propagates out of bind as is.
      ExceptionBinding binding_errorLayout = ExceptionBinding.bind(errorLayout);

      missingId = "face";
      ImageView face = rootView.findViewById(R.id.face);
      if (face == null) {
        break missingId;
      }

      missingId = "fblContent";
      FlexboxLayout fblContent = rootView.findViewById(R.id.fbl_content);
      if (fblContent == null) {
        break missingId;
      }

      missingId = "head";
      HeadView head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      missingId = "headLayout";
      RelativeLayout headLayout = rootView.findViewById(R.id.head_layout);
      if (headLayout == null) {
        break missingId;
      }

      missingId = "llFace";
      FrameLayout llFace = rootView.findViewById(R.id.llFace);
      if (llFace == null) {
        break missingId;
      }

      missingId = "llFavoriteFansAttention";
      LinearLayoutCompat llFavoriteFansAttention =
          rootView.findViewById(R.id.ll_favorite_fans_attention);
      if (llFavoriteFansAttention == null) {
        break missingId;
      }

      missingId = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.llHead);
      if (llHead == null) {
        break missingId;
      }

      missingId = "llName";
      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        break missingId;
      }

      missingId = "llTag";
      LinearLayout llTag = rootView.findViewById(R.id.ll_tag);
      if (llTag == null) {
        break missingId;
      }

      // Example: if every earlier view exists but the layout has no view with id name, missingId
      // is "name". The seven lookups from tabLayout to viewPager are then skipped, and the message
      // ends in "name".
      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvAttention";
      TextView tvAttention = rootView.findViewById(R.id.tv_attention);
      if (tvAttention == null) {
        break missingId;
      }

      missingId = "tvFans";
      TextView tvFans = rootView.findViewById(R.id.tv_fans);
      if (tvFans == null) {
        break missingId;
      }

      missingId = "tvFavorite";
      TextView tvFavorite = rootView.findViewById(R.id.tv_favorite);
      if (tvFavorite == null) {
        break missingId;
      }

      missingId = "tvSign";
      JustifyTextView tvSign = rootView.findViewById(R.id.tv_sign);
      if (tvSign == null) {
        break missingId;
      }

      missingId = "viewPager";
      NoScrollViewPage viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups succeed. binding_errorLayout, not the
      // raw view, fills the errorLayout field, and the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ActivityUserInfoMainBinding((FrameLayout) rootView, appBarLayout, btnAttention,
          btnSend, btnShujia, dataView, binding_errorLayout, face, fblContent, head, headLayout,
          llFace, llFavoriteFansAttention, llHead, llName, llTag, name, tabLayout, toolbar,
          tvAttention, tvFans, tvFavorite, tvSign, viewPager);
    }
    // Names use field style, which often differs from the id, e.g. "llFavoriteFansAttention" for
    // ll_favorite_fans_attention. Match the name against the id in the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
