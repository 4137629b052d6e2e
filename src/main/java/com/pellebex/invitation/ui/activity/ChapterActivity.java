/*
 * Shows every chapter of a serial post and opens a tapped one in the serial reader. init reads the
 * post id and title from the intent and sets up the list, and initData then shows loading and asks
 * ChapterPresenter for the chapters. The presenter made in createPresenter and mTid must both be
 * set before initData runs. Replies come back through getChaptersSuccess or getChaptersError, and
 * both close the loading state and refresh the empty text.
 */
package com.pellebex.invitation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.ActivityInvitationListBinding;
import com.pellebex.invitation.databinding.ItemInvitationTextBinding;
import com.pellebex.invitation.mvp.contract.ChapterContract;
import com.pellebex.invitation.mvp.presenter.ChapterPresenter;
import com.pellebex.reader.reader.bean.Article;

import java.util.List;

/**
 * 连载的全部章节（extra EXTRA_TID 帖子，EXTRA_TITLE 标题）：点一章用连载阅读器打开
 */
@Route(path = "/invitation/ChapterActivity")
public class ChapterActivity extends BaseMvpActivity<ActivityInvitationListBinding> implements ChapterContract.ChapterView {

    private ChapterPresenter mChapterPresenter;
    private ChapterAdapter mAdapter;
    /**
     * Post id from EXTRA_TID; when the extra is missing it is 0 and is still sent to the server
     * and to the reader.
     */
    private int mTid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_list;
    }

    @Override
    protected Class<ActivityInvitationListBinding> getBindingClass() {
        return ActivityInvitationListBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Assigned inside add, so the field and the base class's list hold the same presenter.
        presenters.add(mChapterPresenter = new ChapterPresenter(this));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTid = getIntent().getIntExtra("EXTRA_TID", 0);
        setTitleText(getIntent().getStringExtra("EXTRA_TITLE"));
        mAdapter = new ChapterAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<Article>() {
            @Override
            public void onItemClicked(List<Article> data, int position) {
                Article article = data.get(position);
                // The reader receives tid and pid as strings, plus the chapter subject as its
                // title.
                ARouter.getInstance().build("/qmReader/FemaleReaderActivity")
                        .withString("tid", String.valueOf(mTid))
                        .withString("pid", article.getPid())
                        .withString("title", article.getSubject())
                        .navigation();
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.tvEmpty.setText(R.string.invitation_no_chapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // Relies on mTid being read in init, which has already run, so the request uses the
        // intent's post id.
        mChapterPresenter.getChapters(mTid);
    }

    @Override
    public void getChaptersSuccess(List<Article> chapters) {
        dismissLoading();
        mAdapter.setData(chapters);
        // Visibility follows the adapter after setData, so a reply with no chapters shows the
        // no-chapter text.
        mBinding.tvEmpty.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getChaptersError(String msg) {
        dismissLoading();
        showErrorToast(msg);
        // A failure leaves the adapter's data as it was, so the empty text appears only if nothing
        // was loaded before.
        mBinding.tvEmpty.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each row shows only the chapter subject.
     */
    private class ChapterAdapter extends SingleAdapter<Article, ItemInvitationTextBinding> {

        ChapterAdapter() {
            super(ChapterActivity.this);
        }

        @Override
        protected ViewHolder<ItemInvitationTextBinding> createDataViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder<>(ItemInvitationTextBinding.bind(getItemView(parent, R.layout.item_invitation_text)));
        }

        @Override
        protected void bindSingleData(ViewHolder<ItemInvitationTextBinding> holder, int position, List<Object> payloads) {
            holder.mBinding.tvText.setText(getItem(position).getSubject());
        }
    }
}
