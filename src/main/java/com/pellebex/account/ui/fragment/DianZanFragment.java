/*
 * Lists the posts a given user liked and reloads them on every resume. The viewer can open a post,
 * open a poster's profile, or follow and unfollow posters. DigInvitationPresenter fills the
 * adapter. FollowPresenter reports follow outcomes, and refreshData then flips the attention flag
 * on that user's rows. Each request starts with showLoading, and each success and error callback
 * ends it with dismissLoading.
 */
package com.pellebex.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentDianZanBinding;
import com.pellebex.account.model.dto.DianZanTieZi;
import com.pellebex.account.mvp.contract.DigInvitationContract;
import com.pellebex.account.mvp.presenter.DigInvitationPresenter;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.account.ui.adapter.DigAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;

import java.util.List;

public class DianZanFragment extends BaseMvpFragment<FragmentDianZanBinding>
        implements FollowContract.FollowView, DigInvitationContract.DigInvitationView {

    private DigAdapter mAdapter;
    private DigInvitationPresenter mDigInvitationPresenter;
    private String uid;
    private FollowPresenter mFollowPresenter;

    @Override
    protected void init(Bundle saveInstanceState, Bundle bundle) {
        super.init(saveInstanceState, bundle);
        // The user id comes from the "USER_ID" argument; if it is absent, uid is null and is still
        // passed to the presenter.
        uid = bundle.getString("USER_ID");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The assignment inside add keeps each presenter in a field, so later calls can use it
        // while the base class also holds it in the list.
        presenters.add(mDigInvitationPresenter = new DigInvitationPresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dian_zan;
    }

    @Override
    protected Class<FragmentDianZanBinding> getBindingClass() {
        return FragmentDianZanBinding.class;
    }

    @Override
    protected void initView() {
        mAdapter = new DigAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The like list is fetched again on each resume, so it is refreshed after returning from a
        // post or a profile.
        showLoading();
        mDigInvitationPresenter.getDigInvitation(uid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens when no follow presenter was created.
        if (mFollowPresenter != null) {
            mFollowPresenter.detachView();
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<DianZanTieZi.DataBean>() {
            @Override
            public void onItemClicked(List<DianZanTieZi.DataBean> list, int position) {
                DianZanTieZi.DataBean dataBean = list.get(position);
                // Post and forum ids are held as strings and converted with NumberUtils.toInt
                // before routing to the post detail screen; the type name is sent as the tag.
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", NumberUtils.toInt(dataBean.getTid()))
                        .withInt("EXTRA_FID", NumberUtils.toInt(dataBean.getFid()))
                        .withString("EXTRA_TAG", dataBean.getType_name()).navigation();
            }
        });
        mAdapter.setUserListener(new FollowUserListener<DianZanTieZi.DataBean>() {

            @Override
            public void onFollow(DianZanTieZi.DataBean item) {
                showLoading();
                mFollowPresenter.followUser(item);
            }

            @Override
            public void onUnFollow(DianZanTieZi.DataBean item) {
                showLoading();
                mFollowPresenter.unFollowUser(item);
            }

            @Override
            public void onUserAvatarClicked(DianZanTieZi.DataBean item) {
                UserInfoMainActivity.startActivity(mContext, item.getUserId());
            }
        });
    }

    /**
     * Toggles the attention flag between "1" and "0" on every row with the same user id, because
     * one user can appear in several rows. For example, a poster at rows 0 and 3 gets both rows
     * flipped and notified. It toggles rather than sets, so it relies on the rows matching the
     * server state before the call.
     */
    private void refreshData(DianZanTieZi.DataBean item) {
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            DianZanTieZi.DataBean dataBean = (DianZanTieZi.DataBean) mAdapter.getItems().get(i);
            if (TextUtils.equals(dataBean.getUserId(), item.getUserId())) {
                dataBean.setAttention(TextUtils.equals(dataBean.getAttention(), "1") ? "0" : "1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followSuccess(IFollow iFollow) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        // The cast assumes the IFollow handed back is the DianZanTieZi.DataBean that was passed to
        // followUser.
        refreshData((DianZanTieZi.DataBean) iFollow);
        // The full refresh redraws the whole list after the per-row notifications.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((DianZanTieZi.DataBean) iFollow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unFollowError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void getDigInvitationSuccess(DianZanTieZi dianZanTieZi) {
        dismissLoading();
        mAdapter.setData(dianZanTieZi.getData(), true);
    }

    @Override
    public void getDigInvitationError(String msg) {
        // A failed load only ends the loading state; no message is shown and the list keeps its
        // earlier content.
        dismissLoading();
    }
}
