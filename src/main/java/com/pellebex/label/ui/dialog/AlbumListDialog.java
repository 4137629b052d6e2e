/*
 * Shows a scrollable, divided list of ZhuanjiBean items and reports the one tapped. Callers fill
 * the list with setData, and initView hands that same list to an AlbumAdapter. initListener turns
 * an adapter item click into a dismiss plus a call to the OnSelectListener.
 */
package com.pellebex.label.ui.dialog;

import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.recycler.ListDividerDecoration;
import com.pellebex.label.R;
import com.pellebex.label.databinding.DialogAlbumBinding;
import com.pellebex.label.model.dto.ZhuanjiBean;
import com.pellebex.label.ui.adapter.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumListDialog extends BaseDialog<DialogAlbumBinding> {

    private AlbumAdapter mAdapter;
    /**
     * Created once and handed to the adapter in initView; setData appends to it instead of
     * replacing it.
     */
    private List<ZhuanjiBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_album;
    }

    @Override
    protected Class<DialogAlbumBinding> getBindingClass() {
        return DialogAlbumBinding.class;
    }

    @Override
    protected void initView() {
        mAdapter = new AlbumAdapter(mContext, this);
        // Tapping outside the dialog closes it without any selection callback.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setData(mData);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.addItemDecoration(
                new ListDividerDecoration(1.0f, AppUtils.getColor(R.color.colorE2E2E2)));
    }

    /**
     * Appends to mData, so repeated calls accumulate items and duplicates are kept.
     */
    public void setData(List<ZhuanjiBean> data) {
        mData.addAll(data);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener<ZhuanjiBean>() {
            @Override
            public void onItemClicked(List<ZhuanjiBean> data, int position) {
                // The item is read from the adapter by position after dismiss; if no listener was
                // set, the tap only closes the dialog.
                dismiss();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(mAdapter.getItem(position));
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {

        void onSelect(ZhuanjiBean item);
    }
}
