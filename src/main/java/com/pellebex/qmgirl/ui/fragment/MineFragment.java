/*
 * Builds a personal-center screen with a header (avatar, name, like/fan/follow counts, VIP state),
 * grids of feature entries, an announcement button and, for VIP accounts, a recommended book list.
 * Three presenters load announcements, perform the daily sign-in and fetch the book stack, and
 * they report back through the view interfaces this fragment implements. initView wires the
 * adapters and requests the announcement list. Each onResume and each user-info update event runs
 * updateUserInfo, which sets the login-based visibility and then calls showVip to pick which grid
 * and list appear.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.recycler.GridItemDecoration;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.ui.activity.DownloadCenterActivity;
import com.pellebex.account.ui.activity.HistoryActivity;
import com.pellebex.account.ui.activity.MyAlbumActivity;
import com.pellebex.account.ui.activity.MyBookListActivity;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.account.ui.activity.MyDynamicActivity;
import com.pellebex.account.ui.activity.MyFansActivity;
import com.pellebex.account.ui.activity.MyFollowActivity;
import com.pellebex.account.ui.activity.MyLikesActivity;
import com.pellebex.account.ui.activity.ShareActivity;
import com.pellebex.bookstack.model.dto.BookStackDto;
import com.pellebex.bookstack.mvp.contract.SingleBookStackContract;
import com.pellebex.bookstack.mvp.presenter.SingleBookStackPresenter;
import com.pellebex.bookstack.ui.adapter.BookStackAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.ui.activity.CommonWebActivity;
import com.pellebex.community.ui.activity.ImportBookActivity;
import com.pellebex.invitation.model.dto.AnnoucDetailDto;
import com.pellebex.invitation.model.dto.AnnouncementDto;
import com.pellebex.invitation.mvp.contract.AnnouncementDetailContract;
import com.pellebex.invitation.mvp.presenter.AnnouncementDetailPresenter;
import com.pellebex.invitation.ui.activity.AnnouncementDetailActivity;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.label.ui.activity.ClassifyActivity;
import com.pellebex.label.ui.activity.TagActivity;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.moduleauth.ui.activity.UserInfoActivity;
import com.pellebex.mudulemessage.ui.activity.ChatActivity;
import com.pellebex.mudulemessage.ui.activity.MessageNotificationActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentMineBinding;
import com.pellebex.qmliketask.ui.activity.TaskActivity;
import com.pellebex.reader.model.dto.SignResultDto;
import com.pellebex.reader.mvp.contract.common.SignContract;
import com.pellebex.reader.mvp.presenter.common.SignPresenter;
import com.pellebex.section.ui.activity.SelectBanKuaiActivity;
import com.pellebex.vip.model.dto.VipInterestsDto;
import com.pellebex.vip.ui.activity.BuyVipActivity;
import com.pellebex.vip.ui.adapter.FunAdapter;
import com.pellebex.vip.ui.adapter.VipAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view for the announcement, sign-in and book-stack presenters, so their success and
 * error callbacks below are how network results reach the UI.
 */
public class MineFragment extends BaseMvpFragment<FragmentMineBinding> implements
        AnnouncementDetailContract.AnnouncementDetailView, SignContract.SignView, SingleBookStackContract.BookStackView {


    /**
     * Grid of VIP perks shown to accounts that are neither VIP nor past the new-user threshold;
     * filled by initAll.
     */
    private VipAdapter mAllAdapter;
    /**
     * Grid of four VIP actions, filled by initMine only when the account is VIP; its click
     * positions map to that list's order.
     */
    private VipAdapter mMineAdapter;
    /**
     * Grid of twelve general entries, filled once in initView through initFun; its click switch
     * depends on that list's order.
     */
    private FunAdapter mFunAdapter;
    private AnnouncementDetailPresenter mAnnouncementDetailPresenter;
    /**
     * Announcements from the last successful list load; only element 0 is used, for the button
     * text and the detail request.
     */
    private List<AnnouncementDto.DataBean> mAnnouncement = new ArrayList<>();
    private SignPresenter mSignPresenter;
    /**
     * Adapter for the recommended book list; loadData treats a non-empty adapter as already
     * loaded.
     */
    private BookStackAdapter mAdapter;
    private SingleBookStackPresenter mBookStackPresenter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected Class<FragmentMineBinding> getBindingClass() {
        return FragmentMineBinding.class;
    }


    /**
     * Every grid first gets a LinearLayoutManager and is then given a four-column
     * GridLayoutManager, so the grid manager is the one that stays. initView calls
     * mAnnouncementDetailPresenter, so it relies on createPresenter having assigned that field.
     * Only the all-perks adapter is given setLock(true).
     */
    @Override
    protected void initView() {
        mFunAdapter = new FunAdapter(mContext, this);
        mMineAdapter = new VipAdapter(mContext, this);
        mAllAdapter = new VipAdapter(mContext, this);
        mBinding.recyclerViewFun.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerViewMine.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerViewFun.addItemDecoration(new GridItemDecoration().space(UiUtils.dip2px(10), UiUtils.dip2px(0)).spanCount(4));
        mBinding.recyclerViewFun.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.recyclerView.addItemDecoration(new GridItemDecoration().space(UiUtils.dip2px(10), UiUtils.dip2px(0)).spanCount(4));
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.recyclerViewMine.addItemDecoration(new GridItemDecoration().space(UiUtils.dip2px(10), UiUtils.dip2px(0)).spanCount(4));
        mBinding.recyclerViewMine.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.recyclerView.setAdapter(mAllAdapter);
        mBinding.recyclerViewMine.setAdapter(mMineAdapter);
        mBinding.recyclerViewFun.setAdapter(mFunAdapter);
        mAllAdapter.setLock(true);
        mMineAdapter.setLock(false);
        mFunAdapter.setLock(false);
        mAdapter = new BookStackAdapter(mContext, this);
        mAdapter.setBookStack(false);
        mBinding.pageListLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.pageListLayout.setAdapter(mAdapter);
        // The answer arrives in getAnnouncementListSuccess, which fills mAnnouncement and labels
        // btnAnnouncement.
        mAnnouncementDetailPresenter.getAnnouncementList();
        initFun();
    }

    /**
     * Re-reads the cached account on every resume, so login, logout or VIP changes made on other
     * screens show up when the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo(AccountInfoManager.getInstance().getUserInfo());
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.rlHead;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // SingleListener subclasses are used for the buttons instead of plain click listeners, and
        // each one routes to another screen or action.
        mBinding.ivNight.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchDayAndNight();
            }
        });
        mBinding.tvSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                CommonWebActivity.startActivity(mContext, "https://m.sm.cn/", "神马搜索", false);
            }
        });
        mBinding.tvOpenVip.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                BuyVipActivity.startActivity(mContext);
            }
        });
        mBinding.tvVipLevel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                BuyVipActivity.startActivity(mContext);
            }
        });
        mBinding.face.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                UserInfoActivity.startActivity(getContext());
            }
        });
        mBinding.tvUserName.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                UserInfoActivity.startActivity(getContext());
            }
        });
        mBinding.ivExchange.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/shopping/CreditsShoppingActivity").navigation();
            }
        });
        mBinding.ivShareGetMoney.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ShareActivity.startActivity(getContext());
            }
        });
        mBinding.ivDownloadCollection.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                DownloadCenterActivity.start(mContext);
            }
        });
        // The announcement icon and the sign icon build the same router path, so both open the
        // same screen.
        mBinding.ivAnnouncement.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/sign/SignActivity").navigation();
            }
        });
        mBinding.ivSign.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/sign/SignActivity").navigation();
            }
        });
        // Signs in directly through the presenter rather than opening a screen; the result comes
        // back in signSuccess or signError.
        mBinding.ivClockIn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mSignPresenter.sign();
            }
        });
        mBinding.setting.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SettingActivity.start(mContext);
            }
        });
        mBinding.clickToLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                LoginActivity.start(mContext);
            }
        });
        mBinding.tvFans.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                MyFansActivity.startActivity(mContext);
            }
        });
        mBinding.tvAttention.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                MyFollowActivity.startActivity(mContext);
            }
        });
        // Parses the item's tid string as an int; a tid that is not a decimal number in int range
        // makes Integer.parseInt throw NumberFormatException.
        mAdapter.setOnItemClickListener(new OnItemClickListener<BookStackDto>() {
            @Override
            public void onItemClicked(List<BookStackDto> data, int position) {
                PostDetailActivity.startActivity(mContext, Integer.parseInt(data.get(position).getTid()), 0, "", "", false);
            }
        });
        // Positions follow the order of the list built in initMine: 0 is the first entry, 3 the
        // fourth. Reordering that list requires changing these cases, and any other position does
        // nothing.
        mMineAdapter.setOnItemClickListener(new OnItemClickListener<VipInterestsDto>() {
            @Override
            public void onItemClicked(List<VipInterestsDto> data, int position) {
                switch (position) {
                    case 0:
                        SelectBanKuaiActivity.startActivity(mActivity);
                        break;
                    case 1:
                        PostDetailActivity.startActivity(mContext, 474368, 0, "", "", true, false);
                        break;
                    case 2:
                        MyCollectionActivity.startActivity(mContext, 1);
                        break;
                    case 3:
                        TagActivity.startActivity(getContext(), true);
                        break;
                }
            }
        });
        // Positions map one-to-one onto the twelve entries added in initFun. For example, position
        // 3 is the fourth entry and opens BuyVipActivity. Inserting an entry in initFun shifts
        // every later case, and positions beyond 11 fall through with no action.
        mFunAdapter.setOnItemClickListener(new OnItemClickListener<VipInterestsDto>() {
            @Override
            public void onItemClicked(List<VipInterestsDto> data, int position) {
                switch (position) {
                    case 0:
                        TaskActivity.startActivity(mContext);
                        break;
                    case 1:
                        ImportBookActivity.startActivity(mContext);
                        break;
                    case 2:
                        MyBookListActivity.startActivity(getContext());
                        break;
                    case 3:
                        BuyVipActivity.startActivity(mContext);
                        break;
                    case 4:
                        HistoryActivity.startActivity(getContext());
                        break;
                    case 5:
                        MyDynamicActivity.startActivity(getContext());
                        break;
                    case 6:
                        TagActivity.startActivity(getContext());
                        break;
                    case 7:
                        ChatActivity.start(mContext, "1566057", "青蔓客服", 1);
                        break;
                    case 8:
                        MyAlbumActivity.startActivity(getContext());
                        break;
                    case 9:
                        MyLikesActivity.startActivity(getContext());
                        break;
                    case 10:
                        MessageNotificationActivity.startActivity(getContext());
                        break;
                    case 11:
                        ClassifyActivity.start(mContext, 1);
                        break;
                }
            }
        });
        // Does nothing until a non-empty announcement list has loaded; otherwise it asks for the
        // detail of the first announcement, which is handled in getAnnouncementDetailSuccess.
        mBinding.btnAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnnouncement != null && mAnnouncement.size() > 0) {
                    mAnnouncementDetailPresenter.getAnnouncementDetail(mAnnouncement.get(0).getAid());
                }
            }
        });
    }

    /**
     * Fetches the recommended book stack only while the adapter is empty. showVip calls this on
     * every resume for VIP accounts, and the guard keeps those repeats from triggering new
     * requests once data is present.
     */
    private void loadData() {
        if (mAdapter.getItems() != null && mAdapter.getItems().size() > 0) {
            return;
        }
        mBookStackPresenter.getBookStack("recommend", "qd");
    }

    /**
     * Reacts only to the user-info update key; a null payload or one that is not a UserInfo fails
     * the checks and is ignored.
     */
    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        if ("USER_INFO_UPDATE_RESULT".equals(event.getKey())
                && event.getData() != null
                && event.getData() instanceof UserInfo) {
            updateUserInfo(((UserInfo) event.getData()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Converts the current account id to an int through NumberUtils and compares it with a fixed
     * threshold; ids above it count as new users, which hides the search entry and the all-perks
     * section.
     */
    private boolean isNewUser() {
        return NumberUtils.toInt(AccountInfoManager.getInstance().getCurrentAccountUId()) > 1953950;
    }

    /**
     * For new users this hides the search entry and returns without filling mAllAdapter, so that
     * grid keeps whatever it held before. Otherwise it replaces the grid with twelve perk entries.
     */
    private void initAll() {
        if (isNewUser()) {
            mBinding.tvSearch.setVisibility(View.GONE);
            return;
        }
        List<VipInterestsDto> list = new ArrayList<>();
        list.add(new VipInterestsDto("过滤广告", R.drawable.icon_tequan01));
        list.add(new VipInterestsDto("无限标签", R.drawable.icon_tequan02));
        list.add(new VipInterestsDto("收藏网址", R.drawable.icon_tequan03));
        list.add(new VipInterestsDto("背景上传", R.drawable.icon_tequan04));
        list.add(new VipInterestsDto("一键听书", R.drawable.icon_tequan05));
        list.add(new VipInterestsDto("音量键翻页", R.drawable.icon_tequan06));
        list.add(new VipInterestsDto("美图下载", R.drawable.icon_tequan07));
        list.add(new VipInterestsDto("筛选好帖", R.drawable.icon_tequan08));
        list.add(new VipInterestsDto("云书架", R.drawable.icon_tequan09));
        list.add(new VipInterestsDto("ai阅读", R.drawable.icon_tequan10));
        list.add(new VipInterestsDto("文件导出", R.drawable.icon_tequan11));
        list.add(new VipInterestsDto("精选书库", R.drawable.icon_tequan12));
        mAllAdapter.setData(list, true);
    }

    /**
     * Rebuilds the four-entry VIP action list on each call, because showVip runs on every resume.
     */
    private void initMine() {
        List<VipInterestsDto> list = new ArrayList<>();
        list.add(new VipInterestsDto("发帖", R.drawable.icon_tequan13));
        list.add(new VipInterestsDto("制作书单", R.drawable.icon_tequan14));
        list.add(new VipInterestsDto("我的书架", R.drawable.icon_tequan15));
        list.add(new VipInterestsDto("制作标签", R.drawable.icon_tequan16));
        mMineAdapter.setData(list, true);
    }

    private void initFun() {
        List<VipInterestsDto> list = new ArrayList<>();
        list.add(new VipInterestsDto("任务中心", R.drawable.vip_bar_ic_rwzx));
        list.add(new VipInterestsDto("导入书籍", R.drawable.vip_bar_ic_drsj));
        list.add(new VipInterestsDto("我的书单", R.drawable.vip_bar_ic_wdsd));
        list.add(new VipInterestsDto("青蔓会员", R.drawable.vip_bar_ic_qmhy));
        list.add(new VipInterestsDto("浏览记录", R.drawable.vip_bar_ic_lljl));
        list.add(new VipInterestsDto("我的动态", R.drawable.vip_bar_ic_wddt));
        list.add(new VipInterestsDto("我的标签", R.drawable.vip_bar_ic_wdbq));
        list.add(new VipInterestsDto("联系客服", R.drawable.vip_bar_ic_lxkf));
        list.add(new VipInterestsDto("我的专辑", R.drawable.vip_bar_ic_wdzj));
        list.add(new VipInterestsDto("我的喜欢", R.drawable.vip_bar_ic_wdxh));
        list.add(new VipInterestsDto("消息中心", R.drawable.vip_bar_ic_xxzx));
        list.add(new VipInterestsDto("图库", R.drawable.vip_bar_ic_tk));
        mFunAdapter.setData(list, true);
    }

    /**
     * Login state is read from AccountInfoManager, not from the argument. The visibility toggles
     * run first, then showVip, and only a logged-in user with a non-null UserInfo gets the avatar
     * and text fields updated. Otherwise the default avatar is loaded and the name and counts keep
     * their previous text.
     */
    private void updateUserInfo(UserInfo userInfo) {
        boolean isLogin = AccountInfoManager.getInstance().checkUserIsLogin();
        mBinding.tvUserName.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
        mBinding.llFavoriteFansAttention.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
        mBinding.ivClockIn.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvVipLevel.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mBinding.clickToLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mBinding.ivVip.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mBinding.tvOpenVip.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mBinding.btnAnnouncement.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // showVip runs after the login-based toggles, so its settings for tvVipLevel, ivVip and
        // tvOpenVip replace the ones just made above.
        showVip(AccountInfoManager.getInstance().isVip());
        if (userInfo == null || !isLogin) {
            ImageLoader.loadRoundImage(mContext, R.drawable.grzx_icn_tx, mBinding.face, 1000, new CenterCrop());
            return;
        }
        // The drawable passed last is the placeholder used with the user's icon, the same image
        // shown when logged out.
        ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.face, 1000, new CenterCrop(), R.drawable.grzx_icn_tx);
        mBinding.tvUserName.setText(userInfo.getUsername());
        // The like count is built by string concatenation, while fans and follows use formatted
        // string resources.
        mBinding.tvFavorite.setText("赞　" + userInfo.getDig());
        mBinding.tvFans.setText(getString(R.string.fans_count, userInfo.getFans()));
        mBinding.tvAttention.setText(getString(R.string.follow_count, userInfo.getFollow()));
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Picks one of three layouts. A VIP account gets the action grid and the book list, which
     * loadData fetches if the list is empty. A non-VIP account at or below the new-user threshold
     * gets the all-perks grid and tip. A non-VIP new user gets neither grid. notifyDataSetChanged
     * is called on both VIP-related adapters whichever branch ran.
     */
    private void showVip(boolean isVip) {
        if (isVip) {
            initMine();
            loadData();
        } else {
            initAll();
        }
        mBinding.llRecommend.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mMineAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
        mBinding.llMine.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBinding.recyclerViewMine.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // isNewUser is evaluated again for each of these three views; all three share one
        // condition, so they always appear or disappear together.
        mBinding.recyclerView.setVisibility((!isNewUser() && !isVip) ? View.VISIBLE : View.GONE);
        mBinding.llAll.setVisibility((!isNewUser() && !isVip) ? View.VISIBLE : View.GONE);
        mBinding.tvTip.setVisibility((!isNewUser() && !isVip) ? View.VISIBLE : View.GONE);
        mBinding.tvVipLevel.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBinding.ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBinding.tvOpenVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }

    /**
     * Each presenter is assigned to its field and added to the list in the same expression, so the
     * fields are set as soon as this method runs.
     */
    @Override
    protected void createPresenter(List<BasePresenter> list) {
        list.add(mAnnouncementDetailPresenter = new AnnouncementDetailPresenter(this));
        list.add(mSignPresenter = new SignPresenter(this));
        list.add(mBookStackPresenter = new SingleBookStackPresenter(this));
    }

    /**
     * If the detail URL contains "tid-" followed by digits, the number is extracted and the post
     * screen opens. For example, a URL with "tid-123" gives group "tid-123", and after the prefix
     * is removed Integer.parseInt yields 123. Any other URL opens the generic announcement screen
     * with subject, URL and content. Digits beyond int range make parseInt throw.
     */
    @Override
    public void getAnnouncementDetailSuccess(AnnoucDetailDto.DataBean dataBeans) {
        if (dataBeans != null) {
            Matcher matcher = Pattern.compile("tid-[0-9]+").matcher(dataBeans.getUrl());
            if (matcher.find()) {
                String value = matcher.group(0).replace("tid-", "");
                QLog.e("adfsf", "点击");
                PostDetailActivity.startActivity(mContext, Integer.parseInt(value), 0, "", "");
            } else {
                AnnouncementDetailActivity.startActivity(mContext, dataBeans.getSubject(), dataBeans.getUrl(), dataBeans.getContent());
            }
        } else {
            QLog.e("adfdfd", "公告详情解析异常");
        }
    }

    @Override
    public void getAnnouncementDetailError(String message) {
        showErrorToast(message);
    }

    /**
     * A successful, non-empty result replaces the stored list entirely, and the button shows the
     * first subject. A null or empty result keeps the previous list and text and only logs.
     */
    @Override
    public void getAnnouncementListSuccess(List<AnnouncementDto.DataBean> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {
            mAnnouncement.clear();
            mAnnouncement.addAll(dataBeans);
            mBinding.btnAnnouncement.setText(mAnnouncement.get(0).getSubject());
        } else {
            QLog.e("adfdfd", "获取公告接口解析异常");
        }
    }

    /**
     * Failures to load the list are ignored, so the button keeps its layout text and clicks stay
     * inactive until a later load succeeds.
     */
    @Override
    public void getAnnouncementListError(String message) {

    }

    /**
     * On success the awarded credit is added to the cached UserInfo's jifen; for example, 100 plus
     * a creditadd of 5 gives 105. Only the in-memory copy returned by AccountInfoManager is
     * changed here. A null result shows a failure toast instead.
     */
    @Override
    public void signSuccess(SignResultDto data) {
        if (data != null) {
            showSuccessToast(getString(R.string.dala_success_tip, data.getData().getCreditadd()));
            UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
            userInfo.setJifen(userInfo.getJifen() + data.getData().getCreditadd());
        } else {
            showErrorToast("签到失败");
        }
    }

    @Override
    public void signError(String message) {
        showErrorToast(message);
    }


    /**
     * Every item's multiple type is set to 0 before it reaches the adapter, so all rows use the
     * same item type. The new list replaces the adapter contents, which makes loadData skip later
     * fetches.
     */
    @Override
    public void getBookStackSuccess(List<BookStackDto> bookStackDtos) {
        for (BookStackDto bookStackDto : bookStackDtos) {
            bookStackDto.setMultipleType(0);
        }
        mAdapter.setData(bookStackDtos, true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Book-stack errors are ignored; the list stays empty, so the next showVip for a VIP account
     * requests it again.
     */
    @Override
    public void getBookStackError(String message) {

    }
}
