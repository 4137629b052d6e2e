/*
 * Loads the first page of the signed-in user's book lists when the screen opens and shows each
 * list's name in a row. A nested presenter targets this activity directly and calls onBookList or
 * onBookListError. Both callbacks end the loading state started in initData, and an empty success
 * shows a toast. Rows have no click handling.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentDianZanBinding;
import com.pellebex.account.databinding.ItemSelectAlbumBinding;
import com.pellebex.account.model.dto.BookList;
import com.pellebex.account.model.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的书单: the names of the signed-in user's book lists.
 */
public class MyBookListActivity extends BaseMvpActivity<FragmentDianZanBinding> {

    private BookListAdapter mAdapter;
    private BookListPresenter mBookListPresenter;

    public static void startActivity(Context context) {
        // With a null context nothing is started.
        if (context != null) {
            context.startActivity(new Intent(context, MyBookListActivity.class));
        }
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
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The presenter is stored for initData and also added to the list the base class receives.
        presenters.add(mBookListPresenter = new BookListPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的书单");
        mAdapter = new BookListAdapter(mContext);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // The request takes no input from the intent.
        mBookListPresenter.getBookList();
    }

    void onBookList(List<BookList> list) {
        dismissLoading();
        // isEmpty is checked after setData, so the toast reflects the list just received,
        // including an empty list from the server.
        mAdapter.setData(list, true);
        if (mAdapter.isEmpty()) {
            showErrorToast("暂无书单");
        }
    }

    void onBookListError(String msg) {
        // Failure also dismisses the loading state, then shows the message as an error toast.
        dismissLoading();
        showErrorToast(msg);
    }

    static class BookListAdapter extends SingleAdapter<BookList, ItemSelectAlbumBinding> {

        BookListAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder<ItemSelectAlbumBinding> createDataViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder<>(ItemSelectAlbumBinding.bind(getItemView(parent, R.layout.item_select_album)));
        }

        @Override
        protected void bindSingleData(ViewHolder<ItemSelectAlbumBinding> holder, int position, List<Object> payloads) {
            // Each row binds only the book list's name.
            holder.mBinding.tvName.setText(getItem(position).getName());
        }
    }

    static class BookListPresenter extends BasePresenter<MyBookListActivity> {

        BookListPresenter(MyBookListActivity view) {
            super(view);
        }

        void getBookList() {
            Map<String, Object> params = new HashMap<>();
            // page is fixed at 1, and the reply type is a plain list with no page info, so only
            // one page is shown.
            params.put("page", 1);
            getApiServiceV1(ApiService.class)
                    .getBookList(params)
                    .compose(apply())
                    .subscribe(new RequestCallBack<List<BookList>>() {
                        @Override
                        public void onSuccess(List<BookList> data, String msg) {
                            // No callback reaches the activity when the presenter holds no view.
                            if (mView != null) {
                                mView.onBookList(data);
                            }
                        }

                        @Override
                        public void onFailure(int code, int status, String msg) {
                            if (mView != null) {
                                mView.onBookListError(msg);
                            }
                        }
                    });
        }
    }
}
