/*
 * Shows albums in a two-column staggered grid, choosing which set from the EXTRA_TYPE value read
 * in init: the user's own albums, liked albums or all albums. It drives three presenters.
 * AlbumPresenter loads the first page and deletes an own album on long press. MyAlbumPresenter
 * handles deletes raised from the adapter's delete action. FollowPresenter follows an album's
 * owner. Delete results remove the row at the position sent with the request, and events either
 * clear the own-album list or switch the adapter's edit mode.
 */
package com.pellebex.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentUserAlbumBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.mvp.contract.AlbumContract;
import com.pellebex.account.mvp.contract.MyAlbumContract;
import com.pellebex.account.mvp.presenter.AlbumPresenter;
import com.pellebex.account.mvp.presenter.MyAlbumPresenter;
import com.pellebex.account.ui.activity.AlbumDetailActivity;
import com.pellebex.account.ui.adapter.AlbumAdapter;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.widget.recycleview.DividerGridItemDecoration;

import java.util.List;

public class MyAlbumFragment extends BaseMvpFragment<FragmentUserAlbumBinding> implements FollowContract.FollowView, MyAlbumContract.MyAlbumView, AlbumContract.AlbumView {

    private AlbumAdapter mAdapter;
    /**
     * One of the TYPE_ constants, set from the arguments in init before initView hands it to the
     * adapter.
     */
    private int mType;
    private MyAlbumPresenter mMyAlbumPresenter;
    private FollowPresenter mFollowPresenter;
    private AlbumPresenter mAlbumPresenter;
    private PageDto mPage;

    public static final int TYPE_MY_ALBUM = 1;
    public static final int TYPE_MY_LIKE_ALBUM = 2;
    public static final int TYPE_ALL = 3;

    @Override
    protected void init(Bundle savedInstanceState, Bundle extras) {
        super.init(savedInstanceState, extras);
        // extras must be non-null here; a missing EXTRA_TYPE gives 0, which matches none of the
        // TYPE_ constants.
        mType = extras.getInt("EXTRA_TYPE");
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {
        list.add(mMyAlbumPresenter = new MyAlbumPresenter(this));
        list.add(mFollowPresenter = new FollowPresenter(this));
        list.add(mAlbumPresenter = new AlbumPresenter(this));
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
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Uses 11 dp spacing, and the same 11 dp as the horizontal margin, both converted to
        // pixels by UiUtils.dip2px.
        DividerGridItemDecoration gridItemDecoration = new DividerGridItemDecoration(mContext, UiUtils.dip2px(11.0F), true);
        gridItemDecoration.setDivider(ContextCompat.getDrawable(mContext, R.drawable.tiezi_image_list_divider));
        gridItemDecoration.setHorizontalMargin(UiUtils.dip2px(11.0F));
        mBinding.recyclerView.getRecyclerView().addItemDecoration(gridItemDecoration);

        this.mAdapter = new AlbumAdapter(getContext(), this);
        // The type is set on the adapter before the adapter is attached to the list.
        mAdapter.setType(mType);
        this.mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Maps the type to a query key: TYPE_MY_LIKE_ALBUM gives "mylike", TYPE_ALL gives "all",
        // and any other value, including 0, gives "my". Only page 1 is requested.
        this.mAlbumPresenter.getAlbum(mType == TYPE_MY_LIKE_ALBUM ? "mylike" : mType == TYPE_ALL ? "all" : "my", 1);
    }


    @Override
    protected void initListener() {
        this.mAdapter.setOnItemClickListener(new OnItemClickListener<AlbumDto>() {
            @Override
            public void onItemClicked(List<AlbumDto> list, int position) {
                AlbumDetailActivity.startActivity(mContext, list.get(position));
            }
        });

        this.mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<AlbumDto>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<AlbumDto> data, int position) {
                // Only the album's owner gets the delete dialog; TextUtils.equals treats a null
                // uid as equal only to another null.
                if (TextUtils.equals(data.get(position).getUid(), AccountInfoManager.getInstance().getCurrentAccountUId())) {
                    DialogManager.showConfirmDialog(getChildFragmentManager(), "确认删除吗？", "确定", "取消", new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onPositiveClick(ConfirmDialog dialog, View view) {
                            // Passes the position along so that deleteAlbumSuccess removes the
                            // same row.
                            mAlbumPresenter.deleteAlbum(data.get(position).getZid(), position);
                        }

                        @Override
                        public void onNegativeClick(ConfirmDialog dialog, View view) {

                        }
                    });
                }
            }
        });

        mAdapter.setFollowUserListener(new FollowUserListener<AlbumDto>() {
            @Override
            public void onFollow(AlbumDto item) {
                // The result comes back in followSuccess or followError, and each shows a toast.
                mFollowPresenter.followUser(item);
            }

            @Override
            public void onUnFollow(AlbumDto item) {

            }

            @Override
            public void onUserAvatarClicked(AlbumDto item) {

            }
        });

        mAdapter.setOnAlbumListener(new AlbumAdapter.OnAlbumListener() {
            @Override
            public void onDelete(List<AlbumDto> data, int position) {
                delete(data, position);
            }
        });
    }

    private void delete(List<AlbumDto> data, int position) {
        // Liked albums are removed from the collection with deleteCollectedAlbum; the other types
        // delete the album itself. Both paths show loading, which the matching success or error
        // callback dismisses.
        if (mType == TYPE_MY_LIKE_ALBUM) {
            showLoading();
            mMyAlbumPresenter.deleteCollectedAlbum(data.get(position).getZid(), position);
        } else {
            showLoading();
            mMyAlbumPresenter.deleteAlbum(data.get(position).getZid(), position);
        }
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            case "UPDATE_MY_ZHUANJI_EVENT":
                // Only the own-album list is cleared and scrolled to the top; the other types
                // ignore this event.
                if(mType == TYPE_MY_ALBUM){
                    this.mAdapter.clear();
                    this.mBinding.recyclerView.scrollToPosition(0);
                }
                break;
            case "ZHUANJI_EDIT_STATE_NOTIFY_EVENT":
                // The event data must be a Boolean; it is unboxed into the adapter's edit flag,
                // and then every row is redrawn.
                this.mAdapter.setEditMode((Boolean) event.getData());
                this.mAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    public void followSuccess(IFollow follow) {
        showSuccessToast(getString(R.string.follow_success_tip));
        dismissLoading();
    }

    @Override
    public void followError(String message) {
        dismissLoading();
        showErrorToast(message);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {

    }

    @Override
    public void unFollowError(String message) {

    }

    @Override
    public void addAlbumError(String message) {

    }

    @Override
    public void addAlbumSuccess() {

    }

    @Override
    public void addImageToAlbumError(String message) {

    }

    @Override
    public void addImageToAlbumSuccess() {

    }

    @Override
    public void deleteAlbumSuccess(int position) {
        dismissLoading();
        showSuccessToast("删除专辑成功");
        // Removes the row at the position captured when the delete was requested.
        this.mAdapter.remove(position);
    }

    @Override
    public void deleteAlbumError(String message) {
        dismissLoading();
        showErrorToast(message);
    }

    @Override
    public void getAlbumSuccess(List<AlbumDto> list, PageDto page) {
        this.mPage = page;
        // The second argument flags whether this is the first page, so a fresh load is told apart
        // from a later page.
        mAdapter.setData(list, CheckUtils.isFirstPage(page));
    }

    @Override
    public void getAlbumError(String message) {

    }

    @Override
    public void deleteCollectedAlbumSuccess(int position) {
        dismissLoading();
        showSuccessToast("删除专辑成功");
        // Same removal as deleteAlbumSuccess, here for an album removed from the liked list.
        this.mAdapter.remove(position);
    }

    @Override
    public void deleteCollectedAlbumError(String message) {
        dismissLoading();
        showErrorToast(message);
    }

    @Override
    public void getMyMedalSuccess(List<AlbumDto> urlList) {

    }

    @Override
    public void getMyMedalError(String message) {
        showErrorToast(message);
    }
}
