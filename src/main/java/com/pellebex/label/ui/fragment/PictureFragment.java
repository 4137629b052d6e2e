/*
 * Shows a picture-label browser: a menu list of label categories and, in a second list, the labels
 * of the selected category, each with follow and unfollow actions. PictureLabelPresenter loads
 * categories and labels and deletes labels, while AddPictureLabelPresenter adds them. Both report
 * back through the LabelView and AddLabelView callbacks implemented here. Loading categories
 * selects the first one and fetches its labels. mTagId keeps the selected category id, so each
 * successful add or delete reloads that same category's list.
 */
package com.pellebex.label.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.label.R;
import com.pellebex.label.databinding.FragmentClassifyPicBinding;
import com.pellebex.label.model.dto.ClassifyTagDto;
import com.pellebex.label.model.dto.ClassifyTagListDto;
import com.pellebex.label.mvp.contract.AddLabelContract;
import com.pellebex.label.mvp.contract.LabelContract;
import com.pellebex.label.mvp.presenter.AddPictureLabelPresenter;
import com.pellebex.label.mvp.presenter.PictureLabelPresenter;
import com.pellebex.label.ui.activity.ShoppingLabelActivity;
import com.pellebex.label.ui.adapter.ClassifyContentAdapter;
import com.pellebex.label.ui.adapter.ClassifyMenuAdapter;

import java.util.List;

public class PictureFragment extends BaseMvpFragment<FragmentClassifyPicBinding> implements LabelContract.LabelView,
        AddLabelContract.AddLabelView {
    private ClassifyMenuAdapter mAdapter;
    private ClassifyContentAdapter mClassifyContentAdapter;
    private PictureLabelPresenter mPictureLabelPresenter;
    private AddPictureLabelPresenter mAddPictureLabelPresenter;
    private boolean mIsVisible;
    /**
     * Id of the selected category. It is null until categories load or a menu item is clicked, and
     * the add and delete success callbacks reload labels for it.
     */
    private String mTagId;

    public static PictureFragment newInstance() {
        return new PictureFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_pic;
    }

    @Override
    protected Class<FragmentClassifyPicBinding> getBindingClass() {
        return FragmentClassifyPicBinding.class;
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
        // Relies on createPresenter having already set mPictureLabelPresenter. The reply arrives
        // in getLabelClassifySuccess or getLabelClassifyError.
        mPictureLabelPresenter.getLabelClassify();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<ClassifyTagDto>() {
            @Override
            public void onItemClicked(List<ClassifyTagDto> list, int position) {
                // Requests labels for the clicked category; the reply replaces the content list in
                // getLabelsSuccess.
                mPictureLabelPresenter.getLabels(list.get(position).getTagcid());
                // Every item is cleared before the clicked one is toggled, so the clicked item
                // always ends up selected. A previously selected item is first set to false and
                // then flipped back to true.
                for (ClassifyTagDto dto : list) {
                    dto.setSelect(false);
                }
                // Stored so that later follow and unfollow results refresh this category.
                mTagId = list.get(position).getTagcid();
                list.get(position).setSelect(!list.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });

        mClassifyContentAdapter.setOnItemClickListener(new OnItemClickListener<ClassifyTagListDto>() {
            @Override
            public void onItemClicked(List<ClassifyTagListDto> list, int position) {
                // Opens ShoppingLabelActivity, keyed by the label's name rather than its id.
                ShoppingLabelActivity.startActivity(getActivity(), list.get(position).getTagname());
            }
        });

        mClassifyContentAdapter.setOnClassifyListener(new ClassifyContentAdapter.OnClassifyListener() {
            @Override
            public void onFollow(ClassifyTagListDto dto) {
                // Following adds the label by name through the add presenter. The outcome comes
                // back in addLabelSuccess, addLabelNeedVip or addLabelError.
                mAddPictureLabelPresenter.addLabel(dto.getTagname());
            }

            @Override
            public void onUnFollow(ClassifyTagListDto dto) {
                // Unfollowing deletes by label id through the main presenter, reported through
                // deleteLabelSuccess or deleteLabelError.
                mPictureLabelPresenter.deleteLabel(dto.getTagid());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {
        // Both presenters take this fragment as their view. initData and the listeners dereference
        // these fields, so they must be assigned before either runs.
        mPictureLabelPresenter = new PictureLabelPresenter(this);
        list.add(mPictureLabelPresenter);
        mAddPictureLabelPresenter = new AddPictureLabelPresenter(this);
        list.add(mAddPictureLabelPresenter);
    }

    @Override
    public void getLabelClassifySuccess(List<ClassifyTagDto> dto) {
        // A null list leaves the menu as it was. For a non-empty list, the first category is
        // marked selected, its id is stored and its labels are fetched, so the content list fills
        // without a click. An empty list selects nothing and leaves mTagId unchanged.
        if (dto != null) {
            mAdapter.setData(dto, true);
            if (!mAdapter.isEmpty()) {
                mAdapter.getItem(0).setSelect(true);
                mTagId = mAdapter.getItem(0).getTagcid();
                mPictureLabelPresenter.getLabels(mTagId);
            }
        }
    }

    @Override
    public void getLabelClassifyError(String msg) {

    }

    @Override
    public void getLabelsSuccess(List<ClassifyTagListDto> data) {
        if (data != null) {
            // Old labels are cleared before the new ones are set, so the list shows only the
            // current category. A null reply leaves the current content in place.
            mClassifyContentAdapter.clear();
            mClassifyContentAdapter.setData(data);
            mClassifyContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLabelsError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void addLabelSuccess() {
        // Reloads the selected category so the new follow state is shown. If no category was ever
        // selected, mTagId is still null here.
        mPictureLabelPresenter.getLabels(mTagId);
        showSuccessToast("创建成功");

    }

    @Override
    public void addLabelNeedVip(String msg) {
        // Shows a confirm dialog with fixed text through the child fragment manager, with a
        // VipHintListener bound to the host activity passed as its listener.
        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(),
                "当前等级只能添加15个标签\n开通vip可以获取更多标签哦\n", "", new VipHintListener(mActivity));

    }

    @Override
    public void addLabelError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void deleteLabelSuccess() {
        // Reloads the selected category so the removed label's state is updated.
        mPictureLabelPresenter.getLabels(mTagId);
        showSuccessToast("删除成功");
    }

    @Override
    public void deleteLabelError(String msg) {
        showErrorToast(msg);
    }
}
