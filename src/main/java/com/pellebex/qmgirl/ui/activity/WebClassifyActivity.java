/*
 * Shows a flow layout of URL classification tags fetched by the presenter, in one of two modes
 * chosen by the launching intent. In guest mode (FROM_GUEST), tapping a tag toggles its selection
 * and the previous/next buttons are hidden. A right-hand title action then stores the selected tag
 * ids in the cache, opens the main screen and closes this one. In any other mode, tapping a tag
 * opens WebUrlActivity for that tag. The presenter returns page 1 of tags through
 * getWebUrlClassifySuccess, or a message through getWebUrlClassifyError.
 */
package com.pellebex.qmgirl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivityWebClassifyBinding;
import com.pellebex.qmgirl.mvp.contract.WebClassifyContract;
import com.pellebex.qmgirl.mvp.presenter.WebClassifyPresenter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.ui.adapter.HomeUrlClassifyAdapter;

import java.util.List;

public class WebClassifyActivity extends BaseMvpActivity<ActivityWebClassifyBinding> implements WebClassifyContract.WebClassifyView {

    /**
     * Passed to start(Context, int) to enter guest mode; any other value behaves as home mode.
     */
    public static final int FROM_GUEST = 1;
    private static final int FROM_HOME = 0;

    private HomeUrlClassifyAdapter mClassifyAdapter;

    private WebClassifyPresenter mWebClassifyPresenter;

    private int mFrom;


    /**
     * Launches without the extra, so init falls back to FROM_HOME.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WebClassifyActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, WebClassifyActivity.class);
        intent.putExtra("EXTRA_FROM_GUEST", from);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivityWebClassifyBinding> getBindingClass() {
        return ActivityWebClassifyBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The mode is read once here; the title, button visibility, right-hand action and click
        // behaviour all branch on it.
        mFrom = getIntent().getIntExtra("EXTRA_FROM_GUEST", FROM_HOME);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mWebClassifyPresenter = new WebClassifyPresenter(this);
        presenters.add(mWebClassifyPresenter);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(mFrom == FROM_GUEST ? "选择你喜欢的标签" : "标签分类");
        mClassifyAdapter = new HomeUrlClassifyAdapter(mContext);
        mBinding.flowView.setAdapter(mClassifyAdapter);
        mBinding.btnNext.setVisibility(mFrom == FROM_GUEST ? View.GONE : View.VISIBLE);
        mBinding.btnPre.setVisibility(mFrom == FROM_GUEST ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        if (mFrom == FROM_GUEST) {
            // The right-hand action exists only in guest mode, so onRightTextClicked is reachable
            // only there.
            setRightText("确定");
        }
        // Only page 1 is requested in this file, so there is no further paging of tags.
        mWebClassifyPresenter.getWebUrlClassify(1);
    }

    @Override
    protected void onRightTextClicked(View view) {
        super.onRightTextClicked(view);
        // Each selected cid is followed by a comma, so cids 3 and 7 give "3,7,", and no selection
        // stores an empty string. Selection is read from the DTOs themselves, where the item click
        // listener toggles it.
        StringBuilder sb = new StringBuilder();
        for (UrlClassifyDto dto : mClassifyAdapter.getItems()) {
            if (dto.isSelect()) {
                sb.append(dto.getCid());
                sb.append(",");
            }
        }
        CacheHelper.setUrlTag(sb.toString());

        // After saving, the main screen replaces this one instead of returning to it.
        MainActivityV2.startActivity(mContext);
        finish();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mClassifyAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<UrlClassifyDto>() {
            @Override
            public void onItemClicked(List<UrlClassifyDto> items, int position) {
                if (mFrom == FROM_GUEST) {
                    // Selection state lives on the DTO; notifyChanged redraws the flow view so the
                    // toggle becomes visible.
                    items.get(position).setSelect(!items.get(position).isSelect());
                    mClassifyAdapter.notifyChanged();
                } else {
                    WebUrlActivity.start(mContext, items.get(position));
                }
            }
        });
    }

    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> items, PageDto dto) {
        // isFirstPage tells the adapter whether this response is the first page, which is always
        // the case for the request made in initData.
        mClassifyAdapter.setItems(items, CheckUtils.isFirstPage(dto));
    }

    @Override
    public void getWebUrlClassifyError(String msg) {
        showErrorToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_classify;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
