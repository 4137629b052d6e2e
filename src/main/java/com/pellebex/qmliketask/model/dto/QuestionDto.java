package com.pellebex.qmliketask.model.dto;

import java.util.List;

/**
 * One question as the quiz dialog shows it. questionNum is the server's question id (-1 for the
 * category question); questionNumber is its place in the quiz, counted from 1.
 */
public class QuestionDto {

    private int questionNum;
    private int questionNumber;
    private String question;
    private List<AnswerBean> answers;
    private boolean single;

    public QuestionDto(int questionNum, String question, List<AnswerBean> answers, boolean single) {
        this.questionNum = questionNum;
        this.question = question;
        this.answers = answers;
        this.single = single;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestion() {
        return question;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    public boolean isSingle() {
        return single;
    }

    @Override
    public String toString() {
        return "QuestionDto{questionNum=" + questionNum + ", question='" + question + "', answers=" + answers
                + ", single=" + single + "}";
    }

    /**
     * One option: its text, its label ("A" to "D", or the category's position) and whether it is
     * chosen.
     */
    public static class AnswerBean {
        private boolean select;
        private String answer;
        private String answerNum;

        public AnswerBean(boolean select, String answer, String answerNum) {
            this.select = select;
            this.answer = answer;
            this.answerNum = answerNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerNum() {
            return answerNum;
        }

        @Override
        public String toString() {
            return answerNum + "." + answer + (select ? "(选)" : "");
        }
    }
}
