/*
 * Receives a list of answered questions as a serialized extra and shows them in a vertical list.
 * toRows flattens the questions into typed rows that QuestionAdapter draws, so the adapter never
 * sees the nested question objects. Callers must pass the list through start, which stores it
 * under the key that initView reads.
 */
package com.pellebex.qmliketask.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.qmliketask.model.dto.QuestionBean;
import com.pellebex.qmliketask.model.dto.QuestionListDto;
import com.pellebex.qmliketask.ui.adapter.QuestionAdapter;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityQuestionsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案解析: the questions of an answered quiz, each with its four options and its right answer.
 */
public class QuestionsActivity extends BaseActivity<ActivityQuestionsBinding> {

    private static final String EXTRA_QUESTIONS = "EXTRA_QUESTIONS";

    public static void start(Context context, ArrayList<QuestionBean.QuestionBeanX> questions) {
        Intent intent = new Intent(context, QuestionsActivity.class);
        intent.putExtra(EXTRA_QUESTIONS, questions);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions;
    }

    @Override
    protected Class<ActivityQuestionsBinding> getBindingClass() {
        return ActivityQuestionsBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("答案解析");
        QuestionAdapter adapter = new QuestionAdapter(mContext, this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(adapter);
        // The extra is cast to a list without a check. A missing extra is null, which toRows turns
        // into an empty list.
        adapter.setData(toRows((List<QuestionBean.QuestionBeanX>) getIntent().getSerializableExtra(EXTRA_QUESTIONS)));
    }

    /**
     * Each question becomes a question row, one row per option (A to D) and a right-answer row.
     */
    private static List<QuestionListDto> toRows(List<QuestionBean.QuestionBeanX> questions) {
        List<QuestionListDto> rows = new ArrayList<>();
        if (questions == null) {
            return rows;
        }
        for (int i = 0; i < questions.size(); i++) {
            QuestionBean.QuestionBeanX question = questions.get(i);
            // Questions are numbered from 1, so the first question gets "1".
            rows.add(new QuestionListDto(QuestionAdapter.TYPE_QUESTION, String.valueOf(i + 1), null, question.getQ()));
            QuestionBean.QuestionBeanX.AnswersBean answers = question.getAnswers();
            // Without answers the option rows are skipped, so a question yields six rows with
            // answers and two without. For example, two questions where only the first has answers
            // give 6 + 2 = 8 rows.
            if (answers != null) {
                rows.add(new QuestionListDto(QuestionAdapter.TYPE_OPTION, null, "A", answers.getA()));
                rows.add(new QuestionListDto(QuestionAdapter.TYPE_OPTION, null, "B", answers.getB()));
                rows.add(new QuestionListDto(QuestionAdapter.TYPE_OPTION, null, "C", answers.getC()));
                rows.add(new QuestionListDto(QuestionAdapter.TYPE_OPTION, null, "D", answers.getD()));
            }
            // The answer row is added even when answers is null, so each question always ends with
            // its right-answer row.
            rows.add(new QuestionListDto(QuestionAdapter.TYPE_ANSWER, null, null, question.getAnswer()));
        }
        return rows;
    }
}
