/*
 * Reads the book list id and name from the launching intent, shows a loading state, and asks its
 * nested presenter for the first page of that list's posts. The presenter calls back into the
 * activity directly, through package-private onPosts and onPostsError, instead of through a
 * contract interface. Both callbacks end the loading state. A success replaces the adapter's data,
 * and an empty result shows a toast. Taps pass the post's tid and fid to the post detail route.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentDianZanBinding;
import com.pellebex.account.databinding.ItemSelectAlbumBinding;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A book list (opened from the book list search with EXTRA_CID and EXTRA_NAME): its name as the
 * title and the subjects of its posts; a tap opens the post.
 */
@Route(path = "/account/BookListActivity")
public class BookListActivity extends BaseMvpActivity<FragmentDianZanBinding> {

    private PostAdapter mAdapter;
    /**
     * Set in createPresenter and used by initData; the same instance is added to the list handed
     * in by the base class.
     */
    private BookListDetailPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dian_zan;
    }

    @Override
    protected Class<FragmentDianZanBinding> getBindingClass() {
        return FragmentDianZanBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mPresenter = new BookListDetailPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getIntent().getStringExtra("EXTRA_NAME"));
        mAdapter = new PostAdapter(mContext);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // initListener dereferences mAdapter, so initView must have built it first.
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> items, int position) {
                // Both ids are read from the tapped item as ints and sent as EXTRA_TID and
                // EXTRA_FID.
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", items.get(position).getTid())
                        .withInt("EXTRA_FID", items.get(position).getFid())
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // A missing EXTRA_CID reaches getDetail as null and is sent as an empty cid.
        mPresenter.getDetail(getIntent().getStringExtra("EXTRA_CID"));
    }

    void onPosts(List<Tiezi> posts) {
        dismissLoading();
        mAdapter.setData(posts, true);
        // The emptiness check runs after setData, so it judges the list just set.
        if (mAdapter.isEmpty()) {
            showErrorToast("书单里还没有帖子");
        }
    }

    void onPostsError(String msg) {
        // Errors dismiss the loading state too, so it cannot stay on after a failed request.
        dismissLoading();
        showErrorToast(msg);
    }

    static class PostAdapter extends SingleAdapter<Tiezi, ItemSelectAlbumBinding> {

        PostAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder<ItemSelectAlbumBinding> createDataViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder<>(ItemSelectAlbumBinding.bind(getItemView(parent, R.layout.item_select_album)));
        }

        @Override
        protected void bindSingleData(ViewHolder<ItemSelectAlbumBinding> holder, int position, List<Object> payloads) {
            // Each row shows only the post's subject, in the shared album row layout.
            holder.mBinding.tvName.setText(getItem(position).getSubject());
        }
    }

    static class BookListDetailPresenter extends BasePresenter<BookListActivity> {

        BookListDetailPresenter(BookListActivity view) {
            super(view);
        }

        void getDetail(String cid) {
            Map<String, Object> params = new HashMap<>();
            params.put("cid", cid == null ? "" : cid);
            // Only page 1 is requested, and the PageDto handed to onSuccess is not read.
            params.put("page", 1);
            getApiServiceV1(ApiService.class)
                    .getBookListDetail(params)
                    .compose(apply())
                    .subscribe(new PageRequestCallback<List<Tiezi>, PageDto>() {
                        @Override
                        public void onSuccess(List<Tiezi> data, PageDto page) {
                            // The null check skips the callback when no activity is attached to
                            // the presenter.
                            if (mView != null) {
                                mView.onPosts(data);
                            }
                        }

                        @Override
                        public void onFailure(int code, int status, String msg) {
                            if (mView != null) {
                                mView.onPostsError(msg);
                            }
                        }
                    });
        }
    }
}
