/*
 * Binds directory entries into item_dir rows that show the folder name. The rows can show an
 * optional check icon, which appears only when selection mode is on and whose image follows each
 * FileDto's select flag.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ItemDirBinding;
import com.pellebex.community.model.dto.FileDto;

import java.util.List;

public class DirAdapter extends SingleDiffAdapter<FileDto, ItemDirBinding> {
    private boolean mSelect = false;

    public DirAdapter(Context context, Object callback) {
        super(context, callback);
    }

    /**
     * Affects only rows bound afterwards; existing rows keep their icon visibility until they are
     * rebound.
     */
    public void setSelect(boolean select) {
        mSelect = select;
    }

    @Override
    protected ViewHolder<ItemDirBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemDirBinding.bind(getItemView(parent, R.layout.item_dir)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemDirBinding> holder, int position, List<Object> payloads) {
        final FileDto fileDto = mData.get(position);
        holder.mBinding.tvTitle.setText(fileDto.getFile().getName());
        holder.mBinding.ivSelect.setVisibility(mSelect ? View.VISIBLE : View.GONE);
        // The image is set even while the icon is hidden, so turning selection on later shows the
        // correct state.
        holder.mBinding.ivSelect.setImageResource(fileDto.isSelect() ? R.drawable.icon_choose_s : R.drawable.icon_choose_n);
    }
}
