/*
 * Presents one quiz question with its answer options in a list and holds the user on it until at
 * least one option is picked. Callers pass the question through showData and may set the layout
 * type and an answer listener. initView reads the question, so showData must be called before the
 * views are built. Option taps change the select flags on the answer list. The button hands both
 * the dialog and the question to the listener, and the dialog does not close itself.
 */
package com.pellebex.qmliketask.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.DialogAnswerBinding;
import com.pellebex.qmliketask.model.dto.QuestionDto;
import com.pellebex.qmliketask.ui.adapter.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionDialog extends BaseDialog<DialogAnswerBinding> {

    public static final int TYPE_SELECT = 1;
    public static final int TYPE_JUDGE = 2;
    private AnswerAdapter mAdapter;
    private OnAnswerListener mOnAnswerListener;
    /**
     * Defaults to TYPE_SELECT, which gives a vertical list. A value other than the two constants
     * leaves the layout manager at its default vertical orientation.
     */
    private int mType = 1;
    private List<QuestionDto.AnswerBean> mData = new ArrayList<>();
    private QuestionDto mQuestion;

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer;
    }

    @Override
    protected Class<DialogAnswerBinding> getBindingClass() {
        return DialogAnswerBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
        // A question number of -1 shows the question text alone. Otherwise the text is prefixed,
        // so number 3 gives "3." followed by the text.
        if (mQuestion.getQuestionNum() == -1) {
            mBinding.tvTitle.setText(mQuestion.getQuestion());
        } else {
            mBinding.tvTitle.setText(mQuestion.getQuestionNumber() + "." + mQuestion.getQuestion());
        }
        // Numbers below 10 get the next-question label and 10 or above get the submit label; for
        // example, 9 shows next and 10 shows submit.
        mBinding.btnNext.setText(mQuestion.getQuestionNumber() < 10 ? "下一题" : "提交答案");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        if (mType == TYPE_SELECT) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else if (mType == TYPE_JUDGE) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AnswerAdapter(mContext, mContext);
        mAdapter.setData(mData);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<QuestionDto.AnswerBean>() {
            @Override
            public void onItemClicked(List<QuestionDto.AnswerBean> data, int position) {
                // For a single-choice question every flag is cleared first, so exactly one option
                // ends up selected. Otherwise the tap only adds a selection, and earlier picks
                // stay set.
                if (mQuestion.isSingle()) {
                    for (QuestionDto.AnswerBean datum : mData) {
                        datum.setSelect(false);
                    }
                }
                data.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        mBinding.btnNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                boolean result = false;
                for (QuestionDto.AnswerBean datum : mData) {
                    if (datum.isSelect()) result = true;
                }
                if (!result) {
                    showError("请选择答案");
                    return;
                }
                if (mOnAnswerListener != null) {
                    mOnAnswerListener.onAnswer(QuestionDialog.this, mQuestion);
                }
            }
        });
    }

    public void showData(QuestionDto question) {
        mQuestion = question;
        // Each call appends to the existing list rather than replacing it, so calling it twice on
        // one dialog lists the answers twice.
        mData.addAll(question.getAnswers());
    }

    public OnAnswerListener getOnAnswerListener() {
        return mOnAnswerListener;
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        mOnAnswerListener = onAnswerListener;
    }

    public interface OnAnswerListener {
        void onAnswer(QuestionDialog dialog, QuestionDto question);
    }
}
