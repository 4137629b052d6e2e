/*
 * Lists the web URL entries of one classification passed in the intent, in a two-column staggered
 * grid with pull-to-refresh and manual load-more. The presenter fetches pages by page number,
 * keyword and cid. getWebUrlSuccess stores the returned PageDto, which onLoadMore uses to compute
 * the next page or to stop at the last one. Tapping an entry records its URL with
 * AdvertisementManager and opens it in a web activity. Long-pressing an entry owned by the current
 * account offers deletion, and a successful delete reloads page 1. The keyword stays empty
 * throughout this file.
 */
package com.pellebex.qmgirl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.mvp.contract.WebUrlContract;
import com.pellebex.account.mvp.presenter.WebUrlPresenter;
import com.pellebex.account.ui.adapter.WebUrlAdapter;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.AdvertisementManager;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivityWebUrlBinding;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class WebUrlActivity extends BaseMvpActivity<ActivityWebUrlBinding> implements WebUrlContract.WebUrlView {

    private WebUrlAdapter mAdapter2;

    private WebUrlPresenter mWebUrlPresenter;

    /**
     * Paging state of the most recent successful load, read by onLoadMore; it stays null until the
     * first response arrives.
     */
    private PageDto mPage;
    private String mKeyword = "";
    private String mCid = "";
    private UrlClassifyDto mClassify;

    private int mShowType = 3;

    /**
     * The dto travels as a parcelable extra under "URL_CLASSIFY", which init reads back.
     */
    public static void start(Context context, UrlClassifyDto dto) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("URL_CLASSIFY", dto);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mClassify = getIntent().getParcelableExtra("URL_CLASSIFY");
        if (mClassify != null) {
            // mCid copies the classification id for the refresh, load-more and post-delete
            // requests; it stays empty if the extra is absent.
            mCid = mClassify.getCid();
        }
    }

    @Override
    protected Class<ActivityWebUrlBinding> getBindingClass() {
        return ActivityWebUrlBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mWebUrlPresenter = new WebUrlPresenter(this);
        presenters.add(mWebUrlPresenter);
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleText(mClassify.getCname());
        mAdapter2 = new WebUrlAdapter(mContext, mContext);
        mAdapter2.setShowType(3);
        mBinding.recyclerView.setAdapter(mAdapter2);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Two vertical columns; GAP_HANDLING_NONE stops the grid from moving items around to fill
        // gaps as they load or change.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A zero change duration, together with the change animations disabled just above, makes
        // item updates redraw without a crossfade.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        // Load-more fires only from the user's pull, not automatically when the list nears its
        // end.
        mBinding.recyclerView.setEnableAutoLoadMore(false);
        mBinding.recyclerView.setAutoLoadMore(false);
        // This staggered grid replaces the LinearLayoutManager set earlier, so the grid is the
        // layout in effect.
        mBinding.recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        super.initData();
        mWebUrlPresenter.getHomeWebUrl(1, mKeyword, mClassify.getCid());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter2.setOnItemLongClickListener(new OnItemLongClickListener<MultipleDto>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<MultipleDto> items, int position) {
                // Deletion is offered only for WebUrlDto items whose uid equals the current
                // account's uid; all other long-presses do nothing.
                if (items.get(position) instanceof WebUrlDto && TextUtils.equals(((WebUrlDto) items.get(position)).getUid(), AccountInfoManager.getInstance().getCurrentAccountUId())) {
                    DialogManager.showConfirmDialog(getSupportFragmentManager(), "确认删除吗？", "确定", "取消", new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onPositiveClick(ConfirmDialog dialog, View view) {
                            // The item is looked up again at confirm time, from the same list and
                            // position captured at the long-press.
                            WebUrlDto dto = (WebUrlDto) items.get(position);
                            mWebUrlPresenter.deleteWebUrl(dto.getId());
                        }

                        @Override
                        public void onNegativeClick(ConfirmDialog dialog, View view) {

                        }
                    });

                }
            }
        });

        mAdapter2.setOnItemClickListener(new OnItemClickListener<MultipleDto>() {
            @Override
            public void onItemClicked(List<MultipleDto> items, int position) {
                MultipleDto dto = items.get(position);
                if (dto instanceof WebUrlDto) {
                    WebUrlDto webUrlDto = (WebUrlDto) dto;
                    // The URL is registered with AdvertisementManager before the web page opens.
                    AdvertisementManager.addUrl(webUrlDto.getUrl());

                    QmGirlWebActivity.startActivity(mContext, webUrlDto.getUrl(), webUrlDto.getTitle(), true);
                }
            }
        });

        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with the stored page at 2 and total pages 3, the request is for page 3.
                // At page 3 the next page would be 4, which exceeds 3, so a toast shows and
                // further load-more is switched off.
                int page = CheckUtils.getPage(mPage) + 1;
                if (page > CheckUtils.getTotalPage(mPage)) {
                    showErrorToast("已经是最后一页了");
                    mBinding.recyclerView.setNoMoreData(true);
                    return;
                }
                mWebUrlPresenter.getHomeWebUrl(page, mKeyword, mCid);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 with the same keyword and cid.
                mWebUrlPresenter.getHomeWebUrl(1, mKeyword, mCid);
            }
        });
    }

    @Override
    public void getWebUrlSuccess(List<WebUrlDto> items, PageDto mPage) {
        // The parameter shadows the field, hence the explicit this.mPage.
        this.mPage = mPage;
        // isFirstPage tells the adapter whether this response is page 1, which covers the initial
        // load, a refresh and the reload after a delete.
        mAdapter2.setData(items, CheckUtils.isFirstPage(mPage));
        // Ends whichever refresh or load-more indicator is running.
        mBinding.recyclerView.finish();
    }

    @Override
    public void getWebUrlError(String msg) {
        // On error, the list and mPage stay as they were and only the indicator is stopped; no
        // message is shown here.
        mBinding.recyclerView.finish();
    }

    @Override
    public void deleteUrlSuccess() {
        showSuccessToast("删除成功");
        // Reloads from page 1, replacing the list.
        mWebUrlPresenter.getHomeWebUrl(1, mKeyword, mCid);
    }

    @Override
    public void deleteUrlError(String msg) {
        // Unlike a load error, a failed delete shows the presenter's message.
        showErrorToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_url;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
