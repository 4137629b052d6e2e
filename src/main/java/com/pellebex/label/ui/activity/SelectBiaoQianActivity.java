/*
 * Lets the user pick text tags, add custom ones and save the selection. initData asks
 * TextTagPresenter for tags, and getTextTagSuccess copies them into mData. It then lays each one
 * out as a toggle chip in the flexbox, followed by an add button that opens BiaoQianDialog. Chips
 * read and flip the isSelect flag of the mData entry at their index, so mData holds the whole
 * selection. On OK the selected entries are queued in mHasSelectData and sent to AddTagPresenter
 * one at a time, with each addTagSuccess sending the next until the queue is empty.
 */
package com.pellebex.label.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.bean.TagGuideDto;
import com.pellebex.common.model.bean.TextLabelDto;
import com.pellebex.common.mvp.contract.AddTagContract;
import com.pellebex.common.mvp.contract.TextTagContract;
import com.pellebex.common.mvp.presenter.AddTagPresenter;
import com.pellebex.common.mvp.presenter.TextTagPresenter;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ActivitySelectBiaoqianBinding;
import com.pellebex.label.ui.dialog.BiaoQianDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/label/SelectTagActivity")
public class SelectBiaoQianActivity extends BaseMvpActivity<ActivitySelectBiaoqianBinding> implements TextTagContract.TextTagView, AddTagContract.AddTagView {

    private TextTagPresenter mTextTagPresenter;
    private AddTagPresenter mAddTagPresenter;
    /**
     * Every tag on screen, fetched or added locally; a chip's position is its index in this list.
     */
    private List<TextLabelDto.LabelBean> mData = new ArrayList<>();
    /**
     * Queue of tags still to save; its head is removed just before each addTag call.
     */
    private List<TextLabelDto.LabelBean> mHasSelectData = new ArrayList<>();

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, SelectBiaoQianActivity.class));
        }
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected Class<ActivitySelectBiaoqianBinding> getBindingClass() {
        return ActivitySelectBiaoqianBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_biaoqian;
    }

    @Override
    protected void initData() {
        super.initData();
        mTextTagPresenter.getTextTag(1);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("选择标签");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The fields are assigned inside the add calls, so the same instances are both registered
        // with the base class and kept for direct use.
        presenters.add(mTextTagPresenter = new TextTagPresenter(this));
        presenters.add(mAddTagPresenter = new AddTagPresenter(this));
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.btnOk.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                //获取已选中的标签
                mHasSelectData.clear();
                // Rebuilds the queue from the current flags, so tags toggled off since an earlier
                // OK are not sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelect()) {
                        mHasSelectData.add(mData.get(i));
                    }
                }
                //保存
                if (mHasSelectData.size() > 0) {
                    String name = mHasSelectData.get(0).getTagname();
                    mHasSelectData.remove(0);
                    mAddTagPresenter.addTag(0, name);
                } else {
                    finishIdle();
                }
            }
        });
    }

    private View createAddView() {
        View inflate = View.inflate(mContext, R.layout.item_biaoqian2, null);
        ((ImageView) inflate.findViewById(R.id.iv_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiaoQianDialog biaoQianDialog = new BiaoQianDialog();
                biaoQianDialog.show(getSupportFragmentManager());
                biaoQianDialog.setCallback(new BiaoQianDialog.Callback() {
                    @Override
                    public void onConfirm(String text) {
                        // Confirmed dialog text becomes a new tag that is already selected.
                        addBiaoqian(text);
                    }
                });
            }
        });
        return inflate;
    }

    private void addBiaoqian(String text) {
        TextLabelDto.LabelBean labelBean = new TextLabelDto.LabelBean();
        labelBean.setTagname(text);
        labelBean.setSelect(true);
        mData.add(labelBean);
        // All chips are rebuilt rather than one inserted, so the add button stays last and each
        // chip's index still matches mData.
        mBinding.flexboxLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            mBinding.flexboxLayout.addView(createNewFlexItemTextView(mData.get(i), i));
        }
        mBinding.flexboxLayout.addView(createAddView());

    }

    /**
     * The position must be the index of s in mData, because styling and toggling go through
     * mData.get(position) while only the text comes from s.
     */
    private View createNewFlexItemTextView(TextLabelDto.LabelBean s, final int position) {
        View inflate = View.inflate(mContext, R.layout.item_biaoqian, null);
        final TextView tv_biaoqian = inflate.findViewById(R.id.tv_biaoqian);
        tv_biaoqian.setText(s.getTagname());
        // Selected chips get the pink background and text colour, and unselected ones get grey.
        if (mData.get(position).isSelect()) {
            tv_biaoqian.setBackgroundResource(R.drawable.bg_biaoqian_pink);
            tv_biaoqian.setTextColor(Color.parseColor("#ffa0bb"));
        } else {
            tv_biaoqian.setBackgroundResource(R.drawable.bg_biaoqian);
            tv_biaoqian.setTextColor(Color.parseColor("#979797"));
        }
        tv_biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in mData first and then restyles from it, so the chip always
                // shows the stored state.
                mData.get(position).setSelect(!mData.get(position).isSelect());
                if (mData.get(position).isSelect()) {
                    tv_biaoqian.setBackgroundResource(R.drawable.bg_biaoqian_pink);
                    tv_biaoqian.setTextColor(Color.parseColor("#ffa0bb"));
                } else {
                    tv_biaoqian.setBackgroundResource(R.drawable.bg_biaoqian);
                    tv_biaoqian.setTextColor(Color.parseColor("#979797"));
                }
            }
        });
        return inflate;
    }

    @Override
    public void onBackPressed() {
        // Back navigates to the main screen by route and then closes this one with the idle
        // animation.
        ARouter.getInstance().build("/pellebex/MainActivity").navigation();
        finishIdle();
    }

    public void finishIdle() {
        super.finish();
        // Sets both enter and exit animations to the qmlibrary idle resource in place of the
        // default close transition.
        super.overridePendingTransition(com.pellebex.qmlibrary.R.anim.idle, com.pellebex.qmlibrary.R.anim.idle);
    }

    @Override
    public void getTextTagSuccess(List<TextLabelDto.LabelBean> data, String msg, String sub_msg) {
        mData.clear();
        mData.addAll(data);
        QLog.e("safdf", JsonUtil.toJson(mData));
        // Chips are appended to whatever the flexbox already holds, one per tag followed by one
        // add button. Index i matches mData because mData was just refilled from the same list.
        for (int i = 0; i < data.size(); i++) {
            mBinding.flexboxLayout.addView(createNewFlexItemTextView(data.get(i), i));
        }
        mBinding.flexboxLayout.addView(createAddView());
    }

    @Override
    public void getTextTagError(String msg) {

    }

    @Override
    public void addTagSuccess(int position, List<TagGuideDto.TagsBean> list) {
        // An empty queue means every selected tag has been saved; otherwise the next head is
        // removed and sent.
        if (mHasSelectData.isEmpty()) {
            showSuccessToast("保存成功");
        } else {
            String name = mHasSelectData.get(0).getTagname();
            mHasSelectData.remove(0);
            mAddTagPresenter.addTag(0, name);
        }
    }

    @Override
    public void addTagError(int position, String sub_msg) {

    }
}
