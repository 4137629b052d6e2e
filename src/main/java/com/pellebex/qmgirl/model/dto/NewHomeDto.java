/*
 * Carries one post of the post list as its fields are filled, with no logic of its own. The
 * IFollow target comes from the separate userId field, not from authorid. Only attention has a
 * setter, so it is the one field that can change after the object is filled; the others are
 * read-only through this class.
 */
package com.pellebex.qmgirl.model.dto;

import com.pellebex.common.model.dto.IFollow;

import java.util.List;

/**
 * 帖子列表（推书）中的一条帖子：tid/fid，发帖人 authorid（= userId，也是关注对象）、author、face（相对地址）、
 * isvip，posttime（秒），hits、replies，正文 contents，attention（"1" 表示已关注发帖人），read_img 图片地址。
 */
public class NewHomeDto implements IFollow {
    private String tid;
    private String fid;
    private String authorid;
    /**
     * getUserId returns this field, not authorid, so a follow made from this post targets whatever
     * value was filled in here.
     */
    private String userId;
    private String author;
    private String face;
    private String isvip;
    private String posttime;
    private String hits;
    private String replies;
    private String contents;
    private String attention;
    private List<String> read_img;

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public String getAuthorid() {
        return authorid;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public String getAuthor() {
        return author;
    }

    public String getFace() {
        return face;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getHits() {
        return hits;
    }

    public String getReplies() {
        return replies;
    }

    public String getContents() {
        return contents;
    }

    public String getAttention() {
        return attention;
    }

    /**
     * Takes the same string form as the field, where "1" means the viewer follows the poster.
     */
    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<String> getRead_img() {
        return read_img;
    }
}
