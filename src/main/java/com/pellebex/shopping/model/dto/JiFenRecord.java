/*
 * Gson-mapped points-log entry used as a list row. Five JSON keys fill the fields, and getRecord
 * joins type and amount into one label. The diff methods give id as the identity and the whole
 * toString text as the content, so a change to any field changes that content.
 */
package com.pellebex.shopping.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JiFenRecord implements IDiffInterface {

    private static final String KEY_ID = "id";
    private static final String KEY_CTYPE = "ctype";
    private static final String KEY_AFFECT = "affect";
    private static final String KEY_DESCRIP = "descrip";
    private static final String KEY_ADDDATE = "adddate";

    private static final String ctype_weiwang = "rvrc";
    private static final String ctype_hao_ping = "3";
    private static final String ctype_daren_corn = "16";
    private static final String ctype_qm_corn = "money";

    @SerializedName(KEY_ID)
    @Expose
    private String id;

    @SerializedName(KEY_CTYPE)
    @Expose
    private String ctype;

    @SerializedName(KEY_AFFECT)
    @Expose
    private int affect;

    @SerializedName(KEY_DESCRIP)
    @Expose
    private String content;

    @SerializedName(KEY_ADDDATE)
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Type, then a plus sign, then the amount: ctype "abc" with affect 20 gives "abc+20", and
     * affect -5 gives "abc+-5". ctype must not be null, because StringBuilder's String constructor
     * throws on null.
     */
    public String getRecord() {
        return new StringBuilder(ctype).append("+").append(affect).toString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String getDiffItemId() {
        return id;
    }

    @Override
    public String getDiffContent() {
        return toString();
    }

    @Override
    public String toString() {
        return "JiFenRecord{" +
                "id='" + id + '\'' +
                ", ctype='" + ctype + '\'' +
                ", affect=" + affect +
                ", content='" + content + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
