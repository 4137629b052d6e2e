/*
 * Shows the posts of one section, identified by the fid in the arguments, and loads the first page
 * once in initData. Results arrive in getSectionListSuccess. It replaces the list on the first
 * page or when no page info comes back, and it picks the empty or data view from the reported
 * total. Tapping a post either toggles its selection, when the adapter is in select mode, or opens
 * the post detail route. Follow and unfollow requests from the adapter go to FollowPresenter, and
 * on success every post by the same author has its attention flag flipped.
 */
package com.pellebex.community.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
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
import com.pellebex.community.mvp.contract.SectionListContract;
import com.pellebex.community.mvp.presenter.SectionListPresenter;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.PostAdapter;

import java.util.List;

public class SingleTopicFragment extends BaseMvpFragment<FragmentSingleTopicLayoutBinding> implements FollowContract.FollowView, SectionListContract.SectionListView {
    private PostAdapter                mAdapter;
    private FollowPresenter            mFollowPresenter;
    private int                        mFid;
    /**
     * Page info from the last successful load; null before the first success or when the presenter
     * reports none.
     */
    private PageDto                    mPage;
    private SectionListPresenter       mSectionListPresenter;
    private String                     mFrom = "";

    @Override
    protected void init(Bundle savedInstanceState, Bundle extra) {
        super.init(savedInstanceState, extra);
        // The fid falls back to 0 when there are no arguments or no EXTRA_FID entry.
        mFid = getArguments() != null ? getArguments().getInt("EXTRA_FID", 0) : 0;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mSectionListPresenter = new SectionListPresenter(this));
    }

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
        mAdapter = new PostAdapter(getContext(), "");
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for page 1 of the section once the presenters and views are set up.
        mSectionListPresenter.getSectionList(mFid, 1);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> list, int position) {
                // Taps are ignored while the adapter has item clicks turned off.
                if (!mAdapter.isEnableItemClick()) {
                    return;
                }
                Tiezi tiezi = list.get(position);
                // In select mode a tap flips the post's selected state and redraws only that row
                // instead of navigating.
                if (mAdapter.isSelect()) {
                    tiezi.toggleSelect();
                    mAdapter.notifyItemChanged(position);
                } else {
                    // mFrom is the opened post's forum, passed as FUP.
                    mFrom = tiezi.getForumStr();
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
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
            public void onFollow(Tiezi tiezi) {
                //关注
                mFollowPresenter.followUser(tiezi);
            }

            @Override
            public void onUnFollow(Tiezi tiezi) {
                mFollowPresenter.unFollowUser(tiezi);
            }
        });
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
    }

    /**
     * Flips the attention flag on every post whose author id equals the given post's, since one
     * author can have several posts in the list. Each matching row is flipped from its own current
     * value: a followed row becomes "0" and an unfollowed row becomes "1".
     */
    private void refreshData(Tiezi tiezi){
        List<Tiezi> tieziList = mAdapter.getItems();
        for (int i = 0; i < tieziList.size(); i++) {
            if(tieziList.get(i).getAuthorid()==tiezi.getAuthorid()){
                tieziList.get(i).setAttention(tieziList.get(i).getAttention()?"0":"1");
            }

        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.e("TAG","主页onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.e("TAG","主页onDestroy");
    }

    @Override
    public void followSuccess(IFollow iFollow) {
        showSuccessToast(R.string.follow_success_tip);
        // The cast requires the IFollow reported by the presenter to be a Tiezi.
        refreshData((Tiezi) iFollow);
    }

    @Override
    public void followError(String errmsg) {
        showErrorToast(errmsg);
    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((Tiezi) iFollow);
    }

    @Override
    public void unFollowError(String errmsg) {
        showErrorToast(errmsg);
    }

    @Override
    public void getSectionListSuccess(List<Tiezi> list, PageDto pageDto) {
        mPage = pageDto;
        // The second argument is true for page 1 or when page info is missing, which is the case
        // where the list is taken as a fresh start.
        mAdapter.setData(list, pageDto == null || pageDto.getPage() == 1);
        // The view is chosen by the reported total, not by the list size, so missing page info or
        // a total of 0 shows the empty state.
        if (mPage != null && mPage.getTotal() > 0) {
            mBinding.recyclerView.showData();
        } else {
            mBinding.recyclerView.showEmpty();
        }
    }

    @Override
    public void getSectionListError(String errmsg) {
        showErrorToast(errmsg);
        // Any load error switches the list to its empty state.
        mBinding.recyclerView.showEmpty();
    }

}
