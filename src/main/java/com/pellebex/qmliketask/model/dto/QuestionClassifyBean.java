/*
 * Holds one category's id and name as strings, read through getters only.
 */
package com.pellebex.qmliketask.model.dto;

/**
 * A question category.
 */
public class QuestionClassifyBean {

    private String cid;
    private String cname;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }
}
