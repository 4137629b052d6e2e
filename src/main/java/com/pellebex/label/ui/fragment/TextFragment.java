/*
 * Shows a text-post label browser: a menu list of categories and, in a second list, the selected
 * category's labels with follow and unfollow actions. TextLabelPresenter loads categories and
 * labels and deletes labels, while AddTextLabelPresenter adds them, and both call back into this
 * fragment. Loading categories selects the first one and fetches its labels. Menu clicks switch
 * the category and store its id in mTagId, and successful adds and deletes reload that category
 * without showing any toast. Tapping a label opens TagPostActivity.
 */
package com.pellebex.label.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.label.R;
import com.pellebex.label.databinding.FragmentClassifyPostBinding;
import com.pellebex.label.model.dto.ClassifyTagDto;
import com.pellebex.label.model.dto.ClassifyTagListDto;
import com.pellebex.label.mvp.contract.AddLabelContract;
import com.pellebex.label.mvp.contract.LabelContract;
import com.pellebex.label.mvp.presenter.AddTextLabelPresenter;
import com.pellebex.label.mvp.presenter.TextLabelPresenter;
import com.pellebex.label.ui.activity.TagPostActivity;
import com.pellebex.label.ui.adapter.ClassifyContentAdapter;
import com.pellebex.label.ui.adapter.ClassifyMenuAdapter;

import java.util.List;

public class TextFragment extends BaseMvpFragment<FragmentClassifyPostBinding> implements LabelContract.LabelView,
        AddLabelContract.AddLabelView {
    private ClassifyMenuAdapter mAdapter;
    private ClassifyContentAdapter mClassifyContentAdapter;
    private TextLabelPresenter mTextLabelPresenter;
    private AddTextLabelPresenter mAddTextLabelPresenter;
    /**
     * Selected category id, null until categories load or a menu item is clicked. Add and delete
     * successes reload labels for it.
     */
    private String mTagId;

    public static TextFragment newInstance() {
        return new TextFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_post;
    }

    @Override
    protected Class<FragmentClassifyPostBinding> getBindingClass() {
        return FragmentClassifyPostBinding.class;
    }

    @Override
    public void initView() {
        mAdapter = new ClassifyMenuAdapter(mContext, this);
        mBinding.recyclerViewMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerViewMenu.setAdapter(mAdapter);

        mBinding.recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mClassifyContentAdapter = new ClassifyContentAdapter(mContext, this);
        mBinding.recyclerViewContent.setAdapter(mClassifyContentAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs mTextLabelPresenter from createPresenter. The reply lands in
        // getLabelClassifySuccess or getLabelClassifyError.
        mTextLabelPresenter.getLabelClassify();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<ClassifyTagDto>() {
            @Override
            public void onItemClicked(List<ClassifyTagDto> list, int position) {
                // Fetches the clicked category's labels, which replace the content list in
                // getLabelsSuccess.
                mTextLabelPresenter.getLabels(list.get(position).getTagcid());
                // Clearing all items and then toggling the clicked one always leaves it selected,
                // even if it was selected before the click.
                for (ClassifyTagDto dto : list) {
                    dto.setSelect(false);
                }
                mTagId = list.get(position).getTagcid();
                list.get(position).setSelect(!list.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });

        mClassifyContentAdapter.setOnItemClickListener(new OnItemClickListener<ClassifyTagListDto>() {
            @Override
            public void onItemClicked(List<ClassifyTagListDto> list, int position) {
                // Starts TagPostActivity with the tapped label's name.
                TagPostActivity.startActivity(getActivity(), list.get(position).getTagname());
            }
        });

        mClassifyContentAdapter.setOnClassifyListener(new ClassifyContentAdapter.OnClassifyListener() {
            @Override
            public void onFollow(ClassifyTagListDto dto) {
                // Follow adds by label name through the add presenter. Unfollow below deletes by
                // label id through the main presenter.
                mAddTextLabelPresenter.addLabel(dto.getTagname());
            }

            @Override
            public void onUnFollow(ClassifyTagListDto dto) {
                mTextLabelPresenter.deleteLabel(dto.getTagid());
            }
        });
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {
        // Assigns the fields that initData and the listeners call into, so it must run before
        // them. Each presenter is also added to the supplied list.
        mTextLabelPresenter = new TextLabelPresenter(this);
        list.add(mTextLabelPresenter);
        mAddTextLabelPresenter = new AddTextLabelPresenter(this);
        list.add(mAddTextLabelPresenter);
    }

    @Override
    public void getLabelClassifySuccess(List<ClassifyTagDto> dto) {
        // Null is ignored. A non-empty list gets its first category selected, stored in mTagId and
        // loaded. An empty list leaves mTagId as it was.
        if (dto != null) {
            mAdapter.setData(dto, true);
            if (!mAdapter.isEmpty()) {
                mAdapter.getItem(0).setSelect(true);
                mTagId = mAdapter.getItem(0).getTagcid();
                mTextLabelPresenter.getLabels(mTagId);
            }
        }
    }

    @Override
    public void getLabelClassifyError(String msg) {

    }

    @Override
    public void getLabelsSuccess(List<ClassifyTagListDto> data) {
        if (data != null) {
            // Clears before setting so only the current category's labels remain; a null reply
            // keeps the existing content.
            mClassifyContentAdapter.clear();
            mClassifyContentAdapter.setData(data, true);
            mClassifyContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLabelsError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void addLabelSuccess() {
        // Refreshes the selected category so the follow state updates. mTagId may still be null if
        // no category was ever chosen.
        mTextLabelPresenter.getLabels(mTagId);
    }

    @Override
    public void addLabelNeedVip(String msg) {
        // Shows a confirm dialog with fixed text through the child fragment manager, with a
        // VipHintListener bound to the host activity.
        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(),
                "当前等级只能添加15个标签\n开通vip可以获取更多标签哦\n", "", new VipHintListener(mActivity));
    }

    @Override
    public void addLabelError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void deleteLabelSuccess() {
        // Refreshes the selected category after an unfollow.
        mTextLabelPresenter.getLabels(mTagId);
    }

    @Override
    public void deleteLabelError(String msg) {
        showErrorToast(msg);
    }
}
