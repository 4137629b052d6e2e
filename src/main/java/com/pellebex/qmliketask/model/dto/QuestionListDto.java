package com.pellebex.qmliketask.model.dto;

/**
 * One row of the answer review: a question, one of its options or its right answer (type is one
 * of QuestionAdapter's TYPE_ constants).
 */
public class QuestionListDto {

    private int type;
    private String questionNo;
    private String answerNo;
    private String content;
    /** The post an option links to; the review's questions link none. */
    private String tid;

    public QuestionListDto(int type, String questionNo, String answerNo, String content) {
        this.type = type;
        this.questionNo = questionNo;
        this.answerNo = answerNo;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public String getContent() {
        return content;
    }

    public String getTid() {
        return tid;
    }
}
