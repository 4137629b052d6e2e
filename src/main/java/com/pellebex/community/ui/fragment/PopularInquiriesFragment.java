/*
 * Shows a list of posts loaded through SearchInvitationPresenter and lets the user open a post,
 * select it, or follow or unfollow its author. initView builds the PostAdapter and createPresenter
 * builds the two presenters; initData and the listeners wired in initListener use both. Follow and
 * unfollow results come back through the FollowView callbacks, which show a toast and then flip
 * the attention flag on every listed post by the same author. A
 * HOME_NESTED_SCROLLING_ENABLED_EVENT switches the list's nested scrolling on or off.
 */
package com.pellebex.community.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.community.R;
import com.pellebex.community.databinding.FragmentSingleTopicLayoutBinding;
import com.pellebex.community.mvp.contract.SearchInvitationContract;
import com.pellebex.community.mvp.presenter.SearchInvitationPresenter;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.PostAdapter;

import java.util.List;

/**
 * 热门询问的fragment
 */
public class PopularInquiriesFragment extends BaseMvpFragment<FragmentSingleTopicLayoutBinding> implements FollowContract.FollowView, SearchInvitationContract.SearchInvitationView {
    private FollowPresenter mFollowPresenter;
    private SearchInvitationPresenter mSearchInvitationPresenter;
    private PostAdapter mAdapter;
    /**
     * The clicked post's forum string, passed as "FUP" to its detail screen.
     */
    private String mFrom = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_topic_layout;
    }

    @Override
    protected Class<FragmentSingleTopicLayoutBinding> getBindingClass() {
        return FragmentSingleTopicLayoutBinding.class;
    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PostAdapter(getContext(), "");
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        if ("HOME_NESTED_SCROLLING_ENABLED_EVENT".equals(event.getKey())) {
            // The event data must be a Boolean: another type makes the cast throw
            // ClassCastException, and a null makes unboxing throw NullPointerException.
            mBinding.recyclerView.getRecyclerView().setNestedScrollingEnabled((Boolean) event.getData());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests page 1 with empty strings. The PageDto in the reply is ignored, so this
        // fragment requests no page after the first.
        mSearchInvitationPresenter.searchInvitation("", 1, "");
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> objects, int position) {
                // Taps do nothing while the adapter disables item clicks. In selection mode a tap
                // only toggles that post's selection and redraws its row instead of opening the
                // detail screen.
                if (!mAdapter.isEnableItemClick()) {
                    return;
                }
                Tiezi tiezi = objects.get(position);
                if (mAdapter.isSelect()) {
                    tiezi.toggleSelect();
                    mAdapter.notifyItemChanged(position);
                } else {
                    mFrom = tiezi.getForumStr();
                    ARouter.getInstance()
                            .build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", tiezi.getTid())
                            .withInt("EXTRA_FID", tiezi.getFid())
                            .withString("EXTRA_TAG", tiezi.getTag())
                            .withString("FUP", mFrom)
                            .navigation();
                }
            }
        });
        mAdapter.setOnTieZiListener(new PostAdapter.OnTieZiListener() {
            @Override
            public void onFollow(Tiezi follow) {
                mFollowPresenter.followUser(follow);
            }

            @Override
            public void onUnFollow(Tiezi unFollow) {
                mFollowPresenter.unFollowUser(unFollow);
            }
        });

    }

    /**
     * Posts are matched by author id rather than by object, so one follow result updates all of
     * that author's posts. With posts by authors 7, 7 and 9 and a result for author 7, the first
     * two flip between "0" and "1" and the third is untouched. Each match toggles from its current
     * value rather than taking a value from the result, then the whole list is redrawn.
     */
    private void refreshData(Tiezi tiezi) {
        List<Tiezi> data = mAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAuthorid() == tiezi.getAuthorid()) {
                data.get(i).setAttention(data.get(i).getAttention() ? "0" : "1");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mFollowPresenter = new FollowPresenter(this);
        mSearchInvitationPresenter = new SearchInvitationPresenter(this);
        presenters.add(mFollowPresenter);
        presenters.add(mSearchInvitationPresenter);
    }

    @Override
    public void followSuccess(IFollow follow) {
        showSuccessToast(R.string.follow_success_tip);
        // The cast expects the IFollow handed back to be a Tiezi, as onFollow passes one in;
        // anything else throws ClassCastException.
        refreshData((Tiezi) follow);
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((Tiezi) follow);
    }

    @Override
    public void unFollowError(String msg) {
        showErrorToast(msg);

    }

    @Override
    public void searchInvitationSuccess(List<Tiezi> tiezis, PageDto pageDto) {
        // The rows are set from the results and the recycler view switches to showing data.
        mAdapter.setData(tiezis, true);
        mBinding.recyclerView.showData();
    }

    @Override
    public void searchInvitationError(String error) {
        // Only the list's error state is shown; the error text itself is not displayed.
        mBinding.recyclerView.showError();
    }
}
