package com.pellebex.qmlikecommon.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.pellebex.common.model.dto.IFollow;

import java.util.List;

/**
 * A post as lists show it. The JSON keys are the getter names: tid, fid, authorid (the poster's
 * uid, also the follow target), author, faceUrl, subject, content, postdate, replies, dig,
 * forumStr (section name), tag, attention ("1" when the viewer follows the poster), imageUrls and
 * zipUrls. select is the row's selection in a list's select mode.
 */
public class Tiezi extends MultipleDto implements IFollow {

    private int tid;
    private int fid;
    private String authorid;
    private String author;
    private String faceUrl;
    private String subject;
    private String content;
    private String postdate;
    private String replies;
    private String dig;
    private String forumStr;
    private String tag;
    private String attention;
    private List<String> imageUrls;
    private List<String> zipUrls;
    private boolean select;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    /**
     * The user a follow from this post targets: the poster.
     */
    @Override
    public String getUserId() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getDig() {
        return dig;
    }

    public void setDig(String dig) {
        this.dig = dig;
    }

    public String getForumStr() {
        return forumStr;
    }

    public void setForumStr(String forumStr) {
        this.forumStr = forumStr;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * True when the viewer follows the poster (attention "1").
     */
    public boolean getAttention() {
        return "1".equals(attention);
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getZipUrls() {
        return zipUrls;
    }

    public void setZipUrls(List<String> zipUrls) {
        this.zipUrls = zipUrls;
    }

    public boolean isSelect() {
        return select;
    }

    public void toggleSelect() {
        select = !select;
    }
}
