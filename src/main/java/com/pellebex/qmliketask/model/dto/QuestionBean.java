package com.pellebex.qmliketask.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A set of quiz questions: the set's id (qid) and its questions. In a review (job "qview") each
 * question also carries its right answer.
 */
public class QuestionBean {

    private String qid;
    private List<QuestionBeanX> question;

    public String getQid() {
        return qid;
    }

    public List<QuestionBeanX> getQuestion() {
        return question;
    }

    public static class QuestionBeanX implements Serializable {
        private int id;
        private String q;
        /** 1 for a single-choice question. */
        private int answernum;
        private AnswersBean answers;
        /** The right option labels, e.g. "A" or "A,C"; sent in a review only. */
        private String answer;

        public int getId() {
            return id;
        }

        public String getQ() {
            return q;
        }

        public int getAnswernum() {
            return answernum;
        }

        public AnswersBean getAnswers() {
            return answers;
        }

        public String getAnswer() {
            return answer;
        }

        public static class AnswersBean implements Serializable {
            private String a;
            private String b;
            private String c;
            private String d;

            public String getA() {
                return a;
            }

            public String getB() {
                return b;
            }

            public String getC() {
                return c;
            }

            public String getD() {
                return d;
            }
        }
    }
}
