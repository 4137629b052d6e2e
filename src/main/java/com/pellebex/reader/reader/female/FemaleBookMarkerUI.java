/*
 * Lists the bookmarks that belong to one tid and opens the reader at the one tapped. The static
 * launcher puts tid and title into the intent, init reads them back, and initData passes tid to
 * the presenter, which answers through getBookmarksSuccess or getBookmarksError. The adapter built
 * in initView receives the fetched list. Its click listener starts FemaleReaderActivity with the
 * same tid and title plus the chosen bookmark's pid.
 */
package com.pellebex.reader.reader.female;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityBookmarkerBinding;
import com.pellebex.reader.model.bean.BookMark;
import com.pellebex.reader.mvp.contract.common.FemaleBookmarksContract;
import com.pellebex.reader.mvp.presenter.common.FemaleBookmarksPresenter;

import java.util.List;

public class FemaleBookMarkerUI extends BaseMvpActivity<ActivityBookmarkerBinding> implements FemaleBookmarksContract.FemaleBookmarksView {
    private FemaleBookmarksPresenter mFemaleBookmarksPresenter;
    private BookMarkerAdapter adapter;

    private String tid;
    private String title;

    public static void startActivity(Context context, String tid, String title) {
        // A null context launches nothing and reports nothing back to the caller.
        if (context != null) {
            Intent intent = new Intent(context, FemaleBookMarkerUI.class);
            intent.putExtra("tid", tid);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityBookmarkerBinding> getBindingClass() {
        return ActivityBookmarkerBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookmarker;
    }

    @Override
    public void init(Bundle parms) {
        // Missing extras leave tid and title null, and both are passed on unchanged to the
        // presenter request and the reader intent.
        tid = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mFemaleBookmarksPresenter = new FemaleBookmarksPresenter(this);
        presenters.add(mFemaleBookmarksPresenter);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new BookMarkerAdapter(mContext, this);

        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mFemaleBookmarksPresenter.getBookmarks(tid);
    }

    @Override
    public void initListener() {
        // This uses the adapter created in initView, so initView must have run first or this call
        // fails on null.
        adapter.setOnItemClickListener(new OnItemClickListener<BookMark>() {
            @Override
            public void onItemClicked(List<BookMark> list, int position) {
                Intent intent = new Intent(mContext, FemaleReaderActivity.class);
                intent.putExtra("tid", tid);
                intent.putExtra("title", title);
                intent.putExtra("pid", list.get(position).pid);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void getBookmarksSuccess(List<BookMark> data, PageDto page) {
        // The page argument is not read, so the adapter's contents come only from data.
        adapter.setData(data);
    }

    @Override
    public void getBookmarksError(String msg) {
        showErrorToast(msg);
    }
}
