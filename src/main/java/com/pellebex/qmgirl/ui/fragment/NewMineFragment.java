/*
 * Shows the profile tab: on every onResume it redraws the login state, the avatar and the like,
 * fan and follow counts. It also shows a three-column grid of seven shortcuts and a sign-in button
 * driven by SignPresenter. initView creates FunAdapter, initListener wires its clicks, and
 * initData fills it through initFun. The click handler picks a destination by position alone, so
 * the order in initFun and the switch cases must stay in step. A successful sign-in adds the
 * credits earned to the stored user's jifen.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.ui.activity.HistoryActivity;
import com.pellebex.account.ui.activity.MyAlbumActivity;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.community.ui.activity.ImportBookActivity;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.mudulemessage.ui.activity.ChatActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentNewMineBinding;
import com.pellebex.qmliketask.ui.activity.TaskActivity;
import com.pellebex.reader.model.dto.SignResultDto;
import com.pellebex.reader.mvp.contract.common.SignContract;
import com.pellebex.reader.mvp.presenter.common.SignPresenter;
import com.pellebex.vip.model.dto.VipInterestsDto;
import com.pellebex.vip.ui.adapter.FunAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMineFragment extends BaseMvpFragment<FragmentNewMineBinding> implements SignContract.SignView {

    private SignPresenter mSignPresenter;
    private FunAdapter mFunAdapter;

    @Override
    protected Class<FragmentNewMineBinding> getBindingClass() {
        return FragmentNewMineBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mSignPresenter = new SignPresenter(this);
        presenters.add(mSignPresenter);
    }

    @Override
    protected void initView() {
        super.initView();
        // mFunAdapter is assigned only here, and initListener uses it, so initView must run first.
        // With 3 columns, the seven items fill rows of 3, 3 and 1.
        mFunAdapter = new FunAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mFunAdapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.ivSettings;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                LoginActivity.start(mContext);
            }
        });
        mBinding.ivSettings.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                SettingActivity.start(mContext);
            }
        });
        mBinding.ivSign.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // The result arrives later through signSuccess or signError.
                mSignPresenter.sign();
            }
        });

        mBinding.ivNight.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchDayAndNight();
            }
        });

        mFunAdapter.setOnItemClickListener(new OnItemClickListener<VipInterestsDto>() {
            @Override
            public void onItemClicked(List<VipInterestsDto> list, int position) {
                // The index must match initFun: 0 is the first item added and 6 the last. Cases 4
                // and 5 navigate by route path through ARouter, case 6 opens a chat with a fixed
                // id and title, and any other position does nothing.
                switch (position) {
                    case 0:
                        ImportBookActivity.startActivity(mContext);
                        break;
                    case 1:
                        TaskActivity.startActivity(mContext);
                        break;
                    case 2:
                        MyAlbumActivity.startActivity(getContext());
                        break;
                    case 3:
                        HistoryActivity.startActivity(getContext());
                        break;
                    case 4:
                        ARouter.getInstance().build("/sign/SignActivity").navigation();
                        break;
                    case 5:
                        ARouter.getInstance().build("/shopping/CreditsShoppingActivity").navigation();
                        break;
                    case 6:
                        ChatActivity.start(mContext, "1566057", "青蔓客服", 1);
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initFun();
    }

    /**
     * The order of adds fixes both the grid order and the position each item passes to the click
     * switch in initListener.
     */
    private void initFun() {
        List<VipInterestsDto> vipInterestsDtos = new ArrayList<>();
        vipInterestsDtos.add(new VipInterestsDto("导入书籍", R.mipmap.ic_import_book));
        vipInterestsDtos.add(new VipInterestsDto("任务中心", R.mipmap.ic_mine_task_center));
        vipInterestsDtos.add(new VipInterestsDto("我的专辑", R.mipmap.ic_album));
        vipInterestsDtos.add(new VipInterestsDto("浏览记录", R.mipmap.ic_history));
        vipInterestsDtos.add(new VipInterestsDto("签到", R.mipmap.ic_mine_sign));
        vipInterestsDtos.add(new VipInterestsDto("换购", R.mipmap.ic_mine_shopping));
        vipInterestsDtos.add(new VipInterestsDto("联系客服", R.mipmap.ic_mine_server));
        mFunAdapter.setData(vipInterestsDtos, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume lets the header catch login or profile changes made in the
        // screens it opens.
        updateUserInfo(AccountInfoManager.getInstance().getUserInfo());
    }

    /**
     * When logged in, the login button is GONE and llInfo is shown; when logged out, llInfo is
     * INVISIBLE, so it keeps its space. Counts and the stored icon are drawn only when the user is
     * non-null and logged in; otherwise the default avatar is shown.
     */
    private void updateUserInfo(UserInfo result) {
        boolean isLogin = AccountInfoManager.getInstance().checkUserIsLogin();
        mBinding.llInfo.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);
        mBinding.btnLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (result != null && isLogin) {
            ImageLoader.loadRoundImage(
                    mContext,
                    result.getIcon(),
                    mBinding.ivAvatar, 1000, new CenterCrop(), R.drawable.grzx_icn_tx);
            mBinding.tvFavorite.setText("赞　" + result.getDig());
            mBinding.tvFans.setText(getString(R.string.fans_count, result.getFans()));
            mBinding.tvAttention.setText(getString(R.string.follow_count, result.getFollow()));
        } else {
            ImageLoader.loadRoundImage(mContext,
                    R.drawable.grzx_icn_tx,
                    mBinding.ivAvatar, 1000, new CenterCrop());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void signSuccess(SignResultDto signResult) {
        if (signResult != null) {
            // Assumes getData() is non-null once signResult is. Example: jifen 10 and creditadd 5
            // leave the UserInfo from AccountInfoManager with jifen 15.
            showSuccessToast(getString(R.string.dala_success_tip, signResult.getData().getCreditadd()));
            UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
            userInfo.setJifen(userInfo.getJifen() + signResult.getData().getCreditadd());
        } else {
            showErrorToast("签到失败");
        }
    }

    @Override
    public void signError(String message) {
        showErrorToast(message);
    }
}
