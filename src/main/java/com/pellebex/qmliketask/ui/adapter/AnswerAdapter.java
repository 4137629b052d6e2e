/*
 * Binds each answer row, showing its text and marking it selected from the answer's own flag.
 */
package com.pellebex.qmliketask.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.ItemAnswerBinding;
import com.pellebex.qmliketask.model.dto.QuestionDto;

import java.util.List;

public class AnswerAdapter extends SingleDiffAdapter<QuestionDto.AnswerBean, ItemAnswerBinding> {

    public AnswerAdapter(Context context, Object taskTag) {
        super(context, taskTag);
    }

    @Override
    protected ViewHolder<ItemAnswerBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemAnswerBinding.bind(getItemView(parent, R.layout.item_answer)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemAnswerBinding> holder, int position, List<Object> payloads) {
        QuestionDto.AnswerBean dto = mData.get(position);
        // Selection comes only from the bean's flag, so a change of choice shows only once the
        // bean is updated and the row is rebound.
        holder.mBinding.tvValue.setSelected(dto.isSelect());
        holder.mBinding.tvValue.setText(dto.getAnswer());
    }
}
