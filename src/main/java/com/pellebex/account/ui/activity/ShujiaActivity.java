/*
 * Shows a given user's bookcase page. The user id is read from the "USER_ID" extra in init and
 * stored in mUid, which every request, the tab fragments and the rank screen then receive.
 * initData asks BookcaseConfigPresenter for that user's config, and the reply fills the header.
 * The two tabs are built when the config's apply value is 0, or when apply is 1 and
 * CheckFriendPresenter then answers "1". A collapsing app bar fades the header, and the header
 * buttons share the page, like the bookcase (with a loading indicator) or open the rank screen.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityShujiaBinding;
import com.pellebex.account.model.dto.ShujiaInfoDto;
import com.pellebex.account.mvp.contract.BookcaseConfigContract;
import com.pellebex.account.mvp.contract.CheckFriendContract;
import com.pellebex.account.mvp.presenter.BookcaseConfigPresenter;
import com.pellebex.account.mvp.presenter.CheckFriendPresenter;
import com.pellebex.account.ui.fragment.DianZanFragment;
import com.pellebex.account.ui.fragment.TieZiCollectionFragment;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.dialog.ShareDialog;
import com.pellebex.common.model.auth.AccountInfoManager;

import java.util.List;

/**
 * 书架
 */
@Route(path = "/account/ShuJiaActivity")
public class ShujiaActivity extends BaseMvpActivity<ActivityShujiaBinding> implements BookcaseConfigContract.BookcaseConfigView, CheckFriendContract.CheckFriendView {

    /**
     * Read from the "USER_ID" extra in init. It is null if the activity was started without that
     * extra, and it is then passed on unchanged to the presenters and fragments.
     */
    private String mUid;

    /**
     * Created in createPresenter and added to the presenter list supplied by the base class,
     * alongside mCheckFriendPresenter.
     */
    private BookcaseConfigPresenter mBookcaseConfigPresenter;

    private CheckFriendPresenter mCheckFriendPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shujia;
    }

    /**
     * A null context is silently ignored. The id is stored under "USER_ID", the key init reads and
     * the key UserInfoMainActivity uses when it routes here by path.
     */
    public static void startActivity(Context context, String uid) {
        if (context != null) {
            Intent intent = new Intent(context, ShujiaActivity.class);
            intent.putExtra("USER_ID", uid);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.head;
    }

    @Override
    protected Class<ActivityShujiaBinding> getBindingClass() {
        return ActivityShujiaBinding.class;
    }

    @Override
    public void init(Bundle extras) {
        super.init(extras);
        mUid = getIntent().getStringExtra("USER_ID");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Both presenters get this activity as their view, so their replies arrive in the callback
        // overrides further down.
        mBookcaseConfigPresenter = new BookcaseConfigPresenter(this);
        mCheckFriendPresenter = new CheckFriendPresenter(this);
        presenters.add(mBookcaseConfigPresenter);
        presenters.add(mCheckFriendPresenter);
    }


    @Override
    public void initListener() {
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Header alpha follows the app bar. Offset 0 gives 1, and an offset whose absolute
                // value reaches the total scroll range gives 0. Otherwise alpha is 1 minus
                // |offset| divided by the range, so offset -150 with range 300 gives percent 0.5
                // and alpha 0.5.
                if (verticalOffset == 0) {
                    //展开状态
                    mBinding.llHead.setAlpha(1.0f);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    mBinding.llHead.setAlpha(0.0f);
                } else {//中间状态

                    // The range is positive here because this branch needs a nonzero offset whose
                    // absolute value is below the range, so the division below cannot divide by
                    // zero.
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                    float percent = Math.abs(verticalOffset) * 1.0f / totalScrollRange;
                    QLog.e("TAG", "verticalOffset:" + verticalOffset + "   percent:" + percent);
                    mBinding.llHead.setAlpha(1.0f - percent);
                }
            }
        });

        mBinding.btnShare.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The share link carries the signed-in account's uid in both query parameters, not
                // the mUid of the bookcase being viewed.
                String uId = AccountInfoManager.getInstance().getCurrentAccountUId();
                new ShareDialog()
                        .setShareTitle("我分享了这些好书给你，快打开看看吧")
                        .setShareContent("")
                        .setShareUrl("http://www.share-host.example/share.php?uid=" + uId + "&u=" + uId)
                        .show(getSupportFragmentManager());
            }
        });

        mBinding.tvLikeShujia.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The loading shown here is dismissed by likeBookcaseSuccess or likeBookcaseError.
                showLoading();
                mBookcaseConfigPresenter.likeBookcase(mUid);
            }
        });

        mBinding.tvBelike.setOnClickListener(new SingleListener() {

            @Override
            public void onSingleClick(View v) {

            }
        });

        mBinding.tvRank.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {

                // Opens the rank screen for the same mUid, with 0 as its third argument.
                ShuJiaRankActivity.startActivity(mContext, mUid, 0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Everything else on the page, including whether the tabs appear, waits on this request's
        // reply in getBookcaseConfigSuccess.
        mBookcaseConfigPresenter.getBookcaseConfig(mUid);
    }

    public void initPage() {
        // Creates a new adapter bound to the tab layout and pager on each call. Both tabs share
        // one bundle that carries mUid under "USER_ID".
        TabsAdapter mTabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        Bundle bundleArgument = new Bundle();
        bundleArgument.putString("USER_ID", mUid);
        mTabsAdapter.addTab("收藏", TieZiCollectionFragment.class, bundleArgument);
        mTabsAdapter.addTab("我的点赞", DianZanFragment.class, bundleArgument);
    }

    @Override
    protected boolean immersionBarEnable() {
        return true;
    }

    //*****************************************************************************************************************************************************************
    // *****************************************************************************************************************************************************************
    //********************************************************                      网络请求                    *********************************************************
    // *****************************************************************************************************************************************************************
    // *****************************************************************************************************************************************************************

    @Override
    public void getBookcaseConfigSuccess(ShujiaInfoDto bookcaseInfoDto) {
        if (bookcaseInfoDto != null) {
            // The icon is treated as a path relative to HttpConfig.BASE_URL and joined with a "/".
            ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + bookcaseInfoDto.getIcon(), mBinding.ivHead, 300, new CenterCrop());
            mBinding.tvNickName.setText(bookcaseInfoDto.getUsername());
            mBinding.tvBelike.setText(String.format("被喜欢 %s", bookcaseInfoDto.getLike()));

            // Apply 0 hides tvYinsi and builds the tabs at once, and apply 1 waits for the friend
            // check. Any other value leaves the page without tabs and tvYinsi as laid out.
            if (bookcaseInfoDto.getApply() == 0) {
                mBinding.tvYinsi.setVisibility(View.GONE);
                initPage();
            } else if (bookcaseInfoDto.getApply() == 1) {
                //添加隐私验证
                mCheckFriendPresenter.checkFriend(mUid);
            }
        }
    }

    /**
     * A failed config request changes nothing, so the page keeps its layout defaults and has no
     * tabs.
     */
    @Override
    public void getBookcaseConfigError(String msg) {

    }

    @Override
    public void likeBookcaseSuccess() {
        dismissLoading();
        showSuccessToast("喜欢成功");
    }

    @Override
    public void likeBookcaseError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void checkFriendSuccess(String msg) {
        // The tabs are built only when the reply is exactly "1". Any other reply, including null,
        // shows tvYinsi and builds no tabs.
        if (msg != null && TextUtils.equals("1", msg)) {
            mBinding.tvYinsi.setVisibility(View.GONE);
            initPage();
        } else {
            mBinding.tvYinsi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkFriendError(String msg) {

    }
}
