/*
 * Lists a user's albums with pull-to-refresh and load-more paging, and opens an album's detail
 * screen when one is tapped. Every request first records the page it asks for in mLoadingPage.
 * Only a successful response copies that value into mPage, and it then tells the adapter whether
 * this was page 1. Both the success and the error callback end the list's refresh or load-more
 * state.
 */
package com.pellebex.account.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentUserAlbumBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.mvp.contract.PersonalAlbumContract;
import com.pellebex.account.mvp.presenter.PersonalAlbumPresenter;
import com.pellebex.account.ui.activity.AlbumDetailActivity;
import com.pellebex.account.ui.adapter.AlbumAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class UserAlbumFragment extends BaseMvpFragment<FragmentUserAlbumBinding> implements FollowContract.FollowView,
        PersonalAlbumContract.PersonalAlbumView {

    private FollowPresenter mFollowPresenter;
    private PersonalAlbumPresenter mPersonalAlbumPresenter;
    private AlbumAdapter mAdapter;
    private String mUid;
    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private int mPage = 1;
    /**
     * Page of the request in flight; it becomes mPage only on success, so a failed load-more
     * leaves mPage unchanged and the next attempt asks for the same page again.
     */
    private int mLoadingPage = 1;

    /**
     * Builds the bundle that init reads, under the same USER_ID key.
     */
    public static Bundle createArguments(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("USER_ID", uid);
        return bundle;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        mUid = arguments.getString("USER_ID");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mPersonalAlbumPresenter = new PersonalAlbumPresenter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_album;
    }

    @Override
    protected Class<FragmentUserAlbumBinding> getBindingClass() {
        return FragmentUserAlbumBinding.class;
    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AlbumAdapter(getContext(), this);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the request so its response is treated as page 1.
        mLoadingPage = 1;
        mPersonalAlbumPresenter.getPersonalAlbum(mUid, 1);
    }

    @Override
    protected void initListener() {
        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, once pages 1 and 2 have loaded, mPage is 2 and this requests page
                // 3.
                mLoadingPage = mPage + 1;
                mPersonalAlbumPresenter.getPersonalAlbum(mUid, mLoadingPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, whatever page was shown.
                mLoadingPage = 1;
                mPersonalAlbumPresenter.getPersonalAlbum(mUid, 1);
            }
        });
        mAdapter.setFollowUserListener(new FollowUserListener<AlbumDto>() {
            @Override
            public void onFollow(AlbumDto albumDto) {
                mFollowPresenter.followUser(albumDto);
            }

            @Override
            public void onUnFollow(AlbumDto albumDto) {

            }

            @Override
            public void onUserAvatarClicked(AlbumDto albumDto) {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<AlbumDto>() {
            @Override
            public void onItemClicked(List<AlbumDto> data, int position) {
                // Passes the tapped album object itself to the detail screen.
                AlbumDetailActivity.startActivity(mContext, data.get(position));
            }
        });
    }

    @Override
    public void followSuccess(IFollow iFollow) {

    }

    @Override
    public void followError(String e) {

    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {

    }

    @Override
    public void unFollowError(String e) {

    }

    @Override
    public void getPersonalAlbumSuccess(List<AlbumDto> data) {
        // Commits the requested page only now that its data has arrived.
        mPage = mLoadingPage;
        // The flag is true only for a page-1 response, such as the first load or a refresh.
        mAdapter.setData(data, mPage == 1);
        mBinding.recyclerView.finish();
    }

    @Override
    public void getPersonalAlbumError(String e) {
        // mPage is left as it was, so paging resumes from the last good page.
        mBinding.recyclerView.finish();
    }
}
