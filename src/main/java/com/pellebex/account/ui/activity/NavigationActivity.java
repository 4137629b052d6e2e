/*
 * Shows a list of navigation links loaded through NavigationPresenter, with a search bar on top
 * that opens a web search in QmGirlWebActivity. initData requests the list, and the presenter
 * answers through getNavigationSuccess or getNavigationError. Each of those callbacks rebuilds or
 * keeps the adapter contents and switches the recycler view between its data and empty states.
 * mSearchType is the state this flow shares: the engine dialog writes it, and both search triggers
 * read it to build the URL. On each resume, after a one-second delay, a layered overlay guide is
 * laid out around the search box, but only while a cache flag allows it.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.forward.androids.utils.LogUtil;

import com.cybetix.guide.GuideView;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityNavigationBinding;
import com.pellebex.account.model.dto.NavigationDto;
import com.pellebex.account.mvp.contract.NavigationContract;
import com.pellebex.account.mvp.presenter.NavigationPresenter;
import com.pellebex.account.ui.adapter.NavigationAdapter;
import com.pellebex.account.ui.dialog.SearchEngineDialog;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Implements NavigationView so the presenter created in createPresenter can deliver list results
 * back to this screen.
 */
public class NavigationActivity extends BaseMvpActivity<ActivityNavigationBinding> implements NavigationContract.NavigationView {
    private NavigationPresenter mNavigationPresenter;
    private NavigationAdapter mAdapter;
    /**
     * Only two values are used: SEARCH_TYPE_BAIDU at start, and SEARCH_TYPE_SM once the engine
     * dialog reports any position other than 1.
     */
    private int mSearchType = SEARCH_TYPE_BAIDU;
    private static final int SEARCH_TYPE_BAIDU = 1;
    private static final int SEARCH_TYPE_SM = 2;


    /**
     * Opens the screen with no extras, because everything it shows is loaded after creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivityNavigationBinding> getBindingClass() {
        return ActivityNavigationBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mNavigationPresenter = new NavigationPresenter(this);
        presenters.add(mNavigationPresenter);
    }

    /**
     * The search bar's root is handed to the base activity as the view to offset for the status
     * bar. showTitleBar returns false, so nothing sits above it.
     */
    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.layoutSearch.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new NavigationAdapter(mContext, mContext);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    protected void initData() {
        super.initData();
        // This is the only initial request. Pull-to-refresh repeats the same call, and
        // getNavigationSuccess clears the adapter first, so repeated loads do not duplicate rows.
        mNavigationPresenter.getNavigation();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.layoutSearch.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed and returns true. Any other action returns
                // false, so the default editor handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyword = mBinding.layoutSearch.etSearch.getText().toString();
                        if (mSearchType == SEARCH_TYPE_BAIDU) {
                            // Uri.encode escapes the raw text so spaces and reserved characters
                            // cannot break the query; for example "a b" becomes "a%20b". An empty
                            // field still opens a search with an empty query.
                            keyword = "https://www.baidu.com/s?wd=" + Uri.encode(keyword);
                            QmGirlWebActivity.startActivity(mContext, keyword, "百度搜索", false, false);
                        } else {
                            keyword = "https://m.sm.cn/s?q=" + Uri.encode(keyword) + "&from=smor&safe=1&tomode=center";
                            QmGirlWebActivity.startActivity(mContext, keyword, "神马搜索", false, false);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        mBinding.recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mNavigationPresenter.getNavigation();
            }
        });

        // Builds the same two URLs as the keyboard search action, so any change to either engine's
        // URL has to be made in both places.
        mBinding.layoutSearch.ivSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                String keyword = mBinding.layoutSearch.etSearch.getText().toString();
                if (mSearchType == SEARCH_TYPE_BAIDU) {
                    keyword = "https://www.baidu.com/s?wd=" + Uri.encode(keyword);
                    QmGirlWebActivity.startActivity(mContext, keyword, "百度搜索", false, false);
                } else {
                    keyword = "https://m.sm.cn/s?q=" + Uri.encode(keyword) + "&from=smor&safe=1&tomode=center";
                    QmGirlWebActivity.startActivity(mContext, keyword, "神马搜索", false, false);
                }
            }
        });
        mAdapter.setSubItemClickListener(new OnItemClickListener<NavigationDto.Navigation.DataBean>() {
            @Override
            public void onItemClicked(List<NavigationDto.Navigation.DataBean> object, int position) {
                // Opens the clicked sub-item's getDescrip() value as the page URL. The position
                // indexes the list passed in by the adapter.
                QmGirlWebActivity.startActivity(mContext, object.get(position).getDescrip(), "神马搜索", false, false);
            }
        });
        mBinding.layoutSearch.ivShowType.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is anchored at the icon's bottom-right corner in screen coordinates.
                // For example, an icon at (900, 80) measuring 48×48 gives x = 948 and y = 128.
                int xy[] = new int[2];
                mBinding.layoutSearch.ivShowType.getLocationOnScreen(xy);
                int x = xy[0] + mBinding.layoutSearch.ivShowType.getMeasuredWidth();
                int y = xy[1] + mBinding.layoutSearch.ivShowType.getMeasuredHeight();
                SearchEngineDialog dialog = new SearchEngineDialog();
                dialog.setX(x);
                dialog.setY(y);
                dialog.setOnSearchEngineListener(new SearchEngineDialog.OnSearchEngineListener() {
                    @Override
                    public void onPosition(int position) {
                        // Position 1 selects the first engine, and every other position selects
                        // SM. The choice only affects searches started after this point.
                        if (position == 1) {
                            showSuccessToast("百度搜索");
                            mSearchType = SEARCH_TYPE_BAIDU;
                        } else {
                            showSuccessToast("神马搜索");
                            mSearchType = SEARCH_TYPE_SM;

                        }

                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * For each group, a header entry (type 1 carrying the group's cname) is added first, then the
     * group itself. Three groups therefore produce six setData calls. finish() ends the refresh
     * before the data or empty state is chosen.
     */
    @Override
    public void getNavigationSuccess(List<NavigationDto.Navigation> navigationDtoList) {
        mAdapter.clear();
        for (NavigationDto.Navigation navigation : navigationDtoList) {
            mAdapter.setData(new NavigationDto.Navigation(1, navigation.getCname()), false);
            mAdapter.setData(navigation, false);
        }
        mBinding.recyclerView.finish();
        if (mAdapter.getItemCount() > 0) {
            mBinding.recyclerView.showData();
        } else {
            mBinding.recyclerView.showEmpty();
        }
    }

    @Override
    public void getNavigationError(String msg) {
        // The adapter is not cleared on failure, so a failed refresh keeps showing earlier rows,
        // and the empty view appears only if nothing was ever loaded.
        showErrorToast(msg);
        mBinding.recyclerView.finish();
        if (mAdapter.getItemCount() > 0) {
            mBinding.recyclerView.showData();
        } else {
            mBinding.recyclerView.showEmpty();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The one-second delay lets the search box be laid out and measured before its size and
        // position are read. This runs on every resume, and showGuide23053104 returns early once
        // the cache flag is off.
        mBinding.layoutSearch.clSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide23053104(mBinding.layoutSearch.clSearch);
            }
        },1000);
    }

    /**
     * Stacks five guides on guideView. They are a screen-wide dimmed layer whose tap clears the
     * guide and records it through CacheHelper.setGuide23053104, a rounded cut-out around the
     * target view, a frame bitmap scaled to the view's size and centred on it, a gesture bitmap
     * under the frame, and a text bitmap centred on the screen below that. reset() runs first so
     * repeated resumes do not stack old guides.
     */
    private void showGuide23053104(View view) {
        // The guide is built only while CacheHelper.getGuide23053104() returns true.
        if(!CacheHelper.getGuide23053104()){
            return;
        }
        //页面蒙层
        GuideView.Guide screenGuide = new GuideView.Guide.Builder(false,true).addRectF(new RectF(0,0,UiUtils.getScreenWidth(),UiUtils.getScreenHeight())).setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
            @Override
            public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                mBinding.guideView.clearGuide();
                CacheHelper.setGuide23053104();
            }
        }).setBackgroundAlpha(200).createGuide();
        //Editview聚焦遮罩
        int xy[] = new int[2];
        // Measured size and window position are read here. If the view has not been laid out yet,
        // its width and height are zero and every rectangle below collapses.
        int mewidth = view.getMeasuredWidth();
        int mheight = view.getMeasuredHeight();
        view.getLocationInWindow(xy);
        // The focus cut-out wraps the view with a margin of 10 and a corner radius of 5 dp
        // converted to pixels.
        GuideView.Guide.Builder focusBuilder = new GuideView.Guide.Builder(true,false).setTargetView(view).setMargin(10).setLayer(1).setRadius(UiUtils.dip2px(5));
        int left = xy[0];
        int top = xy[1];
        int right = left + mewidth;
        int bottom = top+mheight;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left+ "  " + top + "  " + right + "  " + bottom);
        focusBuilder.addRectF(left,top,right,bottom);

        //1框框
        Bitmap src1 = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_guide_4_3);
        // The scale factors make the frame exactly the view's size. For example, a 600×120 view
        // and a 300×60 source give factors of 2.0 and 2.0, producing a 600×120 bitmap, so centring
        // it below lands on the view's own bounds.
        float widthScale1 =  mewidth*1.0f/src1.getWidth();
        float heightScale1 = mheight*1.0f/src1.getHeight();
        Bitmap bitmap1 = Bitmap.createScaledBitmap(src1,(int)(src1.getWidth()*widthScale1),(int)(src1.getHeight()*heightScale1),true);
        src1.recycle();

        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();
        // center the frame bitmap on the target view
        left = xy[0] + mewidth/2 - bitmap1Width/2;
        top = xy[1] + mheight/2 - bitmap1Height/2;
        right = left+bitmap1Width;
        bottom = top+bitmap1.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + left+ "  " + top + "  " + right + "  " + bottom);
        GuideView.Guide borderGuide1 = new GuideView.Guide.Builder(false,false).setRectF(left,top,right,bottom).setBitmap(bitmap1)
                .createGuide();

        //2手势
        Bitmap src2 = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_guide_4_2);
        int bitmap2Width = src2.getWidth();
        int bitmap2Height = src2.getHeight();
        int marginleft = 10;
        // The gesture image starts one third of the way into the frame. A frame from left 60 and
        // 600 wide gives left = 260. Its top sits 10 px above the frame's bottom edge, so it
        // overlaps the frame.
        left = left + (right-left)/3;
        right = left + bitmap2Width;
        top = bottom - marginleft;
        bottom = top+bitmap2Height;
        LogUtil.e("showGuide1", "borderGuide:   " + left+ "  " + top + "  " + right + "  " + bottom);
        GuideView.Guide borderGuide2 = new GuideView.Guide.Builder(false,false).setRectF(left,top,right,bottom).setBitmap(src2)
                .createGuide();

        //3文字
        Bitmap src3 = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_guide_4_1);
        int bitmap3Width = src3.getWidth();
        int bitmap3Height = src3.getHeight();
        int margin2 = 10;
        // The text image is centred horizontally on the screen, not on the view. A 1080-wide
        // screen and a 400-wide bitmap give left = 340, and its top sits 10 px below the gesture
        // image's bottom.
        left = UiUtils.getScreenWidth()/2 - bitmap3Width/2;
        top = bottom + margin2;
        right = left+bitmap3Width;
        bottom = top+bitmap3Height;
        LogUtil.e("showGuide1", "borderGuide:   " + left+ "  " + top + "  " + right + "  " + bottom);
        GuideView.Guide borderGuide3 = new GuideView.Guide.Builder(false,false).setRectF(left,top,right,bottom).setBitmap(src3)
                .createGuide();
        mBinding.guideView.reset().addGuide(screenGuide).addGuide(focusBuilder.createGuide()).addGuide(borderGuide1).addGuide(borderGuide2).addGuide(borderGuide3);
    }

}
