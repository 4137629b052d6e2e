/*
 * Turns a loosely typed map into typed fields. The map is serialized to a Gson JSON tree, that
 * tree is parsed back as this class, and the four parsed fields are copied into the new instance.
 * A null map leaves every field null.
 */
package com.pellebex.invitation.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pellebex.reader.reader.bean.Article;

import java.util.List;
import java.util.Map;

/**
 * get_read 的回答（原样的 map）：invitation 帖子本身，replies 本页各楼（第 1 页的第一楼是帖子本身），
 * articlelist 连载章节（没有时为 null），read_category 帖子所在版块名。
 */
public class InvitationDetailDto extends MultipleDto {
    private static final Gson GSON = new Gson();

    private InvitationDto invitation;
    private List<InvitationDto> replies;
    private List<Article> articlelist;
    /**
     * Gson matches this field to the key read_category; without the annotation it would look for a
     * key named readCategory.
     */
    @SerializedName("read_category")
    private String readCategory;

    public InvitationDetailDto(Map<String, Object> data) {
        if (data != null) {
            InvitationDetailDto dto = GSON.fromJson(GSON.toJsonTree(data), InvitationDetailDto.class);
            invitation = dto.invitation;
            replies = dto.replies;
            articlelist = dto.articlelist;
            readCategory = dto.readCategory;
        }
    }

    public InvitationDto getInvitation() {
        return invitation;
    }

    public List<InvitationDto> getReplies() {
        return replies;
    }

    public List<Article> getArticlelist() {
        return articlelist;
    }

    public String getRead_category() {
        return readCategory;
    }
}
