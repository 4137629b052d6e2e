/*
 * Shows a list of AlbumDto in a RecyclerView and reports the one tapped. The caller passes the
 * list with setData before the dialog is shown. initView creates the SelectAlbumAdapter, and
 * initListener and bindData use it, so both rely on initView having run first. A tap closes the
 * dialog and passes the tapped album to OnSelectAlbumListener. createPresenter adds no presenter.
 */
package com.pellebex.account.ui.dialog;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.DialogSelectAlbumBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.ui.adapter.SelectAlbumAdapter;

import java.util.List;

public class SelectAlbumDialog extends BaseMvpDialog<DialogSelectAlbumBinding> {
    private OnSelectAlbumListener mOnSelectAlbumListener;
    /**
     * List handed to the adapter in bindData, so it must be set before that point.
     */
    private List<AlbumDto> mAlbum;
    private SelectAlbumAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_album;
    }

    @Override
    protected Class<DialogSelectAlbumBinding> getBindingClass() {
        return DialogSelectAlbumBinding.class;
    }

    @Override
    protected void initView() {
        // Square window with both sides at 80% of screen width, so a long list scrolls inside it.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), (int) (UiUtils.getScreenWidth() * 0.8f));
        mWindow.setGravity(Gravity.CENTER);
        // mAdapter is assigned only when the RecyclerView has no adapter yet.
        if (mBinding.recyclerView.getAdapter() == null) {
            mAdapter = new SelectAlbumAdapter(mContext);
            mBinding.recyclerView.setAdapter(mAdapter);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener<AlbumDto>() {
            @Override
            public void onItemClicked(List<AlbumDto> data, int position) {
                dismiss();
                if (mOnSelectAlbumListener != null) {
                    // Takes the album from the list and position given by the adapter callback
                    // rather than from mAlbum.
                    mOnSelectAlbumListener.onSelect(data.get(position));
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Pushes the list set through setData into the adapter each time data is bound.
        mAdapter.setData(mAlbum, true);
    }

    public void setOnSelectAlbumListener(OnSelectAlbumListener onSelectAlbumListener) {
        this.mOnSelectAlbumListener = onSelectAlbumListener;
    }

    public void setData(List<AlbumDto> val) {
        this.mAlbum = val;
    }

    public interface OnSelectAlbumListener {
        void onSelect(AlbumDto album);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {

    }
}
