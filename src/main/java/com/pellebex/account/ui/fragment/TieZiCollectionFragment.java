/*
 * Shows a user's collected posts as a paged list and loads each page through the
 * collected-invitation presenter. Three sources drive it: the adapter's page buttons, follow and
 * unfollow taps on rows, and bus events. An edit-state event puts the adapter into select mode,
 * where tapping an item toggles its selection instead of opening the post detail route, and a
 * delete event sends the selected items to the presenter. Each network request shows the loading
 * indicator, and its success or error callback dismisses it.
 */
package com.pellebex.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentInvitationCollectionBinding;
import com.pellebex.account.model.dto.CollectInvitation;
import com.pellebex.account.mvp.contract.OtherCollectedInvitationContract;
import com.pellebex.account.mvp.presenter.OtherCollectedInvitationPresenter;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.account.ui.adapter.CollectTieziAdapter;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;

import java.util.List;

public class TieZiCollectionFragment extends BaseMvpFragment<FragmentInvitationCollectionBinding> implements OtherCollectedInvitationContract.OtherCollectedInvitationView, FollowContract.FollowView {

    /**
     * Created in initView; the listeners and all presenter callbacks work through this adapter, so
     * it must exist before any of them run.
     */
    private CollectTieziAdapter mAdapter;
    private String mFrom = "";
    private OtherCollectedInvitationPresenter mOtherCollectedInvitationPresenter;
    /**
     * Whose collection is listed; read from the USER_ID argument and sent with every page request.
     */
    private String mUserId;
    private FollowPresenter mFollowPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitation_collection;
    }

    @Override
    protected Class<FragmentInvitationCollectionBinding> getBindingClass() {
        return FragmentInvitationCollectionBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // Expects a non-null arguments bundle; a missing USER_ID key yields null, which is then
        // passed to every load.
        mUserId = arguments.getString("USER_ID");
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load asks for page 1; later pages come from the adapter's page listener.
        loadData(1);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is kept in a field for direct calls and also added to the list the base
        // class receives.
        presenters.add(mOtherCollectedInvitationPresenter = new OtherCollectedInvitationPresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
    }

    @Override
    protected void initView() {
        mAdapter = new CollectTieziAdapter(mContext, this);
        // Starts in browse mode, so taps open the post until the edit-state event turns selection
        // on.
        mAdapter.setSelect(false);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        mAdapter.setUserListener(new FollowUserListener<CollectInvitation>() {
            @Override
            public void onFollow(CollectInvitation collectInvitation) {
                showLoading();
                // The loading shown here is dismissed in followSuccess or followError.
                mFollowPresenter.followUser(collectInvitation);
            }

            @Override
            public void onUnFollow(CollectInvitation collectInvitation) {
                showLoading();
                mFollowPresenter.unFollowUser(collectInvitation);
            }

            @Override
            public void onUserAvatarClicked(CollectInvitation collectInvitation) {
                UserInfoMainActivity.startActivity(mContext, collectInvitation.getUserId());
            }
        });
        mAdapter.setOnCollectPostListener(new CollectTieziAdapter.OnCollectPostListener() {
            @Override
            public void onUpZip(LocalBook item) {
                UnZipDialog dialog = new UnZipDialog();
                dialog.setLocalBook(item);
                dialog.show(getChildFragmentManager());
            }
        });
        // All three page actions pass the target page the adapter already worked out, so this
        // fragment keeps no page counter of its own.
        mAdapter.setOnPageListener(new MultiplePageAdapter.OnPageListener() {
            @Override
            public void onPre(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public void onNext(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public void onPage(int pageIndex) {
                loadData(pageIndex);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<CollectInvitation>() {
            @Override
            public void onItemClicked(List<CollectInvitation> items, int position) {
                CollectInvitation item = items.get(position);
                if (item == null) {
                    return;
                }

                // The select flag comes from the edit-state event handled in onEventComing.
                if (mAdapter.isSelect()) {
                    item.toggleSelect();
                    mAdapter.notifyItemChanged(position);
                } else {
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(item.getTypeid()))
                            .withInt("EXTRA_FID", NumberUtils.toInt(item.getFid()))
                            .withString("EXTRA_TAG", item.getTag())
                            .navigation();
                }
            }
        });
    }

    private void loadData(int page) {
        showLoading();
        mOtherCollectedInvitationPresenter.getCollectedInvitation(mUserId, page);
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            // Acts on whatever the adapter currently reports as selected.
            case "MY_COLLECTION_TIE_ZI_DELETE_EVENT":
                delete();
                break;
            case "MY_COLLECTION_TIE_ZI_EDIT_STATE_NOTIFY_EVENT":
                // The event data must be a Boolean: another type fails the cast, and a null fails
                // when unboxed.
                mAdapter.setSelect((Boolean) event.getData());
                // Full refresh so every row redraws for the new select state.
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void delete() {
        List<CollectInvitation> data = mAdapter.getAllSelect();
        // With nothing selected, no request is sent and no loading indicator appears.
        if (data == null || data.isEmpty()) {
            return;
        }
        showLoading();
        mOtherCollectedInvitationPresenter.deleteCollectedInvitation(data);
    }

    @Override
    public void getCollectedInvitationSuccess(List<CollectInvitation> data) {
        dismissLoading();
        mAdapter.setDataSync(data, true);
        // Each new page starts at its first row rather than at the previous page's scroll offset.
        mBinding.recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void getCollectedInvitationError(String e) {
        dismissLoading();
        showErrorToast(e);
    }

    @Override
    public void deleteCollectedInvitationSuccess(List<CollectInvitation> data) {
        showSuccessToast("删除成功");
        dismissLoading();
        // Removes the confirmed items from the adapter's own list; removeAll matches by equals, so
        // the returned items must equal the listed ones to disappear.
        mAdapter.getItems().removeAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteCollectedInvitationError(String e) {
        dismissLoading();
        showErrorToast(e);
    }

    /**
     * Matches rows by user id, not by identity, so following a user from one post updates every
     * collected post by that user. Each matching row flips from its own value; for example, three
     * rows by the same user with attention "0" all become "1".
     */
    private void refreshData(CollectInvitation iFollow) {
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            CollectInvitation item = mAdapter.getItems().get(i);
            if (TextUtils.equals(item.getUserId(), iFollow.getUserId())) {
                // Toggle follow state: "1" followed, "0" not followed
                item.setAttention(TextUtils.equals(item.getAttention(), "1") ? "0" : "1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followSuccess(IFollow iFollow) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        // The cast holds because this fragment only passes CollectInvitation items to followUser
        // and unFollowUser.
        refreshData((CollectInvitation) iFollow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followError(String e) {
        dismissLoading();
        showErrorToast(e);
    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((CollectInvitation) iFollow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unFollowError(String e) {
        dismissLoading();
        showErrorToast(e);
    }
}
