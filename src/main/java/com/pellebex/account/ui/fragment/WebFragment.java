/*
 * Shows the user's saved web URLs in one of two layouts and lets them filter, page through, open
 * and delete them. Two presenters drive it: one loads pages of URLs for the current keyword and
 * classify id, the other loads and deletes classifies shown as chips in a flow view. Every URL
 * load goes through getWebUrl with the shared mKeyword and mCid, and each result is fed to both
 * adapters, so switching layout only toggles visibility. mClassifies holds the full classify list;
 * setData sorts it, takes the filter from the selected entry and rebuilds the chips, wrapping up
 * to ten classifies between a "全部" chip and a "选择更多" chip that opens a picker activity.
 */
package com.pellebex.account.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentWebBinding;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.mvp.contract.WebUrlContract;
import com.pellebex.account.mvp.presenter.WebUrlPresenter;
import com.pellebex.account.ui.adapter.WebUrlAdapter;
import com.pellebex.account.ui.dialog.ShowTypeDialog;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;
import com.pellebex.qmlikecommon.mvp.presenter.WebUrlClassifyPresenter;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.qmlikecommon.ui.activity.SelectUrlClassifyActivity;
import com.pellebex.qmlikecommon.ui.adapter.UrlClassifyAdapter;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.entity.WhiteUrlEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Implements both presenter views, so every presenter callback lands here and ends by updating
 * adapters, chips or toasts.
 */
public class WebFragment extends BaseMvpFragment<FragmentWebBinding> implements WebUrlContract.WebUrlView,
        WebUrlClassifyContract.WebUrlClassifyView {
    private WebUrlPresenter mWebUrlPresenter;
    private WebUrlClassifyPresenter mWebUrlClassifyPresenter;
    /**
     * Current search text; starts empty and is passed with every URL request, including paging and
     * refresh, until the search icon is tapped again.
     */
    private String mKeyword = "";
    /**
     * Current classify filter; empty is what the "全部" chip sets. It is changed by chip clicks, by
     * setData's sort and by classify deletion.
     */
    private String mCid = "";
    /**
     * Feeds the linear list inside scrollView, used for show types other than 3, and is the only
     * source for delete and selectAll.
     */
    private WebUrlAdapter mAdapter;
    /**
     * Feeds the two-column grid in recyclerView2, shown for show type 3.
     */
    private WebUrlAdapter mAdapter2;
    /**
     * Starts at 3, so the grid is shown first; the show-type dialog overwrites it with the chosen
     * position.
     */
    private int mShowType = 3;
    /**
     * Paging state of the last successful load; null until then. Read by the page bar, the grid's
     * load-more and deleteUrlSuccess.
     */
    private PageDto mPage;
    private UrlClassifyAdapter mClassifyAdapter;
    /**
     * Request code for the classify picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_CLASSIFY = 10000;

    /**
     * Full classify list; null until the first classify load or picker result, and onResume keeps
     * requesting while it is null. setData sorts it in place.
     */
    private ArrayList<UrlClassifyDto> mClassifies;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected Class<FragmentWebBinding> getBindingClass() {
        return FragmentWebBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Both presenters are kept in fields for direct calls and also added to the list the base
        // class receives.
        mWebUrlPresenter = new WebUrlPresenter(this);
        mWebUrlClassifyPresenter = new WebUrlClassifyPresenter(this);
        presenters.add(mWebUrlPresenter);
        presenters.add(mWebUrlClassifyPresenter);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new WebUrlAdapter(mContext, mContext);
        mAdapter2 = new WebUrlAdapter(mContext, mContext);

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView2.setAdapter(mAdapter2);
        // The list pages through the page bar, so its load-more is switched off below.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Two columns; GAP_HANDLING_NONE stops the grid from moving items between spans to fill
        // gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        ((DefaultItemAnimator) mBinding.recyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mBinding.recyclerView2.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations off and zero change duration so rebinding grid items doesn't flash.
        mBinding.recyclerView2.getItemAnimator().setChangeDuration(0);
        // Automatic load-more is turned off; further grid pages still come through onLoadMore in
        // initListener.
        mBinding.recyclerView2.setEnableAutoLoadMore(false);
        mBinding.recyclerView2.setAutoLoadMore(false);

        mBinding.recyclerView2.setLayoutManager(layoutManager);
        mBinding.recyclerView.setEnableLoadMore(false);

        mClassifyAdapter = new UrlClassifyAdapter(mContext);
        mBinding.flowView.setAdapter(mClassifyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mClassifies == null){
            // Loads classifies with an empty argument only while none are held, so coming back to
            // the fragment after a load doesn't fetch them again.
            mWebUrlClassifyPresenter.getWebUrlClassify("");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // First page; keyword and classify are both empty at first start.
        mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter2.setOnWebUrlListener(new WebUrlAdapter.OnWebUrlListener() {
            @Override
            public void onLoaded(View view) {
                // Runs only when one guide flag is set and the other isn't; after 1000 ms the
                // parent fragment, which must implement IDownloadCenterFragment for the cast to
                // succeed, shows guide 23053106 anchored on the loaded view. A null parent skips
                // it.
                if(CacheHelper.getGuide23053106() && !CacheHelper.getGuide23053105()){
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IDownloadCenterFragment fragment = (IDownloadCenterFragment) getParentFragment();
                            if(fragment != null){
                                fragment.showGuide(23053106, view);
                            }
                        }
                    }, 1000);
                }
            }
        });


        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<MultipleDto>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<MultipleDto> data, int position) {
                // Only WebUrlDto items can be deleted; data and position are captured now and read
                // again when the user confirms.
                if (data.get(position) instanceof WebUrlDto) {
                    DialogManager.showConfirmDialog(getChildFragmentManager(), "确认删除吗？", "确定", "取消", new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onPositiveClick(ConfirmDialog dialog, View view) {
                            WebUrlDto webUrlDto = (WebUrlDto) data.get(position);
                            // Deletes one id; deleteUrlSuccess then reloads page 1.
                            mWebUrlPresenter.deleteWebUrl(webUrlDto.getId());
                        }

                        @Override
                        public void onNegativeClick(ConfirmDialog dialog, View view) {

                        }
                    });
                }
            }
        });
        mAdapter2.setOnItemLongClickListener(new OnItemLongClickListener<MultipleDto>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<MultipleDto> data, int position) {
                // Same confirm-then-delete flow as the list adapter.
                if (data.get(position) instanceof WebUrlDto) {
                    DialogManager.showConfirmDialog(getChildFragmentManager(), "确认删除吗？", "确定", "取消", new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onPositiveClick(ConfirmDialog dialog, View view) {
                            WebUrlDto webUrlDto = (WebUrlDto) data.get(position);
                            mWebUrlPresenter.deleteWebUrl(webUrlDto.getId());
                        }

                        @Override
                        public void onNegativeClick(ConfirmDialog dialog, View view) {

                        }
                    });
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<MultipleDto>() {
            @Override
            public void onItemClicked(List<MultipleDto> data, int position) {
                MultipleDto multipleDto = data.get(position);
                if (multipleDto instanceof WebUrlDto) {
                    // Opens the URL in the in-app web activity with its title and uid.
                    QmGirlWebActivity.start(mContext, ((WebUrlDto) multipleDto).getUrl(), ((WebUrlDto) multipleDto).getTitle(), true, ((WebUrlDto) multipleDto).getUid());
                }
            }
        });
        mAdapter2.setOnItemClickListener(new OnItemClickListener<MultipleDto>() {
            @Override
            public void onItemClicked(List<MultipleDto> data, int position) {
                MultipleDto multipleDto = data.get(position);
                if (multipleDto instanceof WebUrlDto) {
                    // Grid clicks also store the URL as a WhiteUrlEntity via insertOrReplace
                    // before opening it; list clicks do not.
                    DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().insertOrReplace(new WhiteUrlEntity(((WebUrlDto) multipleDto).getUrl()));

                    QmGirlWebActivity.start(mContext, ((WebUrlDto) multipleDto).getUrl(), ((WebUrlDto) multipleDto).getTitle(), true, ((WebUrlDto) multipleDto).getUid());
                }
            }
        });

        mClassifyAdapter.setOnItemLongClickListener(new FlowAdapter.OnItemLongClickListener<UrlClassifyDto>() {
            @Override
            public void onItemLongClicked(List<UrlClassifyDto> data, int position) {
                // A classify is deleted on long press with no confirm dialog, unlike URL deletion.
                // "全部" at index 0 and "选择更多" at the last index are not real classifies.
                if(position == 0 || position == data.size() - 1){
                    return;
                }
                // Indexes 1 through size-2 are real classifies; the result arrives in
                // deleteUrlClassifySuccess or deleteUrlClassifyError.
                mWebUrlClassifyPresenter.deleteWebUrlClassify(data.get(position).getCid());
            }
        });

        mClassifyAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<UrlClassifyDto>() {
            @Override
            public void onItemClicked(List<UrlClassifyDto> data, int position) {
                // Chip order is "全部", then the sorted classifies, then "选择更多".
                if(position == 0){
                    mCid = "";
                    data.get(0).setSelect(true);
                    // Only index 1 is cleared because setData sorts selected classifies first, so
                    // a selected one sits there. Chip objects are the same instances as in
                    // mClassifies, so the flag clears there too.
                    if(data.size() >1){
                        data.get(1).setSelect(false);
                    }
                    // Redraws the chips without rebuilding them, then reloads page 1 unfiltered.
                    mClassifyAdapter.notifyChanged();
                    mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
                }else if(position == data.size() - 1){
                    // Opens the picker with a copy of mClassifies; its result arrives in
                    // onActivityResult.
                    SelectUrlClassifyActivity.startForResult(WebFragment.this, new ArrayList<>(mClassifies), REQUEST_CODE_SELECT_CLASSIFY);
                }else{
                    // Clears every chip including "全部", then marks the tapped one. Because chips
                    // share objects with mClassifies, setData re-sorts mClassifies so the tapped
                    // classify moves to the front and rebuilds the chips with "全部" unselected.
                    for (UrlClassifyDto dto : data) {
                        dto.setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    mCid = data.get(position).getCid();
                    setData(false, mClassifies);
                    mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
                }
            }
        });

        mBinding.layoutSearch.ivSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The keyword is stored so later paging and refresh keep the search; the classify
                // filter stays as it is.
                mKeyword = mBinding.layoutSearch.etSearch.getText().toString();
                mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
            }
        });

        mBinding.layoutSearch.ivShowType.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                int[] location = new int[2];
                mBinding.layoutSearch.ivShowType.getLocationOnScreen(location);
                ShowTypeDialog dialog = new ShowTypeDialog();
                // Places the dialog just under the icon: with the icon's top at screen y 200 and
                // height 48, Y is 248.
                dialog.setY(location[1] + mBinding.layoutSearch.ivShowType.getMeasuredHeight());
                dialog.setOnShowTypeListener(new ShowTypeDialog.OnShowTypeListener() {
                    @Override
                    public void onPosition(int position) {
                        // The chosen position becomes the show type; refreshRecycler maps 3 to the
                        // grid and any other value to the list.
                        mShowType = position;
                        refreshRecycler();
                    }
                });
                dialog.show(getChildFragmentManager());
            }
        });
        mBinding.recyclerView2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next grid page: on page 2 of 5 this requests 3; on page 5 it toasts and marks no
                // more data instead of requesting 6.
                int page = CheckUtils.getPage(mPage);
                page++;
                if (page > CheckUtils.getTotalPage(mPage)) {
                    showErrorToast("已经是最后一页了");
                    mBinding.recyclerView2.setNoMoreData(true);
                    return;
                }
                mWebUrlPresenter.getWebUrl(page, mKeyword, mCid);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh in either layout reloads page 1 with the current keyword and
                // classify.
                mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
            }
        });

        mBinding.recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
            }
        });
        mBinding.layoutPage.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Accepts only 1 through the total page count: with 5 pages, entering 7 or 0 shows
                // the error toast.
                int page = NumberUtils.toInt(mBinding.layoutPage.etPage.getText().toString());
                if (page > 0 && page <= CheckUtils.getTotalPage(mPage)) {
                    mWebUrlPresenter.getWebUrl(page, mKeyword, mCid);
                } else {
                    showErrorToast("页码错误，请重新输入");
                }
            }
        });
        mBinding.layoutPage.ivPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // From page 1 this gives 0, so the toast shows and no request is made.
                int page = CheckUtils.getPage(mPage);
                page--;
                if (page <= 0) {
                    showErrorToast("已经是第一页了");
                    return;
                }
                mWebUrlPresenter.getWebUrl(page, mKeyword, mCid);
            }
        });
        mBinding.layoutPage.ivNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Same bound as the grid's load-more, but the list has no no-more-data state to
                // set.
                int page = CheckUtils.getPage(mPage);
                page++;
                if (page > CheckUtils.getTotalPage(mPage)) {
                    showErrorToast("已经是最后一页了");
                    return;
                }
                mWebUrlPresenter.getWebUrl(page, mKeyword, mCid);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this fragment's picker request with an OK result and a non-null intent.
        if(requestCode == REQUEST_CODE_SELECT_CLASSIFY && resultCode == Activity.RESULT_OK && data != null){
            ArrayList<UrlClassifyDto> urlClassifyDto = data.getParcelableArrayListExtra("URL_CLASSIFY");
            // The picked list replaces mClassifies; a missing extra leaves it null, so onResume
            // will request classifies again.
            mClassifies = urlClassifyDto;
            if(mClassifies == null){
                return;
            }
            // isAll false leaves "全部" unselected; setData's sort takes mCid from the selected
            // classify before page 1 is reloaded.
            setData(false, mClassifies);
            mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // An event with key REFRESH_COLLECTION_URL reloads page 1 with the current keyword and
        // classify; other keys go only to the base class.
        if (event.getKey().equals("REFRESH_COLLECTION_URL")) {
            mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
        }
    }

    private void refreshRecycler() {
        // 3 shows the grid; any other value shows the list in scrollView.
        if (mShowType == 3) {
            mBinding.recyclerView2.setVisibility(View.VISIBLE);
            mBinding.scrollView.setVisibility(View.GONE);
            mAdapter2.setShowType(3);
        } else {
            // Any value other than 2 is passed to the list adapter as 1.
            mAdapter.setShowType(mShowType == 2 ? 2 : 1);
            mBinding.recyclerView2.setVisibility(View.GONE);
            mBinding.scrollView.setVisibility(View.VISIBLE);
            // The page bar's hint shows current/total, for example 2/7.
            mBinding.layoutPage.etPage.setHint(CheckUtils.getPage(mPage) + "/" + CheckUtils.getTotalPage(mPage));
        }
    }

    @Override
    public void getWebUrlSuccess(List<WebUrlDto> data, PageDto page) {
        // Kept for paging; the same data goes to both adapters so a show-type switch needs no
        // reload.
        mPage = page;
        mAdapter.setData(data, CheckUtils.isFirstPage(page));
        mAdapter2.setData(data, CheckUtils.isFirstPage(page));
        refreshRecycler();
        // Ends the refresh or load-more state on both lists, whichever one started the request.
        mBinding.recyclerView.finish();
        mBinding.recyclerView2.finish();
    }

    @Override
    public void getWebUrlError(String message) {
        // The presenter's message is ignored; any failure shows the no-results toast and empties
        // both lists.
        showErrorToast("没有搜索到相关内容哦");
        mAdapter.clear();
        mAdapter2.clear();
        refreshRecycler();
        mBinding.recyclerView.finish();
        mBinding.recyclerView2.finish();
    }

    @Override
    public void getAddUrlClassifySuccess() {
    }

    @Override
    public void deleteUrlSuccess() {
        showSuccessToast("删除成功");
        // Sets the stored page back to 1 so the reload starts from the first page; mPage is the
        // one stored by the last successful load.
        mPage.setPage("1");
        mWebUrlPresenter.getWebUrl(CheckUtils.getPage(mPage), mKeyword, mCid);
    }

    @Override
    public void deleteUrlError(String message) {
        showErrorToast(message);
    }

    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> data, String message) {
        // Copied so setData can sort it in place; isAll true marks "全部" as selected.
        mClassifies = new ArrayList<>(data);
        setData(true, mClassifies);
    }

    private void setData(boolean isAll, List<UrlClassifyDto> data) {
        if(data == null){
            return;
        }
        // Selected classifies first; the selected one also becomes the current filter
        data.sort(new Comparator<UrlClassifyDto>() {
            @Override
            public int compare(UrlClassifyDto o1, UrlClassifyDto o2) {
                // mCid is set as a side effect each time the comparator sees a selected classify
                // as its first argument; if none is selected mCid keeps its value.
                if(o1.isSelect()){
                    mCid = o1.getCid();
                }
                // Returns -1 when o1 is selected, else 1 when o2 is, else 0; List.sort is stable,
                // so unselected classifies keep their relative order.
                return o1.isSelect() ? -1 : (o2.isSelect() ? 1 : 0);
            }
        });

        // At most ten classifies become chips: with 14 classifies the flow view shows "全部", the
        // first 10 and "选择更多", 12 chips in all. The copy keeps the add calls below from touching
        // data.
        List<UrlClassifyDto> list = new ArrayList<>(data.subList(0, Math.min(10, data.size())));
        list.add(0, new UrlClassifyDto("全部", isAll));
        list.add(new UrlClassifyDto("选择更多"));
        mClassifyAdapter.setItem(list, true);
    }

    @Override
    public void getWebUrlClassifyError(String message) {
        showErrorToast(message);
    }

    @Override
    public void deleteUrlClassifySuccess() {
        showSuccessToast("删除成功");
        // The reloaded chips start at "全部", so the list goes back to it as well.
        mCid = "";
        // Both reloads run together; the classify response calls setData(true), which marks "全部".
        mWebUrlClassifyPresenter.getWebUrlClassify("");
        mWebUrlPresenter.getWebUrl(1, mKeyword, mCid);
    }

    @Override
    public void deleteUrlClassifyError(String message) {
        showErrorToast(message);
    }

    public void delete() {
        DialogManager.showConfirmDialog(getChildFragmentManager(), "确认删除吗？", "确定", "取消", new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog, View view) {
                // Collects the ids of selected WebUrlDto items from the list adapter only; with
                // none selected an empty array is passed to deleteWebUrl.
                List<MultipleDto> list = mAdapter.getItems();
                List<String> ids = new ArrayList<>();
                for (MultipleDto dto : list) {
                    if (dto instanceof WebUrlDto) {
                        WebUrlDto webUrlDto = (WebUrlDto) dto;
                        if (webUrlDto.isSelect()) {
                            ids.add(webUrlDto.getId());
                        }
                    }
                }
                mWebUrlPresenter.deleteWebUrl(ids.toArray(new String[ids.size()]));
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog, View view) {

            }
        });
    }

    public void selectAll() {
        List<MultipleDto> list = mAdapter.getItems();
        // Selects every item; when every item is already selected, clears them all.
        boolean all = true;
        // With three items of which two are selected, all ends false and all three get selected; a
        // second call then clears them.
        for (MultipleDto dto : list) {
            if (dto instanceof WebUrlDto) {
                all = all && ((WebUrlDto) dto).isSelect();
            }
        }
        for (MultipleDto dto : list) {
            if (dto instanceof WebUrlDto) {
                ((WebUrlDto) dto).setSelect(!all);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
