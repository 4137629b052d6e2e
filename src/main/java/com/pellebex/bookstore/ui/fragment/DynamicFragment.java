/*
 * Shows the posts of one section, whose id arrives under the "fid" argument, and lets the user
 * follow or unfollow post authors from the list. initData asks SectionListPresenter for page 1
 * only while the adapter has no rows. getSectionListSuccess then hands the rows to PostAdapter.
 * Follow and unfollow taps from the adapter go to FollowPresenter, and its success callbacks flip
 * the attention flag on every row by the same author. A row tap either toggles that row's
 * selection in select mode or opens the post detail screen through ARouter. A nested-scrolling
 * event from the event bus switches nested scrolling on the inner RecyclerView.
 */
package com.pellebex.bookstore.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.FragmentDynamicBinding;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.bookstore.mvp.contract.SectionListContract;
import com.pellebex.bookstore.mvp.presenter.SectionListPresenter;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.PostAdapter;

import java.util.List;

public class DynamicFragment extends BaseMvpFragment<FragmentDynamicBinding> implements TabLayout.OnTabSelectedListener,
        FollowContract.FollowView, SectionListContract.SectionListView {
    /**
     * Argument key for the section id; init reads it with a default of 0.
     */
    public static final String FID = "fid";

    private PostAdapter mAdapter;
    /**
     * Section id taken from the arguments and sent with every section-list request.
     */
    private int mFid;

    private FollowPresenter mFollowPresenter;
    private SectionListPresenter mSectionListPresenter;

    /**
     * Filled from the first clicked item's forum string and then left as it is, because the
     * assignment only runs while it is empty.
     */
    private String mFrom = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected Class<FragmentDynamicBinding> getBindingClass() {
        return FragmentDynamicBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        mFid = arguments.getInt(FID, 0);
    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PostAdapter(getContext(),"");
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Forwards follow taps to FollowPresenter; the result comes back through followSuccess or
        // unFollowSuccess, which redraw the list.
        mAdapter.setOnTieZiListener(new PostAdapter.OnTieZiListener() {
            @Override
            public void onFollow(Tiezi tiezi) {
                mFollowPresenter.followUser(tiezi);
            }

            @Override
            public void onUnFollow(Tiezi tiezi) {
                mFollowPresenter.unFollowUser(tiezi);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> items, int pos) {
                // While the adapter has item clicks disabled, taps do nothing, in select mode or
                // not.
                if (!mAdapter.isEnableItemClick()) {
                    return;
                }
                Tiezi item = items.get(pos);
                // In select mode a tap only flips that row's selection and redraws that one row;
                // otherwise it opens the post detail screen with the item's tid, fid and tag.
                if (mAdapter.isSelect()) {
                    item.toggleSelect();
                    mAdapter.notifyItemChanged(pos);
                } else {
                    if (TextUtils.isEmpty(mFrom)) {
                        mFrom = item.getForumStr();
                    }
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", item.getTid())
                            .withInt("EXTRA_FID", item.getFid())
                            .withString("EXTRA_TAG", item.getTag())
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        if ("HOME_NESTED_SCROLLING_ENABLED_EVENT".equals(event.getKey())) {
            // The event data is cast to Boolean, so the sender must post a Boolean under this key.
            mBinding.recyclerView.getRecyclerView().setNestedScrollingEnabled((Boolean) event.getData());
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads only while the list is empty, so a second initData after rows have arrived does
        // not refetch; with 10 rows shown, nothing is requested.
        if (mAdapter.getItems().size() <= 0) {
            mSectionListPresenter.getSectionList(mFid, 1);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        QLog.e("TAG", tab.toString() + "  " + isVisible());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Flips attention on every row whose author id matches the bean's: a row whose getAttention()
     * is true gets "0", and one that is false gets "1". The whole list is then redrawn, since
     * several rows may change.
     */
    private void refreshData(Tiezi bean) {
        List<Tiezi> data = mAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAuthorid() == bean.getAuthorid()) {
                data.get(i).setAttention(data.get(i).getAttention() ? "0" : "1");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The fields are filled here, and the listeners and initData call through them, so this
        // must run before those do.
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mSectionListPresenter = new SectionListPresenter(this));
    }

    @Override
    public void followSuccess(IFollow bean) {
        showSuccessToast(R.string.follow_success_tip);
        // The cast holds because this fragment only passes Tiezi rows to followUser and
        // unFollowUser.
        refreshData((Tiezi) bean);
    }

    @Override
    public void followError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void unFollowSuccess(IFollow bean) {
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((Tiezi) bean);
    }

    @Override
    public void unFollowError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void getSectionListSuccess(List<Tiezi> list, PageDto pageDto) {
        // The second argument is true when no page info came back or the page is 1, so a
        // first-page response is flagged differently from later pages.
        mAdapter.setData(list, pageDto == null || pageDto.getPage() == 1);
        // The data state is shown only when page info exists and its total is above 0; a total of
        // 0 or a null pageDto passes false.
        mBinding.recyclerView.showData(pageDto != null && pageDto.getTotal() > 0);
    }

    @Override
    public void getSectionListError(String errorMsg) {
        showErrorToast(errorMsg);
        mBinding.recyclerView.showError();
    }
}
