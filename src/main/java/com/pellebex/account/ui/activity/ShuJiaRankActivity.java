/*
 * Fetches one ranked list of shelves for the USER_ID and EXTRA_TYPE extras and shows it in a list.
 * initData starts RankPresenter, which calls back onRank or onRankError. onRank hands the whole
 * list to RankAdapter, replacing any rows. RankAdapter reuses the follow-row layout and hides its
 * select mark and follow button. Tapping a row opens ShujiaActivity for that row's uid.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentDianZanBinding;
import com.pellebex.account.databinding.ItemMyFollowBinding;
import com.pellebex.account.model.dto.ShujiaRankDto;
import com.pellebex.account.model.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书架排行: shelves ranked by how often they were liked. USER_ID is the shelf the rank was opened
 * from, EXTRA_TYPE the kind of rank asked for. A row opens that owner's shelf.
 */
public class ShuJiaRankActivity extends BaseMvpActivity<FragmentDianZanBinding> {

    private RankAdapter mAdapter;
    private RankPresenter mRankPresenter;

    /**
     * uid and type travel as intent extras and are read back in initData.
     */
    public static void startActivity(Context context, String uid, int type) {
        if (context != null) {
            Intent intent = new Intent(context, ShuJiaRankActivity.class);
            intent.putExtra("USER_ID", uid);
            intent.putExtra("EXTRA_TYPE", type);
            context.startActivity(intent);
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
        // Kept in a field so initData can start the request.
        presenters.add(mRankPresenter = new RankPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("书架排行");
        // The adapter is created here, before initListener attaches the row click listener to it.
        mAdapter = new RankAdapter(mContext);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener<ShujiaRankDto>() {
            @Override
            public void onItemClicked(List<ShujiaRankDto> list, int position) {
                // The row's own uid is passed, not the USER_ID this screen was opened with.
                ShujiaActivity.startActivity(mContext, list.get(position).getUid());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // A missing EXTRA_TYPE extra is sent as type 0.
        mRankPresenter.getRank(getIntent().getStringExtra("USER_ID"), getIntent().getIntExtra("EXTRA_TYPE", 0));
    }

    void onRank(List<ShujiaRankDto> list) {
        dismissLoading();
        // true replaces all rows, so each answer shows only the latest list.
        mAdapter.setData(list, true);
    }

    void onRankError(String msg) {
        dismissLoading();
        // Rows already shown are left in place.
        showErrorToast(msg);
    }

    /**
     * One ranked shelf per row: owner, avatar and like count; no follow button.
     */
    static class RankAdapter extends SingleAdapter<ShujiaRankDto, ItemMyFollowBinding> {

        RankAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder<ItemMyFollowBinding> createDataViewHolder(ViewGroup parent, int viewType) {
            // Inflates the follow-row layout; the views it does not need are hidden in
            // bindSingleData.
            return new ViewHolder<>(ItemMyFollowBinding.bind(getItemView(parent, R.layout.item_my_follow)));
        }

        @Override
        protected void bindSingleData(ViewHolder<ItemMyFollowBinding> holder, int position, List<Object> payloads) {
            ShujiaRankDto item = getItem(position);
            ImageLoader.loadRoundImage(mContext, item.getIcon(), holder.mBinding.layoutUser.face, 300, new CenterCrop());
            holder.mBinding.layoutUser.ivSelect.setVisibility(View.GONE);
            // The rank is the list position plus one, so position 0 reads "1. " followed by the
            // name.
            holder.mBinding.layoutUser.name.setText((position + 1) + ". " + item.getUsername());
            // The like count fills the %s placeholder as given by the server.
            holder.mBinding.layoutUser.desc.setText(String.format("被喜欢 %s", item.getLike()));
            // The follow button is hidden; the row is only tappable as a whole.
            holder.mBinding.followBtn.setVisibility(View.GONE);
        }
    }

    static class RankPresenter extends BasePresenter<ShuJiaRankActivity> {

        RankPresenter(ShuJiaRankActivity view) {
            super(view);
        }

        void getRank(String uid, int type) {
            Map<String, Object> params = new HashMap<>();
            // A null uid is sent as an empty string so the parameter is always present.
            params.put("uid", uid == null ? "" : uid);
            params.put("type", type);
            getApiServiceV1(ApiService.class)
                    .bookcaseRank(params)
                    .compose(apply())
                    .subscribe(new RequestCallBack<List<ShujiaRankDto>>() {
                        @Override
                        public void onSuccess(List<ShujiaRankDto> data, String msg) {
                            // The answer is dropped when the presenter no longer has a view.
                            if (mView != null) {
                                mView.onRank(data);
                            }
                        }

                        @Override
                        public void onFailure(int code, int status, String msg) {
                            if (mView != null) {
                                mView.onRankError(msg);
                            }
                        }
                    });
        }
    }
}
