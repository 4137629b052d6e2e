/*
 * Lists URL categories in a flow layout and works in one of two modes, read from the launch
 * intent. In guest mode a tap toggles a category's selection; otherwise a tap opens that category
 * in WebUrlActivity. Confirming, by the button or the right title text, joins the selected cids
 * into a comma-terminated string and saves it with CacheHelper.setUrlTag. It then opens
 * MainActivityV2 and closes this screen; NewHomePresenter.getGuestHomeRecommend later sends that
 * string as its cids filter.
 */
package com.pellebex.qmgirl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivitySelectInterestedBinding;
import com.pellebex.qmgirl.mvp.contract.WebClassifyContract;
import com.pellebex.qmgirl.mvp.presenter.WebClassifyPresenter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.ui.adapter.HomeUrlClassifyAdapter;

import java.util.List;

public class SelectInterestedActivity extends BaseMvpActivity<ActivitySelectInterestedBinding>
        implements WebClassifyContract.WebClassifyView {

    WebClassifyPresenter mWebClassifyPresenter;
    private HomeUrlClassifyAdapter mClassifyAdapter;
    /**
     * Holds FROM_HOME or FROM_GUEST; init sets it from the intent before any item can be clicked.
     */
    private int mFrom;
    private static final int FROM_HOME = 0;
    /**
     * Public so callers can pass it to start(Context, int); FROM_HOME is used here only as the
     * default.
     */
    public static final int FROM_GUEST = 1;

    /**
     * This starts without the extra, so init falls back to FROM_HOME and taps open categories
     * instead of selecting them.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectInterestedActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, SelectInterestedActivity.class);
        intent.putExtra("EXTRA_FROM_GUEST", from);
        context.startActivity(intent);
    }


    @Override
    protected Class<ActivitySelectInterestedBinding> getBindingClass() {
        return ActivitySelectInterestedBinding.class;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The extra's key mentions guest but carries whichever from value was passed; a missing
        // extra gives FROM_HOME.
        mFrom = getIntent().getIntExtra("EXTRA_FROM_GUEST", FROM_HOME);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mWebClassifyPresenter = new WebClassifyPresenter(this));
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.tvTitle;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mClassifyAdapter = new HomeUrlClassifyAdapter(mContext);
        mBinding.flowView.setAdapter(mClassifyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only page 1 is requested, and nothing on this screen asks for later pages.
        mWebClassifyPresenter.getWebUrlClassify(1);
    }

    @Override
    protected void onRightTextClicked(View view) {
        super.onRightTextClicked(view);
        // Each selected cid is followed by a comma, so selecting cids 3 and 7 stores "3,7,".
        // Selecting none stores an empty string, which getGuestHomeRecommend then leaves out of
        // its request.
        StringBuilder stringBuilder = new StringBuilder();
        for (UrlClassifyDto urlClassifyDto : mClassifyAdapter.getItems()) {
            if (urlClassifyDto.isSelect()){
                stringBuilder.append(urlClassifyDto.getCid());
                stringBuilder.append(",");
            }
        }
        CacheHelper.setUrlTag(stringBuilder.toString());
        MainActivityV2.startActivity(mContext);
        finish();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Same collection and save as onRightTextClicked, so both confirm paths store an
                // identical tag.
                StringBuilder stringBuilder = new StringBuilder();
                for (UrlClassifyDto urlClassifyDto : mClassifyAdapter.getItems()) {
                    if (urlClassifyDto.isSelect()){
                        stringBuilder.append(urlClassifyDto.getCid());
                        stringBuilder.append(",");
                    }
                }
                CacheHelper.setUrlTag(stringBuilder.toString());
                MainActivityV2.startActivity(mContext);
                finish();
            }
        });

        mClassifyAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<UrlClassifyDto>() {
            @Override
            public void onItemClicked(List<UrlClassifyDto> items, int position) {
                if (mFrom == FROM_GUEST){
                    // Selection state lives on the UrlClassifyDto objects themselves;
                    // notifyChanged is called so the flow view reflects the change.
                    items.get(position).setSelect(!items.get(position).isSelect());
                    mClassifyAdapter.notifyChanged();
                }else {
                    WebUrlActivity.start(mContext, items.get(position));
                }

            }
        });

    }

    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> data, PageDto page) {
        // The first-page flag from the response goes to setItems with the new categories.
        mClassifyAdapter.setItems(data, CheckUtils.isFirstPage(page));
    }

    @Override
    public void getWebUrlClassifyError(String message) {
        showErrorToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_interested;
    }


}
