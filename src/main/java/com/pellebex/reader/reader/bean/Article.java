/*
 * Holds one post as Gson fills it from JSON, with the ids of the posts before and after it, so a
 * reader can tell whether it can move back or forward. The subject and content getters replace
 * HTML non-breaking-space entities for display. The diff methods identify an item by pid and
 * compare items through toString, which prints the raw fields.
 */
package com.pellebex.reader.reader.bean;

import android.text.TextUtils;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article extends MultipleDto implements Serializable, IDiffInterface {
    private static final String PID = "pid";
    private static final String FID = "fid";
    private static final String TID = "tid";
    private static final String AUTHOR = "author";
    private static final String SUBJECT = "subject";
    private static final String CONTENT = "content";

    @SerializedName(PID)
    @Expose
    private String pid;
    @SerializedName(FID)
    @Expose
    private String fid;
    @SerializedName(TID)
    @Expose
    private String tid;
    @SerializedName(AUTHOR)
    @Expose
    private String author;
    @SerializedName(SUBJECT)
    @Expose
    private String subject;
    @SerializedName(CONTENT)
    @Expose
    private String content;
    @SerializedName("prepid")
    @Expose
    private String prepid;
    @SerializedName("nextpid")
    @Expose
    private String nextpid;

    /**
     * Only the subject is set here; every other field stays null until a setter or Gson fills it.
     */
    public Article(String subject) {
        this.subject = subject;
    }

    /**
     * A neighbour exists only for a non-empty id other than the "-1" marker: nextpid "57" gives
     * true, while null, "" or "-1" give false.
     */
    public boolean hasNext() {
        return nextpid != null && !TextUtils.isEmpty(nextpid) && !"-1".equals(nextpid);
    }

    /**
     * Same rule as hasNext, applied to prepid.
     */
    public boolean hasPre() {
        return prepid != null && !TextUtils.isEmpty(prepid) && !"-1".equals(prepid);
    }

    public String getPrepid() {
        return prepid;
    }

    public String getNextpid() {
        return nextpid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Never returns null: a null or empty subject becomes "". Each "&nbsp;" turns into one plain
     * space, so "a&nbsp;b" reads "a b".
     */
    public String getSubject() {
        if (TextUtils.isEmpty(subject)) {
            return "";
        }
        return subject.replace("&nbsp;", " ");
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Same null and &nbsp; handling as getSubject().
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replace("&nbsp;", " ");
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getDiffItemId() {
        // The pid is the item id handed to the diff, and a null pid is returned as is.
        return pid;
    }

    @Override
    public String getDiffContent() {
        // The compared text is the toString output, so it covers all eight fields, raw &nbsp;
        // entities included.
        return toString();
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so null prints as "null" and
        // &nbsp; stays unreplaced.
        return "Article{" +
                "pid='" + pid + '\'' +
                ", fid='" + fid + '\'' +
                ", tid='" + tid + '\'' +
                ", author='" + author + '\'' +
                ", subject='" + subject + '\'' +
                ", content='" + content + '\'' +
                ", prepid='" + prepid + '\'' +
                ", nextpid='" + nextpid + '\'' +
                '}';
    }
}
