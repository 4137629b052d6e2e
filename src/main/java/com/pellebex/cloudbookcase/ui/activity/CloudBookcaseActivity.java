/*
 * Shows a paged list of cloud-stored books filtered either by a day picked on one of two linked
 * month calendars or by the text in a search box, and lets the user read, delete or download each
 * book. Every list request goes through loadData, which sends the shared fields isSearch, mDate,
 * the current search text and mPage to CloudBookcasePresenter. The results come back through
 * loadDataSuccess or loadDataError. Downloads first check the local book database, then ask for
 * storage permission, then call DownloadStatisticPresenter; its success callback opens the
 * download dialog. initData uses mCloudBookcasePresenter, so createPresenter must already have
 * assigned it.
 */
package com.pellebex.cloudbookcase.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.pellebex.cloudbookcase.R;
import com.pellebex.cloudbookcase.databinding.ActivityCloudBookcaseBinding;
import com.pellebex.cloudbookcase.model.dto.CloudBookDateDto;
import com.pellebex.cloudbookcase.model.dto.CloudBookcaseListDto;
import com.pellebex.cloudbookcase.mvp.contract.CloudBookcaseContract;
import com.pellebex.cloudbookcase.mvp.presenter.CloudBookcasePresenter;
import com.pellebex.cloudbookcase.ui.adapter.CloudBookcaseAdapter;
import com.pellebex.cloudbookcase.ui.dialog.DeleteCloudDialog;
import com.pellebex.cloudbookcase.wedgit.materialcalendarview.BookDecorator;
import com.pellebex.cloudbookcase.wedgit.materialcalendarview.FontDecorator;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.DownloadCallBack;
import com.pellebex.common.dialog.DownloadDialog;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;
import com.pellebex.qmlikecommon.mvp.contract.DownloadStatisticContract;
import com.pellebex.qmlikecommon.mvp.presenter.DownloadStatisticPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path as well as
 * through startActivity.
 */
@Route(path = "/cloudBookcase/CloudBookcaseActivity")
public class CloudBookcaseActivity extends BaseMvpActivity<ActivityCloudBookcaseBinding> implements CloudBookcaseContract.CloudBookcaseView, DownloadStatisticContract.DownloadStatisticView {

    /**
     * Produces year, two-digit month and two-digit day with no separators, the same shape the
     * calendar listeners build by stripping dashes, so mDate has one format whichever way it was
     * set.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
    private CloudBookcaseAdapter mAdapter;
    private CloudBookcasePresenter mCloudBookcasePresenter;
    /**
     * One-based page number. Load-more raises it, while a refresh, a new date, a new search or a
     * delete resets it to 1. loadDataError lowers it again so a failed page is requested again.
     */
    private int mPage = 1;
    private BookDecorator mBookDecorator;
    /**
     * Day filter sent to the presenter. It is set to today in initView and replaced whenever
     * either calendar's selection changes.
     */
    private String mDate;
    /**
     * Overwritten from the search box at the start of every loadData, so it only holds the text of
     * the last request.
     */
    private String mKeyword;
    /**
     * Chooses keyword mode (true) or date mode (false) for the presenter. Typing and the refresh
     * button set it; picking a date clears it.
     */
    private boolean isSearch = false;
    /**
     * Created on first use in showZipDialog and reused afterwards.
     */
    private UnZipDialog mUnZipDialog;
    private DownloadStatisticPresenter mDownloadStatisticPresenter;

    /**
     * Explicit intent with no extras; the screen needs no arguments.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CloudBookcaseActivity.class));
    }

    @Override
    protected Class<ActivityCloudBookcaseBinding> getBindingClass() {
        return ActivityCloudBookcaseBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_bookcase;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.llTop;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The built-in month headers are hidden because tvMonth, ivPre and ivNext provide the
        // month label and navigation instead.
        mBinding.calendarViewSmall.setTopbarVisible(false);
        mBinding.calendarViewBig.setTopbarVisible(false);
        // 设置常用属性
        mBinding.calendarViewSmall.setSelectedDate(LocalDate.now());
        mBinding.calendarViewBig.setSelectedDate(LocalDate.now());
        // The month is not zero padded here, and onMonthChanged builds the label the same way.
        mBinding.tvMonth.setText(LocalDate.now().getYear() + "年" + LocalDate.now().getMonthValue() + "月");

        int width = UiUtils.getScreenWidth();
        // Integer division gives seven equal columns across the screen, e.g. 1080 px wide gives
        // 154 px tiles with 2 px left over.
        mBinding.calendarViewBig.setTileWidth(width / 7);
        mBinding.calendarViewBig.setTileHeightDp(36);

        // The small calendar is sized from its own measured width rather than the screen width,
        // again divided into seven integer columns.
        int smallWidth = mBinding.calendarViewSmall.getMeasuredWidth();
        mBinding.calendarViewSmall.setTileWidth(smallWidth / 7);
        mBinding.calendarViewSmall.setTileHeightDp(36);

        // Today's date matches the date preselected on both calendars, so the first request in
        // initData filters on the day the user sees selected.
        mDate = mFormat.format(Calendar.getInstance().getTime());

        mAdapter=new CloudBookcaseAdapter(mContext,this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.calendarViewBig.state().edit().isCacheCalendarPositionEnabled(true).commit();
        mBinding.calendarViewSmall.state().edit().isCacheCalendarPositionEnabled(true).commit();
        //显示其他月份的日期
        mBinding.calendarViewBig.setShowOtherDates(7);
        // A single BookDecorator instance is shared by both calendars, so getDateSuccess only has
        // to set the marked dates once and then redraw both.
        mBookDecorator = new BookDecorator(mContext);
        mBinding.calendarViewBig.addDecorators(
                mBookDecorator,
                new FontDecorator(mContext)
        );
        mBinding.calendarViewSmall.addDecorators(
                mBookDecorator,
                new FontDecorator(mContext)
        );

        mBinding.calendarViewBig.setSelected(true);
        mBinding.calendarViewSmall.setSelected(true);

        // Reads the initial search text; loadData reads it again anyway before each request.
        mKeyword = mBinding.etSearch.getText().toString();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses page 1, isSearch false and today's mDate; the days for the
        // calendar marks are then fetched separately.
        loadData(mPage);
        mCloudBookcasePresenter.getDate();
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenterList) {
        presenterList.add(mCloudBookcasePresenter = new CloudBookcasePresenter(this));
        presenterList.add(mDownloadStatisticPresenter = new DownloadStatisticPresenter(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the large calendar panel is open, a touch above its top or below top plus the
        // calendar's height, other than on the expand button, closes it. The event is still passed
        // on in every case, so the touched view also receives it.
        if (mBinding.llBig.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            mBinding.llBig.getLocationInWindow(location);
            int[] expandLocation = new int[2];
            mBinding.ivExpand.getLocationInWindow(expandLocation);
            // The expand button is left out because its own click handler toggles the panel.
            // Without this, touching it would hide the panel here and the click would then open it
            // again.
            boolean onExpand = ev.getX() >= expandLocation[0] && ev.getX() <= expandLocation[0] + mBinding.ivExpand.getWidth()
                    && ev.getY() >= expandLocation[1] && ev.getY() <= expandLocation[1] + mBinding.ivExpand.getHeight();
            if (!onExpand && (ev.getY() < location[1] || ev.getY() > location[1] + mBinding.calendarViewBig.getMeasuredHeight())) {
                mBinding.ivExpand.setImageResource(R.drawable.date_ic_arrow_right);
                mBinding.llBig.setVisibility(View.GONE);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    public void initListener() {
        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; loadDataError lowers it again if
                // that page fails.
                mPage++;
                loadData(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                loadData(mPage);
            }
        });
        // Hides the panel on any focus change, whether focus was gained or lost.
        mBinding.calendarViewBig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBinding.ivExpand.setImageResource(R.drawable.date_ic_arrow_right);
                mBinding.llBig.setVisibility(View.GONE);
            }
        });
        mBinding.calendarViewSmall.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // CalendarDay.getDate() is a threetenbp LocalDate whose toString is ISO
                // year-month-day with dashes, so joining the three parts gives the same string
                // shape as mFormat.
                String[] split = date.getDate().toString().split("-");
                mDate = split[0] + split[1] + split[2];
                QLog.e("TAG", "选择日期" + mDate);
                // Only copies the date to the large calendar when it differs; setCurrentDate also
                // moves that calendar to the month being shown.
                if (!mBinding.calendarViewBig.getSelectedDate().equals(date)) {
                    mBinding.calendarViewBig.setSelectedDate(date);
                    mBinding.calendarViewBig.setCurrentDate(date);
                }
                // A new day restarts paging and leaves keyword mode. The search text is still
                // sent, but with isSearch false.
                mPage = 1;
                isSearch = false;
                loadData(mPage);
                mBinding.ivExpand.setImageResource(R.drawable.date_ic_arrow_right);
                mBinding.llBig.setVisibility(View.GONE);
            }
        });

        // Only the large calendar reports month changes; this keeps the small calendar and the
        // month label in step. No list request is made here.
        mBinding.calendarViewBig.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                mBinding.calendarViewSmall.setCurrentDate(date);
                mBinding.calendarViewBig.setCurrentDate(date);
                mBinding.tvMonth.setText(date.getDate().getYear() + "年" + date.getDate().getMonthValue() + "月");

            }
        });

        // Mirror of the small calendar's handler, with the two calendars swapped.
        mBinding.calendarViewBig.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                String[] split = date.getDate().toString().split("-");
                mDate = split[0] + split[1] + split[2];
                QLog.e("TAG", "选择日期" + mDate);
                if (!mBinding.calendarViewSmall.getSelectedDate().equals(date)) {
                    mBinding.calendarViewSmall.setSelectedDate(date);
                    mBinding.calendarViewSmall.setCurrentDate(date);
                }
                mPage = 1;
                isSearch = false;
                loadData(mPage);
                mBinding.ivExpand.setImageResource(R.drawable.date_ic_arrow_right);
                mBinding.llBig.setVisibility(View.GONE);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<CloudBookcaseListDto.BooklistdbBean>() {
            @Override
            public void onItemClicked(List<CloudBookcaseListDto.BooklistdbBean> data, int position) {
                CloudBookcaseListDto.BooklistdbBean bean = data.get(position);
                // Only books whose cid is "1" open in the online reader, which receives the aid
                // and name as extras; any other book only shows a toast.
                if ("1".equals(bean.getCid())) {
                    ARouter.getInstance().build("/qmReader/OnlineReaderActivity")
                            .withString("EXTRA_AID", bean.getAid())
                            .withString("EXTRA_NAME", data.get(position).getName())
                            .navigation();
                } else {
                    showErrorToast("该书籍不能在线阅读，请下载后阅读哦~");
                }
            }
        });
        // Every edit of the search box switches to keyword mode and requests page 1, so each
        // change sends a new request.
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = s.toString();
                mPage = 1;
                isSearch = true;
                loadData(mPage);
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<CloudBookcaseListDto.BooklistdbBean>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<CloudBookcaseListDto.BooklistdbBean> data, int position) {
                // A long press asks for confirmation before deleting, using the item's id.
                showDeleteDialog(data.get(position).getId());
            }
        });
        mAdapter.setOnCloudListener(new CloudBookcaseAdapter.OnCloudListener() {
            @Override
            public void onDownload(CloudBookcaseListDto.BooklistdbBean data) {
                download(data);
            }

            @Override
            public void onDelete(CloudBookcaseListDto.BooklistdbBean data) {

            }
        });
        mBinding.ivBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mBinding.ivExpand.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Toggles the large calendar panel and switches the arrow icon to match the
                // panel's state.
                if (mBinding.llBig.getVisibility() == View.VISIBLE) {
                    mBinding.ivExpand.setImageResource(R.drawable.date_ic_arrow_right);
                    mBinding.llBig.setVisibility(View.GONE);
                } else {
                    mBinding.ivExpand.setImageResource(R.drawable.date_ic_arrow_drop);
                    mBinding.llBig.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.ivPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The large calendar's month listener moves the small one to the same month.
                mBinding.calendarViewBig.goToPrevious();
            }
        });
        mBinding.ivNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Moves the large calendar forward one month; its month listener then updates the
                // small calendar and the label.
                mBinding.calendarViewBig.goToNext();
            }
        });
        mBinding.btnRefresh.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Requests page 1 in keyword mode using whatever text the search box holds now.
                isSearch = true;
                mPage = 1;
                loadData(mPage);
            }
        });

    }
    /**
     * The one cached dialog is given the new book before each show.
     */
    private void showZipDialog(LocalBook localBook) {
        if (mUnZipDialog == null) {
            mUnZipDialog = new UnZipDialog();
        }
        mUnZipDialog.setLocalBook(localBook);
        mUnZipDialog.show(getSupportFragmentManager());
    }

    /**
     * Chooses an action from the number of local records stored for the book's download URL. More
     * than one opens a list of those books. Exactly one opens the extracted book, or offers to
     * unzip it if only the archive exists. None starts the permission and download flow. Items
     * with an empty pathid are ignored.
     */
    public void download(final CloudBookcaseListDto.BooklistdbBean data) {
        QLog.e("adfdaf",data.getAid());
        if (TextUtils.isEmpty(data.getPathid())) {
            return;
        }

        // The lookup URL joins the download base, a slash and the item's attachurl.
        String url = HttpConfig.BASE_DOWNLOAD_URL + "/" + data.getAttachurl();
        List<LocalBook> localBooks =
                DbLocalBookDao.getInstance().getLocalBookByUrl(url);
        if (localBooks.size() > 1) {
            ARouter.getInstance().build("/invitation/BooksActivity")
                    .withParcelableArrayList("BOOKS",
                            new ArrayList<>(localBooks)).navigation();
        } else if (localBooks.size() == 1) {
            LocalBook localBook = localBooks.get(0);
            // A single record that has neither a book nor a zip leads to no action.
            if (localBook != null) {
                if (localBook.getBook() != null) {
                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                            .withString("BOOK_PATH", localBook.bookPath)
                            .navigation();
                } else if (localBook.getZip() != null) {
                    showZipDialog(localBook);
                }
            }
        } else {
            // The download is only counted, and later started, when both storage permissions are
            // granted; otherwise only a toast is shown.
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                mDownloadStatisticPresenter.statisticDownloadCount(data);
                            } else {
                                showErrorToast("无法下载，未授予读写权限");
                            }
                        }
                    });
        }

    }

    private void showDeleteDialog(String id) {
        // A new dialog is created for each long press; its confirm click deletes the id captured
        // here.
        DeleteCloudDialog deleteCloudDialog = new DeleteCloudDialog();
        deleteCloudDialog.setOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBook(id);
            }
        });
        deleteCloudDialog.show(getSupportFragmentManager());
    }

    private void loadData(int page) {
        // Rereads the search box every time, so date-mode requests also carry the current text.
        mKeyword = mBinding.etSearch.getText().toString();
        mCloudBookcasePresenter.loadData(isSearch, mDate, mKeyword, page);
    }

    private void deleteBook(String id) {
        mCloudBookcasePresenter.deleteBook(id);
    }

    @Override
    public void loadDataSuccess(CloudBookcaseListDto cloudBookcaseListDto, int page) {
        // A null response passes a null list to the adapter. The second argument is true only for
        // page 1.
        List<CloudBookcaseListDto.BooklistdbBean> booklistdb = null;
        if (cloudBookcaseListDto != null) {
            booklistdb = cloudBookcaseListDto.getBooklistdb();
        }
        mAdapter.setData(booklistdb, page == 1);
        // The list's refresh or load-more state is ended on both success and error.
        mBinding.recyclerView.finish();
    }

    @Override
    public void loadDataError(String error) {
        // Rolls back a failed load-more, e.g. a failed page 3 sets mPage to 2 so the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
        showErrorToast(error);
        mBinding.recyclerView.finish();
    }

    @Override
    public void deleteBookSuccess() {
        showSuccessToast("删除成功");
        // After a delete, page 1 is reloaded in whichever mode is current.
        mPage = 1;
        loadData(mPage);
    }

    @Override
    public void deleteBookError(String errput) {
        showErrorToast(errput);
    }

    @Override
    public void getDateSuccess(List<CloudBookDateDto> list) {
        mBookDecorator.setDate(list);
        // Both calendars are redrawn because they share the decorator whose dates just changed.
        mBinding.calendarViewBig.invalidateDecorators();
        mBinding.calendarViewSmall.invalidateDecorators();
    }

    @Override
    public void getDateError(String error) {
        showErrorToast(error);
        // Also ends the list's refresh state, as the list-load callbacks do.
        mBinding.recyclerView.finish();
    }

    @Override
    public void statisticDownloadCountSuccess(IStatisticDownload downloadDto) {
        // An empty URL from the statistic call stops the download with a toast.
        if (TextUtils.isEmpty(downloadDto.getUrl())) {
            showErrorToast("下载地址有误");
            return;
        }
        String url = HttpConfig.BASE_DOWNLOAD_URL + "/" + downloadDto.getUrl();
        QLog.e("SAfdf", downloadDto.getUrl());
        DownloadDialog downloadDialog = new DownloadDialog(mActivity);
        // The saved file name is the book name, a dot and its type, e.g. name "abc" with type
        // "txt" gives "abc.txt".
        downloadDialog.setLoadUrl(downloadDto.getAid(),downloadDto.getCid(), url, downloadDto.getName() + "." + downloadDto.getType(), new DownloadCallBack(mActivity, getSupportFragmentManager()));
        downloadDialog.show();
    }

    @Override
    public void statisticDownloadNeedVip(int resultCode, String errorMsg) {
        // Shows a fixed message in the VIP confirm dialog; resultCode and errorMsg are not used
        // here.
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                "为缓解服务器带宽压力，当前用户组每天可下载6本，开通vip可以免费无限下载哦,在线阅读不限制",
                "", new VipHintListener(mActivity));
    }

    @Override
    public void statisticDownloadCountError(int resultCode, String errorMsg) {
        // Shows the server's message; no download starts.
        showErrorToast(errorMsg);
    }
}
