/*
 * Binds a mixed list of question items in which each item's type field picks its layout. Type 1
 * gives the numbered question, type 2 an option, and type 3 the correct answer with its prefix.
 * Any other type gets the plain answer layout and is left unbound. An option that has a non-zero
 * tid and non-empty content has its text after the label underlined in a fixed colour.
 */
package com.pellebex.qmliketask.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.ItemAnswerBinding;
import com.pellebex.qmliketask.databinding.ItemMineAnswerBinding;
import com.pellebex.qmliketask.databinding.ItemOptionBinding;
import com.pellebex.qmliketask.databinding.ItemQuestionBinding;
import com.pellebex.qmliketask.model.dto.QuestionListDto;

import java.util.List;

public class QuestionAdapter extends BaseMultipleAdapter<QuestionListDto> {

    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_OPTION = 2;
    public static final int TYPE_ANSWER = 3;
    /**
     * The underline is drawn in colorFB7299, set on top of the default underline drawing state,
     * and this one span object is reused for every option row.
     */
    private UnderlineSpan mSpan = new UnderlineSpan() {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.colorFB7299));
        }
    };

    public QuestionAdapter(Context context, Object taskTag) {
        super(context, taskTag);
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so these cases must match the type values
        // carried by the items.
        switch (viewType) {
            case TYPE_QUESTION:
                return new ViewHolder<>(ItemQuestionBinding.bind(getItemView(parent, R.layout.item_question)));
            case TYPE_OPTION:
                return new ViewHolder<>(ItemOptionBinding.bind(getItemView(parent, R.layout.item_option)));
            case TYPE_ANSWER:
                return new ViewHolder<>(ItemMineAnswerBinding.bind(getItemView(parent, R.layout.item_mine_answer)));
            default:
                return new ViewHolder<>(ItemAnswerBinding.bind(getItemView(parent, R.layout.item_answer)));
        }
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        // Rows of any other type keep whatever the layout holds, since no bind is done for them.
        switch (holder.getItemViewType()) {
            case TYPE_QUESTION:
                bindQuestion((ViewHolder<ItemQuestionBinding>) holder, position);
                break;
            case TYPE_OPTION:
                bindOption((ViewHolder<ItemOptionBinding>) holder, position);
                break;
            case TYPE_ANSWER:
                bindAnswer((ViewHolder<ItemMineAnswerBinding>) holder, position);
                break;
            default:
                break;
        }
    }

    private void bindAnswer(ViewHolder<ItemMineAnswerBinding> holder, int position) {
        QuestionListDto dto = mData.get(position);
        // Shows the item's content after the fixed correct-answer label.
        holder.mBinding.tvValue.setText("正确答案：" + dto.getContent());
    }

    private void bindOption(ViewHolder<ItemOptionBinding> holder, int position) {
        QuestionListDto dto = mData.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The option label comes first, and the dot is added only when there is content. For
        // example, label "B" with empty content gives just "B".
        builder.append(dto.getAnswerNo());
        if (!TextUtils.isEmpty(dto.getContent())) {
            builder.append(".").append(dto.getContent());
        }

        // A tid that is empty or "0", or empty content, gives plain text. Otherwise the span
        // starts at offset 2. For example, answer "A" with content "Yes" gives "A.Yes", and only
        // "Yes" is underlined.
        if (TextUtils.isEmpty(dto.getTid()) || "0".equals(dto.getTid()) || TextUtils.isEmpty(dto.getContent())) {
            holder.mBinding.tvContent.setText(builder.toString());
        } else {
            builder.setSpan(mSpan, 2, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mBinding.tvContent.setText(builder);
        }
    }

    private void bindQuestion(ViewHolder<ItemQuestionBinding> holder, int position) {
        QuestionListDto dto = mData.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The question number and the content are always joined with a dot, even when the content
        // is empty.
        builder.append(dto.getQuestionNo()).append(".").append(dto.getContent());

        holder.mBinding.tvContent.setText(builder);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the item's type field unchanged as the view type, for example 2 for an option row.
        return mData.get(position).getType();
    }
}
