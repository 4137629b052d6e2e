/*
 * Drives a community home screen made of a collapsible header with the signed-in user's summary
 * and background picture, six category cards, a horizontal board strip that switches between two
 * lists, an active-users row, a keyword row and a tabbed pager of topic lists. initView builds
 * each section in a fixed order, and initData asks CommunityPresenter for tags and active users,
 * whose answers come back through the view callbacks that rebuild the tag flexbox or refill the
 * adapter. The header is redrawn from AccountInfoManager on every onResume and on a user-info
 * update event. Changing the background runs picker, onActivityResult, upload, presenter update
 * and finally saving the new path into the stored account info.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.volley.GsonHttpConnection;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleimage.pictureselector.PictureSelectorUtil;
import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.account.ui.activity.MyBookListActivity;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.account.ui.activity.ShareActivity;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.dialog.SelectPicTypeDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.ui.activity.CommonWebActivity;
import com.pellebex.community.ui.activity.SearchRecordActivity;
import com.pellebex.community.ui.fragment.PopularInquiriesFragment;
import com.pellebex.community.ui.fragment.SingleTopicFragment;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.label.mvp.contract.AddLabelContract;
import com.pellebex.label.mvp.presenter.AddTextLabelPresenter;
import com.pellebex.label.ui.activity.ClassifyActivity;
import com.pellebex.label.ui.activity.ShoppingLabelActivity;
import com.pellebex.label.ui.activity.TagPostActivity;
import com.pellebex.label.ui.dialog.BiaoQianDialog;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.UserInfoActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentCommuityBinding;
import com.pellebex.qmlikecommon.model.dto.TopicType;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.qmreader.ui.home.adapter.ActivePeopleAdapter;
import com.pellebex.qmreader.ui.home.adapter.BBSAdapter;
import com.pellebex.reader.model.bean.HomeBBSItem;
import com.pellebex.reader.model.bean.HomeCategory;
import com.pellebex.reader.model.dto.ActivePeopleDto;
import com.pellebex.reader.model.dto.BackGroundDto;
import com.pellebex.reader.model.dto.HomeTagDto;
import com.pellebex.reader.model.net.DataProvider;
import com.pellebex.reader.model.net.msg.UploadFileMsg;
import com.pellebex.reader.mvp.contract.community.CommunityContract;
import com.pellebex.reader.mvp.presenter.community.CommunityPresenter;
import com.pellebex.section.ui.activity.SectionActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 社区首页
 */
public class CommunityFragment extends BaseMvpFragment<FragmentCommuityBinding> implements CommunityContract
        .CommunityView, FollowContract.FollowView, AddLabelContract.AddLabelView {
    /**
     * Parallel by index with CATEGORY_NAME_COLORS and the home_category, home_category_desc and
     * home_category_id resource arrays; initCategoryLayout loops over this array's length (six),
     * so each of those arrays needs at least six entries or indexing throws.
     */
    public static final int[] CATEGORY_ICONS = {R.drawable.home_xsdq_pic, R.drawable.home_gjgw_icon, R.drawable
            .home_mslx_icon, R.drawable.home_ylmx_icon, R.drawable.home_dmgf_icon, R.drawable.home_mzjc_icon};
    /**
     * Icons for the thread list built by initBBS(false), matched by index to home_thread_name and
     * home_thread_fid; with six entries, home_thread_name may hold at most six names.
     */
    public static final int[] BBS_ICONS = {R.drawable.bbs1, R.drawable.bbs2, R.drawable.bbs3, R.drawable.bbs4, R
            .drawable.bbs5, R.drawable.bbs6};
    /**
     * Color resource ids, resolved to color values through AppUtils.getColor when each category is
     * built.
     */
    public static final int[] CATEGORY_NAME_COLORS = {R.color.colorAC72E9, R.color.color6FD3C7, R.color.colorF99F1C, R
            .color.colorFF5876, R.color.color5AB9EB, R.color.colorFBA337};
    /**
     * Holds drawable ids, not URLs; initBBS(true) pairs them by index with bbs_names and bbs_urls,
     * so those arrays may hold at most five entries before the icon lookup throws.
     */
    public static final int[] BBS_ICON_URLS = {R.drawable.shenma, R.drawable.baidu, R.drawable.jinjiang, R.drawable
            .changpei, R.drawable.logo};

    /**
     * Assigned in createPresenter; the active-people follow action calls it, and its results come
     * back through followSuccess and followError.
     */
    private FollowPresenter mFollowPresenter;
    /**
     * Receives text typed into the add-tag dialog; answers arrive at addLabelSuccess,
     * addLabelNeedVip or addLabelError.
     */
    private AddTextLabelPresenter mAddTextLabelPresenter;
    /**
     * Filled once in initCategoryLayout and read by fixed index 0 to 5 when the category cards are
     * bound.
     */
    private List<HomeCategory> mCategorys;
    /**
     * Created lazily by the first initBBS call and reused afterwards; initListener attaches its
     * click handler, so it must exist before listeners are set.
     */
    private BBSAdapter mBBSAdapter;
    /**
     * Built in initTab; the right-arrow listener reads its count to stop at the last tab.
     */
    private TabsAdapter mTabsAdapter;
    /**
     * Assigned in createPresenter; initActivePeople already calls it during initView, so
     * presenters must be created before the view is set up.
     */
    private CommunityPresenter mCommunityPresenter;
    /**
     * Holds the most recent tag list so the flexbox can be rebuilt from it; replaced whole on each
     * successful load.
     */
    private List<HomeTagDto> mTagData = new ArrayList<>();

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.homeHeadLayout.rlHead;
    }

    @Override
    protected Class<FragmentCommuityBinding> getBindingClass() {
        return FragmentCommuityBinding.class;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        scrollToTop();
        initHead();
        initCategoryLayout();
        initBBS(false);
        initActivePeople();
        initMyBookcase();
        initTab();
        initVipStatus();
    }

    @Override
    protected void initData() {
        super.initData();
        mCommunityPresenter.getCommunityTags();
        mCommunityPresenter.getActivePeople();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo(AccountInfoManager.getInstance().getUserInfo());
    }

    @Override
    protected void initListener() {
        // Web items open their URL in a web page, except the last item of the list, which opens a
        // fixed post instead; thread items open the section for their fid. With five web entries,
        // positions 0 to 3 open URLs and position 4 opens the post.
        mBBSAdapter.setOnItemClickListener(new OnItemClickListener<HomeBBSItem>() {
            @Override
            public void onItemClicked(List<HomeBBSItem> data, int position) {
                HomeBBSItem item = data.get(position);
                if (item != null) {
                    if (item.isWeb()) {
                        if (position == data.size() - 1) {
                            PostDetailActivity.startActivity(mContext, 446884, 575, item.getName(), "", false);
                        } else {
                            CommonWebActivity.startActivity(mContext, item.getWebUrl(), item.getName(), true);
                        }
                    } else {
                        SectionActivity.startActivity(mContext, item.getFid(), item.getName());
                    }
                }
            }
        });
        //点击等级标签,跳转到贴子
        mBinding.homeHeadLayout.level.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                PostDetailActivity.startActivity(mContext, 359053, 0, "", "", false);
            }
        });

        //点击全部公告,跳转到公告页
        mBinding.homeAdLayout.allGongGao.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                CommonWebActivity.startWithGongGaoActivity(getContext(), "", "");
            }
        });

        //回到顶部
        mBinding.ivTop.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                scrollToTop();
            }
        });

        mBinding.homeHeadLayout.login.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                LoginActivity.start(mContext);
            }
        });

        mBinding.homeHeadLayout.signup.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/auth/RegisterActivity").navigation();
            }
        });

        // Search needs a logged-in account; otherwise only an error toast is shown and nothing
        // opens.
        mBinding.homeHeadLayout.tvSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (AccountInfoManager.getInstance().checkUserIsLogin()){
                    SearchRecordActivity.startActivity(getContext());
                }else{
                    showErrorToast("请先登录");
                }
            }
        });

        mBinding.homeHeadLayout.flTopic.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                MyCollectionActivity.startActivity(getContext(), 1);
            }
        });

        mBinding.homeHeadLayout.flExchange.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/shopping/CreditsShoppingActivity").navigation();

            }
        });

        mBinding.homeHeadLayout.flSign.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/sign/SignActivity").navigation();

            }
        });

        // Opens the profile editor only when logged in; when logged out the click does nothing and
        // the avatar shows the placeholder set by updateUserInfo.
        mBinding.homeHeadLayout.face.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    UserInfoActivity.startActivity(getActivity());
                }
            }
        });

        mBinding.homeHeadLayout.tvClassify.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ClassifyActivity.start(getActivity());
            }
        });


        mBinding.homeHeadLayout.tvShareGetMoney.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ShareActivity.startActivity(getActivity());

            }
        });

        // Only VIP accounts may change the background: they get a camera-or-album chooser whose
        // request codes onActivityResult matches, while others get a confirm dialog pointing to
        // the VIP offer.
        mBinding.homeHeadLayout.ivHomeBackground.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (AccountInfoManager.getInstance().isVip()) {
                    DialogManager.showSelectPhotoDialog(getFragmentManager(), new SelectPicTypeDialog.OnSelectListener() {
                        @Override
                        public void onPhoto() {
                            PictureSelectorUtil.openCamera(getActivity(), PIC_REQUEST_CODE_PHOTO);
                        }

                        @Override
                        public void onAlbum() {
                            PictureSelectorUtil.openAlbum(getActivity(), PIC_REQUEST_CODE_ALBUM);
                        }
                    });
                } else {
                    DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "温馨提示", "开通会员，才能更换背景图哦~", new VipHintListener(mActivity));
                }
            }
        });

        mBinding.layoutBookcase.myBookcase.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                MyBookListActivity.startActivity(getContext());
            }
        });

        mBinding.homeHeadLayout.tvShareGetMoney.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ShareActivity.startActivity(getContext());
            }
        });

        // The two labels switch the board strip between the web list and the thread list; each
        // call clears and refills the same adapter.
        mBinding.homeBbsLayout.tvWebText.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                initBBS(true);
            }
        });
        mBinding.homeBbsLayout.tvThreadText.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                initBBS(false);
            }
        });

        // Advances one tab and stops at the last one: with seven tabs and index 6 showing, next is
        // 7, which is not below the count, so the pager stays put.
        mBinding.homeTieziLayout.layoutNavigation.right.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                int next = mBinding.homeTieziLayout.viewpager.getCurrentItem() + 1;
                if (next < mTabsAdapter.getCount()) {
                    mBinding.homeTieziLayout.viewpager.setCurrentItem(next);
                }
            }
        });
    }

    /**
     * These codes tie the picker launch to the result branch in onActivityResult.
     */
    private final static int PIC_REQUEST_CODE_PHOTO = 1;
    private final static int PIC_REQUEST_CODE_ALBUM = 2;
    private final static int PIC_REQUEST_CODE_CROP = 3;

    /**
     * Sets the VIP badge pair from the stored account state; updateUserInfo applies the same rule
     * on each resume.
     */
    private void initVipStatus() {
        if (AccountInfoManager.getInstance().isVip()) {
            mBinding.homeHeadLayout.tvVipLevel.setVisibility(View.VISIBLE);
            mBinding.homeHeadLayout.ivVip.setVisibility(View.VISIBLE);
        } else {
            mBinding.homeHeadLayout.tvVipLevel.setVisibility(View.GONE);
            mBinding.homeHeadLayout.ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PIC_REQUEST_CODE_PHOTO || requestCode == PIC_REQUEST_CODE_ALBUM) {
                List<String> paths = PictureSelectorUtil.getCutPaths(data);
                if (paths != null && paths.size() > 0) {
                    uploadImage(paths.get(0));
                }
            }
        }
    }

    /**
     * The upload returns a server path that is passed to the presenter; the header does not change
     * here, it shows the new picture once updateCommunityBackgroundSuccess has saved it and
     * updateUserInfo runs again.
     */
    private void uploadImage(String realImagePath) {
        File file = new File(realImagePath);
        try {
            DataProvider.uploadFile(
                    this,
                    file,
                    598,
                    new GsonHttpConnection.OnResultListener<UploadFileMsg>() {
                        @Override
                        public void onSuccess(UploadFileMsg msg) {
                            // A null message or null result is dropped without feedback.
                            if (msg != null && msg.getResult() != null) {
                                QLog.e("HOME", "背景图片路径：" + msg.getResult().path);
                                mCommunityPresenter.updateCommunityBackground(msg.getResult().path);
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            showErrorToast(message);
                        }
                    }
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null path shows the default image; otherwise the URL is loaded with the default
     * as placeholder and the top strip switches to its screening background.
     */
    private void setBackground(String path) {
        if (TextUtils.isEmpty(path)) {
            mBinding.homeHeadLayout.ivBackground.setImageResource(R.drawable.default_bg);
        } else {
            ImageLoader.loadImage(getContext(), path, mBinding.homeHeadLayout.ivBackground, R.drawable.default_bg);
            mBinding.homeHeadLayout.llHomeTop.setBackgroundResource(R.drawable.a_icon_screening);
            QLog.e("HOME", "背景图片路径：" + path);
        }
    }

    /**
     * Created in initActivePeople and refilled by getActivePeopleSuccess.
     */
    private ActivePeopleAdapter mAdapter;

    private void initActivePeople() {
        // A software layer makes this line draw without hardware acceleration.
        mBinding.dashLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvActivePeople.setLayoutManager(manager);
        mAdapter = new ActivePeopleAdapter(mContext, this);
        mBinding.rvActivePeople.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<ActivePeopleDto>() {
            @Override
            public void onItemClicked(List<ActivePeopleDto> data, int position) {
                // Opens the tapped user's profile by uid.
                UserInfoMainActivity.startActivity(getContext(), data.get(position).getUid());
            }
        });
        mAdapter.setFollowUserListener(new FollowUserListener<ActivePeopleDto>() {
            @Override
            public void onFollow(ActivePeopleDto activePeopleDto) {
                // Follow requests go to FollowPresenter; the outcome is reported through
                // followSuccess or followError.
                mFollowPresenter.followUser(activePeopleDto);
            }

            @Override
            public void onUnFollow(ActivePeopleDto activePeopleDto) {

            }

            @Override
            public void onUserAvatarClicked(ActivePeopleDto activePeopleDto) {

            }
        });
        loadActiviePeople();
    }

    private void loadActiviePeople() {
        mCommunityPresenter.getActivePeople();
    }

    private int toInt(Object o) {
        // The equals checks match only String values; null, an empty string, "null" or text that
        // does not parse all give -1, so "12" gives 12 while "1.5" gives -1.
        if (o == null || "".equals(o) || "null".equals(o)) {
            return -1;
        }
        try {
            return Integer.parseInt(o.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        String key = event.getKey();
        switch (key) {
            case "USER_INFO_UPDATE_RESULT":
                if (event.getData() != null && event.getData() instanceof UserInfo) {
                    updateUserInfo((UserInfo) event.getData());
                }
                break;
        }
    }

    /**
     * Login state is read from AccountInfoManager, not from the argument, which is used only in
     * the logged-in branch. Logged out shows the login and signup buttons, a placeholder avatar
     * and an empty level; logged in fills the avatar, level, formatted counters, background and
     * VIP badge.
     */
    private void updateUserInfo(UserInfo userInfo) {
        QLog.e("HOME", "更新用户信息");
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            mBinding.homeHeadLayout.login.setVisibility(View.VISIBLE);
            mBinding.homeHeadLayout.signup.setVisibility(View.VISIBLE);
            mBinding.homeHeadLayout.userInfoLayout.setVisibility(View.GONE);
            ImageLoader.loadRoundImage(mContext, R.drawable.home_wdl_tx, mBinding.homeHeadLayout.face, 1000, new
                    CenterCrop());
            mBinding.homeHeadLayout.level.setText("");
            mBinding.homeHeadLayout.tvVipLevel.setVisibility(View.GONE);
            mBinding.homeHeadLayout.ivVip.setVisibility(View.GONE);

        } else {
            QLog.e("TAG", userInfo.getIcon());
            mBinding.homeHeadLayout.login.setVisibility(View.GONE);
            mBinding.homeHeadLayout.signup.setVisibility(View.GONE);
            mBinding.homeHeadLayout.userInfoLayout.setVisibility(View.VISIBLE);
            mBinding.homeHeadLayout.level.setText(userInfo.getMylevel2());
            ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.homeHeadLayout.face, 1000, new
                    CenterCrop());
            mBinding.homeHeadLayout.jifen.setText(getString(R.string.sb_jifen, userInfo.getTotalcredit()));
            mBinding.homeHeadLayout.corn.setText(getString(R.string.sb_corn, userInfo.getDarenbi()));
            mBinding.homeHeadLayout.signCount.setText(getString(R.string.sign_count, userInfo.getSignCount()));
            mBinding.homeHeadLayout.shoucang.setText(getString(R.string.gongxian_count, userInfo.getGongxianzhi()));
            //处理背景头像
            setBackground(userInfo.getBackground());
            if (AccountInfoManager.getInstance().isVip()) {
                mBinding.homeHeadLayout.ivVip.setVisibility(View.VISIBLE);
                mBinding.homeHeadLayout.tvVipLevel.setVisibility(View.VISIBLE);
            } else {
                mBinding.homeHeadLayout.ivVip.setVisibility(View.GONE);
                mBinding.homeHeadLayout.tvVipLevel.setVisibility(View.GONE);
            }
        }
    }


    private static HomeCategory createHomeCategory(Drawable drawable, String name, String sub, int nameColor) {
        // The name color is a resolved color value, not a resource id, since callers pass the
        // result of AppUtils.getColor.
        HomeCategory category = new HomeCategory(1);
        category.setIcon(drawable);
        category.setName(name);
        category.setDesc(sub);
        category.setNameColor(nameColor);
        return category;
    }

    /**
     * Builds six categories from the parallel arrays, binds them to the cards by fixed index, and
     * wires clicks: the first card posts an event, the other five open the section for
     * categoryId[i] and categoryStr[i]. categoryId is final so the anonymous listeners can capture
     * it.
     */
    private void initCategoryLayout() {

        int length = CATEGORY_ICONS.length;
        mCategorys = new ArrayList<>(length);
        String[] categoryStr = getResources().getStringArray(R.array.home_category);
        String[] categoryDescs = getResources().getStringArray(R.array.home_category_desc);
        final int[] categoryId = getResources().getIntArray(R.array.home_category_id);
        for (int i = 0; i < length; i++) {
            mCategorys.add(createHomeCategory(getResources().getDrawable(CATEGORY_ICONS[i]), categoryStr[i],
                    categoryDescs[i], AppUtils.getColor(CATEGORY_NAME_COLORS[i])));
        }

        // 小说短剧
        mBinding.layoutNovel.icon.setImageDrawable(mCategorys.get(0).getIcon());
        mBinding.layoutNovel.layoutContent.name.setText(mCategorys.get(0).getName());
        mBinding.layoutNovel.layoutContent.name.setTextColor(mCategorys.get(0).getNameColor());
        mBinding.layoutNovel.layoutContent.sub.setText(mCategorys.get(0).getDesc());

        // 购物导购
        mBinding.layoutShopping.icon.setImageDrawable(mCategorys.get(1).getIcon());
        mBinding.layoutShopping.layoutContent.name.setText(mCategorys.get(1).getName());
        mBinding.layoutShopping.layoutContent.name.setTextColor(mCategorys.get(1).getNameColor());
        mBinding.layoutShopping.layoutContent.sub.setText(mCategorys.get(1).getDesc());

        // 美食旅行
        mBinding.layoutFoodTravel.icon.setImageDrawable(mCategorys.get(2).getIcon());
        mBinding.layoutFoodTravel.layoutContent.name.setText(mCategorys.get(2).getName());
        mBinding.layoutFoodTravel.layoutContent.sub.setText(mCategorys.get(2).getDesc());
        mBinding.layoutFoodTravel.layoutContent.name.setTextColor(mCategorys.get(2).getNameColor());

        // 娱乐明星
        mBinding.layoutStar.icon.setImageDrawable(mCategorys.get(3).getIcon());
        mBinding.layoutStar.layoutContent.name.setText(mCategorys.get(3).getName());
        mBinding.layoutStar.layoutContent.sub.setText(mCategorys.get(3).getDesc());
        mBinding.layoutStar.layoutContent.name.setTextColor(mCategorys.get(3).getNameColor());

        // 动漫改编
        mBinding.layoutAnime.icon.setImageDrawable(mCategorys.get(4).getIcon());
        mBinding.layoutAnime.layoutContent.name.setText(mCategorys.get(4).getName());
        mBinding.layoutAnime.layoutContent.sub.setText(mCategorys.get(4).getDesc());
        mBinding.layoutAnime.layoutContent.name.setTextColor(mCategorys.get(4).getNameColor());

        // 美妆教程
        mBinding.layoutBeautyTutorial.icon.setImageDrawable(mCategorys.get(5).getIcon());
        mBinding.layoutBeautyTutorial.layoutContent.name.setText(mCategorys.get(5).getName());
        mBinding.layoutBeautyTutorial.layoutContent.sub.setText(mCategorys.get(5).getDesc());
        mBinding.layoutBeautyTutorial.layoutContent.name.setTextColor(mCategorys.get(5).getNameColor());

        // This card does not open a section; it posts TO_BOOK_FRAGMENT for whatever listener
        // handles that key.
        mBinding.layoutNovel.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                EventManager.post(new Event("TO_BOOK_FRAGMENT"));
            }
        });

        // 跳转购物导购
        mBinding.layoutShopping.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SectionActivity.startActivity(getContext(), categoryId[1],categoryStr[1]);
            }
        });

        // 跳转美食旅行
        mBinding.layoutFoodTravel.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SectionActivity.startActivity(getContext(), categoryId[2],categoryStr[2]);

            }
        });

        // 娱乐明星
        mBinding.layoutStar.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SectionActivity.startActivity(getContext(), categoryId[3],categoryStr[3]);
            }
        });

        // 动漫改编
        mBinding.layoutAnime.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SectionActivity.startActivity(getContext(), categoryId[4],categoryStr[4]);
            }
        });

        // 跳转美妆教程
        mBinding.layoutBeautyTutorial.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SectionActivity.startActivity(getContext(), categoryId[5],categoryStr[5]);
            }
        });


        // Every change of the app bar offset runs scroll, which places the tab row and toggles the
        // back-to-top button.
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scroll(verticalOffset);
            }
        });
    }

    /**
     * offset is the distance left before the bar fully collapses. Inside a band of
     * statusBarHeight/3*2, computed with integer division (status bar 72 gives 48, 73 also gives
     * 48), the tab row's top margin grows from 0 to that value. With max 600 and verticalOffset
     * -580, offset is 20 and the margin becomes 48 - 20 = 28.
     */
    private void scroll(int verticalOffset) {
        int max = mBinding.appBarLayout.getTotalScrollRange();
        int offset = max - Math.abs(verticalOffset);
        if (offset <= UiUtils.getStatusBarHeight() / 3 * 2) {
            ConstraintLayout.LayoutParams headlayoutParams = (ConstraintLayout.LayoutParams) mBinding.homeTieziLayout
                    .layoutNavigation.tabLayout.getLayoutParams();
            headlayoutParams.topMargin = UiUtils.getStatusBarHeight() / 3 * 2 - offset;
            mBinding.homeTieziLayout.layoutNavigation.tabLayout.setLayoutParams(headlayoutParams);
        } else {
            ConstraintLayout.LayoutParams headlayoutParams = (ConstraintLayout.LayoutParams) mBinding.homeTieziLayout
                    .layoutNavigation.tabLayout.getLayoutParams();
            headlayoutParams.topMargin = 0;
            mBinding.homeTieziLayout.layoutNavigation.tabLayout.setLayoutParams(headlayoutParams);
        }
        // The back-to-top button shows only once the bar is fully collapsed; the visibility checks
        // skip redundant setVisibility calls during continuous scrolling.
        if (Math.abs(verticalOffset) >= max) {
            if (mBinding.ivTop.getVisibility() == View.GONE) {
                mBinding.ivTop.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBinding.ivTop.getVisibility() == View.VISIBLE) {
                mBinding.ivTop.setVisibility(View.GONE);
            }
        }
    }


    private void initHead() {
        // Applies a stored background only when the user exists and the path is non-empty;
        // otherwise the layout's own image stays.
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getBackground())) {
                setBackground(userInfo.getBackground());
                QLog.e("TAG", userInfo.getBackground());
            }
        }
    }

    private void scrollToTop() {
        // Rewinds the board strip, then resets the app bar only if its behavior is an
        // AppBarLayout.Behavior that has moved, and finally hides the back-to-top button.
        mBinding.homeBbsLayout.bbsRecycle.scrollToPosition(0);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBinding.appBarLayout
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                mBinding.appBarLayout.setExpanded(true, true);
            }
        }
        mBinding.ivTop.setVisibility(View.GONE);
    }

    /**
     * The adapter and horizontal layout manager are set up once; each later call clears and
     * rebuilds the items. The web list takes names, URLs and five icons, and the thread list takes
     * names, fids and six icons, all matched by index, with the names array setting the item
     * count.
     */
    private void initBBS(boolean isWeb) {
        if (mBBSAdapter == null) {
            mBBSAdapter = new BBSAdapter(mContext, mContext);
            mBinding.homeBbsLayout.bbsRecycle.setAdapter(mBBSAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBinding.homeBbsLayout.bbsRecycle.setLayoutManager(manager);
            mBinding.homeBbsLayout.dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBBSAdapter.clear();
        Resources resources = getActivity().getResources();
        // urls stays null and ids is set to null in the branch that does not need them; the loop
        // reads each only under the matching isWeb check.
        String urls[] = null;
        final String[] names;
        int[] BBS_ICONS_IN_USE;
        final int[] ids;
        if (isWeb) {
            urls = resources.getStringArray(R.array.bbs_urls);
            names = resources.getStringArray(R.array.bbs_names);
            BBS_ICONS_IN_USE = BBS_ICON_URLS;
            ids = null;
        } else {
            names = resources.getStringArray(R.array.home_thread_name);
            ids = resources.getIntArray(R.array.home_thread_fid);
            BBS_ICONS_IN_USE = BBS_ICONS;
        }
        int length = names.length;
        List<HomeBBSItem> data = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            HomeBBSItem item = new HomeBBSItem();
            item.setName(names[i]);
            item.setWeb(isWeb);
            item.setResId(BBS_ICONS_IN_USE[i]);
            if (isWeb) {
                item.setWebUrl(urls[i]);
            } else {
                item.setFid(ids[i]);
            }
            data.add(item);
        }
        mBBSAdapter.setData(data, true);
    }

    /**
     * Adds one tag view per entry of home_bookcase_keys, 23dp high with 10dp side margins and a
     * 20dp top margin; tapping one opens ShoppingLabelActivity with that key. An empty array adds
     * nothing, but the container is still made visible.
     */
    private void initMyBookcase() {
        String[] titles = getResources().getStringArray(R.array.home_bookcase_keys);
        int size = titles.length;
        final Activity context = getActivity();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (size > 0) {
            for (final String key : titles) {
                // Inflating with a null parent drops the layout params from the item XML, which is
                // why explicit margin params are built below.
                TextView textView = (TextView) inflater.inflate(R.layout.item_key, null);
                textView.setText(key);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, UiUtils.dip2px(23));
                params.leftMargin = params.rightMargin = UiUtils.dip2px(10);
                params.topMargin = UiUtils.dip2px(20);
                mBinding.layoutBookcase.bookTagsLayout.addView(textView, params);
                RxView.clicks(textView).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShoppingLabelActivity.startActivity(context, key);
                    }
                });
            }
        }
        mBinding.layoutBookcase.bookTagsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Tab order follows this list; fid 0 maps to PopularInquiriesFragment with an empty bundle,
     * and every other fid maps to SingleTopicFragment with that fid under EXTRA_FID.
     */
    private void initTab() {
        mTabsAdapter = new TabsAdapter(this, mBinding.homeTieziLayout.layoutNavigation.tabLayout, mBinding
                .homeTieziLayout.viewpager, null);
        List<TopicType> list = new ArrayList<>();
        list.add(new TopicType("热门资讯", 0));
        list.add(new TopicType("娱乐", 588));
        list.add(new TopicType("逛街", 597));
        list.add(new TopicType("美食", 587));
        list.add(new TopicType("小说", 576));
        list.add(new TopicType("动漫", 598));
        list.add(new TopicType("美妆", 590));


        for (TopicType t : list) {
            Bundle bundle = new Bundle();
            if (t != null) {
                if (t.getFid() == 0) {
                    mTabsAdapter.addTab(t.getName(), PopularInquiriesFragment.class, bundle);
                } else {
                    bundle.putInt("EXTRA_FID", t.getFid());
                    mTabsAdapter.addTab(t.getName(), SingleTopicFragment.class, bundle);
                }
            }
        }
        mBinding.homeTieziLayout.layoutNavigation.tabLayout.setVisibility(View.VISIBLE);
        mBinding.homeTieziLayout.viewpager.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mCommunityPresenter = new CommunityPresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mAddTextLabelPresenter = new AddTextLabelPresenter(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commuity;
    }

    @Override
    public void getCommunityTagsSuccess(List<HomeTagDto> datas) {
        if (datas != null) {
            mTagData.clear();
            mTagData.addAll(datas);
            mBinding.homeHeadLayout.flexboxLayout.removeAllViews();
            for (int i = 0; i < mTagData.size(); i++) {
                if (mTagData.get(i) != null) {
                    View itemView = createNewFlexItemTextView(mTagData.get(i));
                    if (itemView != null) {
                        mBinding.homeHeadLayout.flexboxLayout.addView(itemView);
                    }
                }
            }

            View itemView = createAddView();
            if (itemView != null) {
                mBinding.homeHeadLayout.flexboxLayout.addView(itemView);
            }

        }
    }

    @Override
    public void updateCommunityBackgroundSuccess(BackGroundDto dto) {
        if (dto != null) {
            showSuccessToast("更换背景成功");
            UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
            userInfo.setBackground(dto.getBlackgroup());
            AccountInfoManager.getInstance().saveAccountInfo(userInfo);
        } else {
            showSuccessToast("更新失败");
        }
    }

    @Override
    public void getActivePeopleSuccess(List<ActivePeopleDto> datas) {
        if (datas != null) {
            mAdapter.setData(datas, true);
        }
    }

    @Override
    public void followSuccess(IFollow follow) {
        showSuccessToast("关注成功");
    }

    @Override
    public void followError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {
        showSuccessToast("取消关注成功");
    }

    @Override
    public void unFollowError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void addLabelSuccess() {
        showSuccessToast("添加成功，显示在我的标签里哦");
    }


    private View createAddView() {
        // Returns null when the fragment is detached or has no activity, and the caller skips null
        // views. The chip opens BiaoQianDialog, whose confirmed text goes to addLabel; a
        // successful add only toasts and does not reload the tag row.
        if (isDetached() || getActivity() == null) {
            return null;
        }
        View inflate = View.inflate(getActivity(), R.layout.item_home_biaoqian, null);
        TextView textView = inflate.findViewById(R.id.tv_biaoqian);
        textView.setText("＋");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BiaoQianDialog biaoQianDialog = new BiaoQianDialog();
                biaoQianDialog.setCallback(new BiaoQianDialog.Callback() {
                    @Override
                    public void onConfirm(String content) {
                        mAddTextLabelPresenter.addLabel(content);
                    }
                });
                biaoQianDialog.show(getFragmentManager());
            }
        });
        return inflate;
    }


    private View createNewFlexItemTextView(final HomeTagDto itemObject) {
        // Returns null in the same detached or no-activity case as createAddView. An empty or
        // missing tag name shows as an empty chip, and a tap opens the tag's post list by tag id
        // and name.
        if (isDetached() || getActivity() == null) {
            return null;
        }
        View inflate = View.inflate(getActivity(), R.layout.item_home_biaoqian, null);
        TextView textView = inflate.findViewById(R.id.tv_biaoqian);
        textView.setText(itemObject != null && !TextUtils.isEmpty(itemObject.getTagname()) ? itemObject.getTagname()
                : "");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemObject != null) {
                    TagPostActivity.startActivity(getActivity(), itemObject.getTagid(), itemObject.getTagname());
                }

            }
        });
        return inflate;
    }

    @Override
    public void addLabelNeedVip(String tip) {
        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", "", new VipHintListener(mActivity));
    }

    @Override
    public void addLabelError(String error) {
        showErrorToast(error);
    }
}
