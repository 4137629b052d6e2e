/*
 * Holds one book entry of the bookstack list, with every value kept as a string. Extending
 * MultipleDto lets a multi-type adapter tell row kinds apart; the list fragment marks each entry
 * as a data row after loading.
 */
package com.pellebex.bookstack.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;

/**
 * 书库里的一本书（一篇帖子）：封面 attachurl，subject、content 为 html 文本，type_name 为标签
 */
public class BookStackDto extends MultipleDto {

    /**
     * Post id as text; the fragment converts it to an int when opening the post.
     */
    private String tid;
    private String subject;
    private String content;
    /**
     * Cover image address.
     */
    private String attachurl;
    private String type_name;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
