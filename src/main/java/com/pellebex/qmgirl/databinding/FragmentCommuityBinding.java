/*
 * Binds layout fragment_commuity, whose top view is a FrameLayout. Plain views such as the app
 * bar, coordinator, frame containers, image and recycler views are held directly. Nine included
 * sub-layouts are held as their own binding objects: four home layouts and five topic or bookcase
 * layouts. bind looks up each child in field order. For an included child, it first checks that
 * the child's root view exists and then calls that binding type's bind on it. Any null lookup ends
 * the process with an exception naming the field. A returned holder therefore has every field set,
 * including the nested bindings, and the shared types ItemHomeTopicLeftLayoutBinding and
 * ItemHomeTopicRightLayoutBinding each appear as separate instances over different views.
 */
package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pellebex.qmgirl.R;

public final class FragmentCommuityBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the FrameLayout type instead of a bare
   * View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clContent;

  /**
   * Typed as plain View, so whatever widget sits at dash_line2 is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View dashLine2;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Two separate ids back flContent and flContent1: flContent comes from R.id.flContent and
   * flContent1 from R.id.fl_content, so they are distinct views despite the similar names.
   */
  @NonNull
  public final FrameLayout flContent1;

  /**
   * This and the following layout-typed fields hold binding objects, not views, so the inner views
   * of each included layout are reached through that object's own members.
   */
  @NonNull
  public final HomeGonggaoLayoutBinding homeAdLayout;

  @NonNull
  public final HomeBbsLayoutBinding homeBbsLayout;

  @NonNull
  public final HomeHeadLayoutBinding homeHeadLayout;

  @NonNull
  public final HomeTieziLayoutBinding homeTieziLayout;

  @NonNull
  public final ImageView ivTop;

  /**
   * layoutAnime, layoutFoodTravel and layoutNovel share this type, but each is bound over a
   * different view and so is a separate instance.
   */
  @NonNull
  public final ItemHomeTopicLeftLayoutBinding layoutAnime;

  @NonNull
  public final ItemHomeTopicRightLayoutBinding layoutBeautyTutorial;

  @NonNull
  public final LayoutHomeMyBookcaseBinding layoutBookcase;

  @NonNull
  public final ItemHomeTopicLeftLayoutBinding layoutFoodTravel;

  @NonNull
  public final ItemHomeTopicLeftLayoutBinding layoutNovel;

  @NonNull
  public final ItemHomeTopicRightLayoutBinding layoutShopping;

  @NonNull
  public final ItemHomeTopicRightLayoutBinding layoutStar;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvActivePeople;

  /**
   * Private, so instances come only from bind, after every lookup and nested bind has returned.
   */
  private FragmentCommuityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout clContent,
      @NonNull View dashLine2, @NonNull FrameLayout flContent, @NonNull FrameLayout flContent1,
      @NonNull HomeGonggaoLayoutBinding homeAdLayout,
      @NonNull HomeBbsLayoutBinding homeBbsLayout, @NonNull HomeHeadLayoutBinding homeHeadLayout,
      @NonNull HomeTieziLayoutBinding homeTieziLayout, @NonNull ImageView ivTop,
      @NonNull ItemHomeTopicLeftLayoutBinding layoutAnime,
      @NonNull ItemHomeTopicRightLayoutBinding layoutBeautyTutorial,
      @NonNull LayoutHomeMyBookcaseBinding layoutBookcase,
      @NonNull ItemHomeTopicLeftLayoutBinding layoutFoodTravel,
      @NonNull ItemHomeTopicLeftLayoutBinding layoutNovel,
      @NonNull ItemHomeTopicRightLayoutBinding layoutShopping,
      @NonNull ItemHomeTopicRightLayoutBinding layoutStar, @NonNull LinearLayout llHead,
      @NonNull RecyclerView rvActivePeople) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clContent = clContent;
    this.dashLine2 = dashLine2;
    this.flContent = flContent;
    this.flContent1 = flContent1;
    this.homeAdLayout = homeAdLayout;
    this.homeBbsLayout = homeBbsLayout;
    this.homeHeadLayout = homeHeadLayout;
    this.homeTieziLayout = homeTieziLayout;
    this.ivTop = ivTop;
    this.layoutAnime = layoutAnime;
    this.layoutBeautyTutorial = layoutBeautyTutorial;
    this.layoutBookcase = layoutBookcase;
    this.layoutFoodTravel = layoutFoodTravel;
    this.layoutNovel = layoutNovel;
    this.layoutShopping = layoutShopping;
    this.layoutStar = layoutStar;
    this.llHead = llHead;
    this.rvActivePeople = rvActivePeople;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommuityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_commuity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommuityBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before every lookup, so a break always names the view that was just
    // sought. For example, if layoutStar is absent the message ends in layoutStar, even though
    // later fields were never checked.
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "clContent";
      CoordinatorLayout clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      missingId = "dashLine2";
      // Looked up by dash_line2 but reported as dashLine2, because messages use field names, not
      // resource names.
      View dashLine2 = rootView.findViewById(R.id.dash_line2);
      if (dashLine2 == null) {
        break missingId;
      }

      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(R.id.flContent);
      if (flContent == null) {
        break missingId;
      }

      missingId = "flContent1";
      // Found by R.id.fl_content, so a missing view here is reported as flContent1 rather than
      // fl_content.
      FrameLayout flContent1 = rootView.findViewById(R.id.fl_content);
      if (flContent1 == null) {
        break missingId;
      }

      missingId = "homeAdLayout";
      // The null check runs before the nested bind, so a missing include root is reported under
      // this field's name.
      View homeAdLayout = rootView.findViewById(R.id.homeAdLayout);
      if (homeAdLayout == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind leaves this method directly and does not pass
      // through the missingId message below.
      HomeGonggaoLayoutBinding binding_homeAdLayout = HomeGonggaoLayoutBinding.bind(homeAdLayout);

      missingId = "homeBbsLayout";
      View homeBbsLayout = rootView.findViewById(R.id.homeBbsLayout);
      if (homeBbsLayout == null) {
        break missingId;
      }
      HomeBbsLayoutBinding binding_homeBbsLayout = HomeBbsLayoutBinding.bind(homeBbsLayout);

      missingId = "homeHeadLayout";
      View homeHeadLayout = rootView.findViewById(R.id.homeHeadLayout);
      if (homeHeadLayout == null) {
        break missingId;
      }
      HomeHeadLayoutBinding binding_homeHeadLayout = HomeHeadLayoutBinding.bind(homeHeadLayout);

      missingId = "homeTieziLayout";
      // Uses the underscore id home_tiezi_layout, unlike the camel-case ids of the other home
      // includes, but is still reported as homeTieziLayout.
      View homeTieziLayout = rootView.findViewById(R.id.home_tiezi_layout);
      if (homeTieziLayout == null) {
        break missingId;
      }
      HomeTieziLayoutBinding binding_homeTieziLayout = HomeTieziLayoutBinding.bind(homeTieziLayout);

      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "layoutAnime";
      View layoutAnime = rootView.findViewById(R.id.layoutAnime);
      if (layoutAnime == null) {
        break missingId;
      }
      // The same bind method is called again for layoutFoodTravel and layoutNovel, each time on
      // the view found under that field's own id.
      ItemHomeTopicLeftLayoutBinding binding_layoutAnime = ItemHomeTopicLeftLayoutBinding.bind(layoutAnime);

      missingId = "layoutBeautyTutorial";
      View layoutBeautyTutorial = rootView.findViewById(R.id.layoutBeautyTutorial);
      if (layoutBeautyTutorial == null) {
        break missingId;
      }
      // The right-hand topic type is bound here and again for layoutShopping and layoutStar,
      // giving three independent objects.
      ItemHomeTopicRightLayoutBinding binding_layoutBeautyTutorial = ItemHomeTopicRightLayoutBinding.bind(layoutBeautyTutorial);

      missingId = "layoutBookcase";
      View layoutBookcase = rootView.findViewById(R.id.layoutBookcase);
      if (layoutBookcase == null) {
        break missingId;
      }
      LayoutHomeMyBookcaseBinding binding_layoutBookcase = LayoutHomeMyBookcaseBinding.bind(layoutBookcase);

      missingId = "layoutFoodTravel";
      View layoutFoodTravel = rootView.findViewById(R.id.layoutFoodTravel);
      if (layoutFoodTravel == null) {
        break missingId;
      }
      ItemHomeTopicLeftLayoutBinding binding_layoutFoodTravel = ItemHomeTopicLeftLayoutBinding.bind(layoutFoodTravel);

      missingId = "layoutNovel";
      View layoutNovel = rootView.findViewById(R.id.layoutNovel);
      if (layoutNovel == null) {
        break missingId;
      }
      ItemHomeTopicLeftLayoutBinding binding_layoutNovel = ItemHomeTopicLeftLayoutBinding.bind(layoutNovel);

      missingId = "layoutShopping";
      View layoutShopping = rootView.findViewById(R.id.layoutShopping);
      if (layoutShopping == null) {
        break missingId;
      }
      ItemHomeTopicRightLayoutBinding binding_layoutShopping = ItemHomeTopicRightLayoutBinding.bind(layoutShopping);

      missingId = "layoutStar";
      View layoutStar = rootView.findViewById(R.id.layoutStar);
      if (layoutStar == null) {
        break missingId;
      }
      ItemHomeTopicRightLayoutBinding binding_layoutStar = ItemHomeTopicRightLayoutBinding.bind(layoutStar);

      missingId = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.llHead);
      if (llHead == null) {
        break missingId;
      }

      missingId = "rvActivePeople";
      RecyclerView rvActivePeople = rootView.findViewById(R.id.rvActivePeople);
      if (rvActivePeople == null) {
        break missingId;
      }

      // The cast requires the top view to be a FrameLayout; the nested bindings are passed in, not
      // the raw included views.
      return new FragmentCommuityBinding((FrameLayout) rootView, appBarLayout, clContent, dashLine2,
          flContent, flContent1, binding_homeAdLayout, binding_homeBbsLayout, binding_homeHeadLayout,
          binding_homeTieziLayout, ivTop, binding_layoutAnime, binding_layoutBeautyTutorial,
          binding_layoutBookcase, binding_layoutFoodTravel, binding_layoutNovel, binding_layoutShopping,
          binding_layoutStar, llHead, rvActivePeople);
    }
    // Reached only by a break, after a plain or include-root lookup returned null, with missingId
    // holding that field's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
