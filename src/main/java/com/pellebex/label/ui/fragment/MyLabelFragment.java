/*
 * Shows one page of labels as tags in a flexbox, either text labels or picture labels depending on
 * the isPic argument. initData loads page 1 through the matching tag presenter, and each success
 * callback clears the flexbox, adds one tag view per label and always appends an add button last.
 * Previous and next buttons page through results using mPage and mTotalPage, which only the
 * success callbacks update. Tapping a tag opens a screen for that tag name and long-pressing asks
 * for deletion. The add button or the EXTRA_ADD_TAG argument opens a text-entry dialog that adds a
 * label.
 */
package com.pellebex.label.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.bean.TextLabelDto;
import com.pellebex.common.mvp.contract.TextTagContract;
import com.pellebex.common.mvp.presenter.TextTagPresenter;
import com.pellebex.label.R;
import com.pellebex.label.databinding.FragmentMyLabelBinding;
import com.pellebex.label.model.dto.ClassifyTagDto;
import com.pellebex.label.model.dto.ClassifyTagListDto;
import com.pellebex.label.model.dto.PicLabelDto;
import com.pellebex.label.mvp.contract.AddLabelContract;
import com.pellebex.label.mvp.contract.LabelContract;
import com.pellebex.label.mvp.contract.PicTagContract;
import com.pellebex.label.mvp.presenter.AddPictureLabelPresenter;
import com.pellebex.label.mvp.presenter.AddTextLabelPresenter;
import com.pellebex.label.mvp.presenter.PicTagPresenter;
import com.pellebex.label.mvp.presenter.PictureLabelPresenter;
import com.pellebex.label.mvp.presenter.TextLabelPresenter;
import com.pellebex.label.ui.activity.ShoppingLabelActivity;
import com.pellebex.label.ui.activity.TagPostActivity;
import com.pellebex.label.ui.dialog.BiaoQianDialog;
import com.pellebex.label.ui.dialog.DeleetBiaoQianDialog;

import java.util.List;

public class MyLabelFragment extends BaseMvpFragment<FragmentMyLabelBinding> implements TextTagContract.TextTagView, PicTagContract.PicTagView, LabelContract.LabelView, AddLabelContract.AddLabelView {

    private TextTagPresenter mTextPresenter;
    private PicTagPresenter mPicTagPresenter;
    private TextLabelPresenter mTextLabelPresenter;
    private PictureLabelPresenter mPictureLabelPresenter;
    private AddTextLabelPresenter mAddTextLabelPresenter;
    private AddPictureLabelPresenter mAddPictureLabelPresenter;
    /**
     * Current page as reported by the last non-empty result; it starts at 1, so the previous
     * button refuses before any load. A value of -1 makes both buttons load page 1.
     */
    private int mPage = 1;
    /**
     * Stays 0 until a non-empty page arrives, so next is refused until then because mPage >= 0
     * holds.
     */
    private int mTotalPage;
    private boolean isAddTag;
    private boolean mIsPic;

    @Override
    protected void init(Bundle savedInstanceState, Bundle bundle) {
        super.init(savedInstanceState, bundle);
        // Both flags come from the fragment arguments and default to false; mIsPic picks which
        // presenter every load, add and delete goes through.
        mIsPic = bundle.getBoolean("isPic", false);
        isAddTag = bundle.getBoolean("EXTRA_ADD_TAG", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_label;
    }

    @Override
    protected Class<FragmentMyLabelBinding> getBindingClass() {
        return FragmentMyLabelBinding.class;
    }

    @Override
    protected void initView() {
        // The add dialog opens on entry only for text labels; in picture mode the flag has no
        // effect here.
        if (isAddTag && !mIsPic) {
            showAddNewTagDialog();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(1);
    }

    @Override
    protected void initListener() {
        mBinding.btnPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Example: on page 3, previous loads page 2; on page 1 it only shows a toast.
                if (mPage == 1) {
                    showErrorToast("已经到第一页了");
                    return;
                }
                loadData(mPage != -1 ? mPage - 1 : 1);
            }
        });
        mBinding.btnNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // With mPage 4 and mTotalPage 5, next loads page 5; a second tap then sees 5 >= 5
                // and only shows the toast.
                if (mPage >= mTotalPage) {
                    showErrorToast("已经是最后一页了");
                    return;
                }

                loadData(mPage != -1 ? mPage + 1 : 1);
            }
        });
    }

    /**
     * Only requests the page; the view changes when the presenter calls getPicTagSuccess or
     * getTextTagSuccess back.
     */
    private void loadData(int page) {
        if (mIsPic) {
            mPicTagPresenter.getTag(page);
        } else {
            mTextPresenter.getTextTag(page);
        }
    }

    private void showAddNewTagDialog() {
        BiaoQianDialog dialog = new BiaoQianDialog();
        dialog.show(getFragmentManager());
        // The callback is attached after show, which is enough because the dialog reads it only
        // when confirm is tapped.
        dialog.setCallback(new BiaoQianDialog.Callback() {
            @Override
            public void onConfirm(String content) {
                addBiaoqian(content);
            }
        });
    }

    /**
     * Built fresh on every render, since removeAllViews discards the previous one; it reopens the
     * same add dialog.
     */
    private View createAddView() {
        View view = View.inflate(getActivity(), R.layout.item_biaoqian2, null);
        ImageView addView = view.findViewById(R.id.iv_add);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddNewTagDialog();
            }
        });
        return view;
    }

    /**
     * Success and failure come back through addLabelSuccess, addLabelError or addLabelNeedVip.
     */
    private void addBiaoqian(String content) {
        if (mIsPic) {
            mAddPictureLabelPresenter.addLabel(content);
        } else {
            mAddTextLabelPresenter.addLabel(content);
        }
    }

    /**
     * Text-label tag: a tap opens TagPostActivity for the tag name, and a long press opens a
     * delete confirmation that deletes by tag id through mTextLabelPresenter.
     */
    private View createNewFlexItemTextView(TextLabelDto.LabelBean  label) {
        View view = View.inflate(getActivity(), R.layout.item_biaoqian, null);
        TextView tvLabel = view.findViewById(R.id.tv_biaoqian);
        tvLabel.setText(label.getTagname());
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagPostActivity.startActivity(getActivity(), label.getTagname());
            }
        });
        tvLabel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DeleetBiaoQianDialog deleetBiaoQianDialog = new  DeleetBiaoQianDialog();
                deleetBiaoQianDialog.show(getFragmentManager());
                deleetBiaoQianDialog.setCallback(new DeleetBiaoQianDialog.Callback() {
                    @Override
                    public void onConfirm() {
                       mTextLabelPresenter.deleteLabel(label.getTagid());
                    }
                });
                // Returning true consumes the long press, so Android does not also deliver the
                // click when the finger lifts.
                return true;
            }
        });
        return view;
    }

    /**
     * Picture-label counterpart: a tap opens ShoppingLabelActivity, and deletion goes through
     * mPictureLabelPresenter instead.
     */
    private View createNewFlexItemTextView(PicLabelDto.LabelBean itemObject) {
        View view = View.inflate(getActivity(), R.layout.item_biaoqian, null);
        TextView tvLabel = view.findViewById(R.id.tv_biaoqian);
        tvLabel.setText(itemObject.getTagname());
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingLabelActivity.startActivity(getActivity(), itemObject.getTagname());
            }
        });
        tvLabel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DeleetBiaoQianDialog deleetBiaoQianDialog = new  DeleetBiaoQianDialog();
                deleetBiaoQianDialog.show(getFragmentManager());
                deleetBiaoQianDialog.setCallback(new DeleetBiaoQianDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        mPictureLabelPresenter.deleteLabel(itemObject.getTagid());
                    }
                });
                return true;
            }
        });
        return view;
    }

    /**
     * Each presenter gets this fragment as its view and is kept in a field; loadData and the
     * dialog callbacks use those fields, so they rely on this having run first.
     */
    @Override
    protected void createPresenter(List<BasePresenter> presenterList) {
        presenterList.add(mTextPresenter = new TextTagPresenter(this));
        presenterList.add(mPicTagPresenter = new PicTagPresenter(this));
        presenterList.add(mTextLabelPresenter = new TextLabelPresenter(this));
        presenterList.add(mPictureLabelPresenter = new PictureLabelPresenter(this));
        presenterList.add(mAddTextLabelPresenter = new AddTextLabelPresenter(this));
        presenterList.add(mAddPictureLabelPresenter = new AddPictureLabelPresenter(this));


    }

    @Override
    public void getPicTagSuccess(List<PicLabelDto.LabelBean> data, String page, String totalPage) {
        // Page numbers arrive as strings and are parsed only when the page has labels; an empty or
        // null list leaves mPage and mTotalPage as they were but still shows just the add button.
        mBinding.flexboxLayout.removeAllViews();
        if (data != null && data.size() > 0) {
            mTotalPage = NumberUtils.toInt(totalPage);
            mPage = NumberUtils.toInt(page);
            for (int i = 0; i < data.size(); i++) {
                mBinding.flexboxLayout.addView(createNewFlexItemTextView(data.get(i)));
            }
        }
        mBinding.flexboxLayout.addView(createAddView());
    }

    @Override
    public void getPicTagError(String s) {
        // Errors only hide the loading indicator; the tags already shown stay in place.
        dismissLoading();
    }

    @Override
    public void getTextTagSuccess(List<TextLabelDto.LabelBean> data, String page, String totalPage) {
        // Same rendering as the picture path, but the tag views use the text-label overload.
        mBinding.flexboxLayout.removeAllViews();
        if (data != null && data.size() > 0) {
            mTotalPage = NumberUtils.toInt(totalPage);
            mPage = NumberUtils.toInt(page);
            for (int i = 0; i < data.size(); i++) {
                mBinding.flexboxLayout.addView(createNewFlexItemTextView(data.get(i)));
            }
        }
        mBinding.flexboxLayout.addView(createAddView());
    }

    @Override
    public void getTextTagError(String s) {
        dismissLoading();
    }

    /**
     * The label-list, classify, delete and add results arrive here with empty bodies, so the shown
     * page is not rebuilt after a delete or add until another load runs.
     */
    @Override
    public void getLabelsSuccess(List<ClassifyTagListDto> list) {

    }

    @Override
    public void getLabelsError(String msg) {

    }

    @Override
    public void getLabelClassifySuccess(List<ClassifyTagDto> list) {

    }

    @Override
    public void getLabelClassifyError(String msg) {

    }

    @Override
    public void deleteLabelSuccess() {

    }

    @Override
    public void deleteLabelError(String msg) {

    }

    @Override
    public void addLabelSuccess() {

    }

    @Override
    public void addLabelError(String msg) {

    }

    @Override
    public void addLabelNeedVip(String msg) {

    }
}
