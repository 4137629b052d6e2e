/*
 * Shows the posts under one tag and lets the user sort them, follow or unfollow authors, and like
 * the tag. init reads the tag from the extras, and initData asks LabelDetailPresenter for posts
 * using the tag, the current sort and the current page. The answer comes back through
 * getLabelDetailSuccess or getLabelDetailError. The same activity also serves as the view for
 * FollowPresenter and AddTagPresenter, whose callbacks show toasts. Follow results also update the
 * attention state of matching rows in place. Sorting opens SortListDialog, and the new order is
 * applied only for VIP accounts, while other users get a VIP prompt instead.
 */
package com.pellebex.label.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.TagGuideDto;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.AddTagContract;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.AddTagPresenter;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ActivityLabelDetailBinding;
import com.pellebex.label.mvp.contract.LabelDetailContract;
import com.pellebex.label.mvp.presenter.LabelDetailPresenter;
import com.pellebex.qmlikecommon.model.dto.SortBean;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.PostAdapter;
import com.pellebex.qmlikecommon.ui.dialog.SortListDialog;

import java.util.List;

/**
 * 帖子标签详情
 */
@Route(path = "/label/TagPostActivity")
public class TagPostActivity extends BaseMvpActivity<ActivityLabelDetailBinding> implements FollowContract.FollowView, AddTagContract.AddTagView, LabelDetailContract.LabelDetailView {


    private String mTag;
    /**
     * Read from the optional "EXTRA_TAG_ID" extra, and null when the one-tag startActivity
     * overload was used.
     */
    private String mTagId;
    /**
     * Forum label passed to the post detail page: the forum of the post being opened.
     */
    private String from = "";

    private PostAdapter mAdapter;

    private FollowPresenter mFollowPresenter;
    private AddTagPresenter mAddTagPresenter;
    private LabelDetailPresenter mLabelDetailPresenter;
    /**
     * Never advanced in this class, so both the first load and every re-sort ask for page 1.
     */
    private int page = 1;
    /**
     * Passed to the sort dialog as its selected entry, and replaced only when a VIP user picks a
     * new sort.
     */
    private String sort = "postdate";

    public static void startActivity(Context context, String tag) {
        if (context != null) {
            Intent intent = new Intent(context, TagPostActivity.class);
            intent.putExtra("EXTRA_TAG", tag);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, String id, String tag) {
        if (context != null) {
            Intent intent = new Intent(context, TagPostActivity.class);
            intent.putExtra("EXTRA_TAG", tag);
            intent.putExtra("EXTRA_TAG_ID", id);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityLabelDetailBinding> getBindingClass() {
        return ActivityLabelDetailBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.rlTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        mTag = intent.getStringExtra("EXTRA_TAG");
        mTagId = intent.getStringExtra("EXTRA_TAG_ID");
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.tvTag.setText(String.format("标签：%s", mTag));
        mAdapter = new PostAdapter(this, "");
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the tag text, not the tag id, together with the default sort and page 1.
        mLabelDetailPresenter.getLabelDetail(mTag, sort, page);
    }

    @Override
    protected void createPresenter(List<BasePresenter> mPresenters) {
        mPresenters.add(mFollowPresenter = new FollowPresenter(this));
        mPresenters.add(mAddTagPresenter = new AddTagPresenter(this));
        mPresenters.add(mLabelDetailPresenter = new LabelDetailPresenter(this));
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> data, int position) {
                // Clicks are ignored entirely while the adapter has item clicks switched off.
                if (!mAdapter.isEnableItemClick())
                    return;
                Tiezi tiezi = data.get(position);
                // In select mode a click toggles the post's selection and redraws that row instead
                // of opening the post.
                if (mAdapter.isSelect()) {
                    tiezi.toggleSelect();
                    mAdapter.notifyItemChanged(position);
                } else {
                    // The origin is the forum of the post being opened.
                    from = tiezi.getForumStr();
                    // Opens the post detail page by route path, passing the post's tid, fid and
                    // tag along with the forum label.
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", tiezi.getTid())
                            .withInt("EXTRA_FID", tiezi.getFid())
                            .withString("EXTRA_TAG", tiezi.getTag())
                            .withString("EXTRA_FROM", from)
                            .navigation();
                }
            }
        });

        mAdapter.setOnTieZiListener(new PostAdapter.OnTieZiListener() {
            @Override
            public void onFollow(Tiezi tiezi) {
                // The presenter reports back through followSuccess or followError, which update
                // the rows or show a toast.
                mFollowPresenter.followUser(tiezi);
            }

            @Override
            public void onUnFollow(Tiezi tiezi) {
                mFollowPresenter.unFollowUser(tiezi);
            }
        });

        mBinding.tvSort.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                showSortDialog();
            }
        });

        mBinding.tvFavorite.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Likes the current tag by its text. The result arrives in addTagSuccess or
                // addTagError.
                mAddTagPresenter.addTag(0, mTag);
            }
        });
    }

    private void showSortDialog() {
        // The dialog is placed just below the status bar plus the header height, so it opens under
        // the title bar.
        new SortListDialog()
                .setSelected(sort)
                .showFavors(true)
                .showLastPost(false)
                .setY(UiUtils.getStatusBarHeight() + AppUtils.getDimen(R.dimen.head_height))
                .setOnSortSelectListener(new SortListDialog.OnSortSelectListener() {
                    @Override
                    public void onSelected(SortBean sortBean) {
                        sort(sortBean);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Hides the dim overlay whenever the dialog closes, however it was
                        // dismissed.
                        mBinding.viewOverlay.setVisibility(View.GONE);
                    }
                }).setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mBinding.viewOverlay.setVisibility(View.VISIBLE);
                // Highlights the sort label while the dialog is open. Only a successful VIP sort
                // sets it back to the normal colour.
                mBinding.tvSort.setTextColor(ContextCompat.getColor(TagPostActivity.this, R.color.colorFFA0BB));
            }
        })
                .show(getSupportFragmentManager());
    }

    /**
     * Hides the overlay first, because the dialog may not have sent its dismiss callback yet.
     */
    private void sort(SortBean sortBean) {
        mBinding.viewOverlay.setVisibility(View.GONE);
        // Non-VIP users keep the old sort and label, and the list is not reloaded.
        if (AccountInfoManager.getInstance().isVip()) {
            sort = sortBean.getSortType();
            // Reloads with the new sort while page is still 1, so the presenter returns a fresh
            // first page.
            mLabelDetailPresenter.getLabelDetail(mTag, sort, page);
            mBinding.tvSort.setText(sortBean.getTitle());
            mBinding.tvSort.setTextColor(ContextCompat.getColor(this, R.color.color333333));
        } else {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通vip，即可使用筛选功能", "", new VipHintListener(mActivity));
        }
    }

    private void refreshData(IFollow iFollow) {
        List<Tiezi> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Matches by author id; every matching row flips its attention between "1" and "0".
            if (TextUtils.equals(items.get(i).getAuthorid(), iFollow.getUserId())) {
                // For example, if a follow succeeds for author "42" who wrote two listed posts,
                // both rows turn from "0" to "1" and are redrawn.
                items.get(i).setAttention(items.get(i).getAttention() ? "0" : "1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followSuccess(IFollow iFollow) {
        showSuccessToast("关注成功");
        // Follow and unfollow both reach refreshData, and the toggle there works out the new state
        // from each row's current value.
        refreshData(iFollow);
    }

    @Override
    public void followError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {
        showSuccessToast("取消关注成功");
        refreshData(iFollow);
    }

    @Override
    public void unFollowError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void addTagSuccess(int id, List<TagGuideDto.TagsBean> data) {
        showSuccessToast("喜欢成功");
    }

    @Override
    public void addTagError(int id, String errorMsg) {
        // Error id 50000 is treated as the tag-limit case and gets the VIP dialog, while any other
        // id only shows the message.
        if (id == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "当前等级只能添加15个标签\n开通vip可以获取更多标签哦\n", "", new VipHintListener(mActivity));
        } else {
            showErrorToast(errorMsg);
        }
    }

    @Override
    public void getLabelDetailSuccess(List<Tiezi> data, PageDto pageDto) {
        // The second argument is true when pageDto is null or reports page 1, which is always the
        // case here since page stays 1.
        mAdapter.setData(data, pageDto == null || pageDto.getPage() == 1);
        // The list shows its data state only when pageDto reports a positive total, so a null
        // pageDto or a total of zero passes false.
        mBinding.recyclerView.showData(pageDto != null && pageDto.getTotal() > 0);
    }

    @Override
    public void getLabelDetailError(String errorMsg) {
        // Switches to the error view even when rows from an earlier load are present.
        mBinding.recyclerView.showError();
    }
}
