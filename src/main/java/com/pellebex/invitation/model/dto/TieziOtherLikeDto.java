/*
 * Describes a user who liked the post, adapting uid to both the follow and diff interfaces.
 */
package com.pellebex.invitation.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IFollow;

/**
 * “他们也喜欢”：赞过这个帖子的用户。attention "1" 表示当前用户已关注他
 */
public class TieziOtherLikeDto implements IFollow, IDiffInterface {
    private String uid;
    private String username;
    private String face;
    private String attention;

    @Override
    public String getUserId() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    @Override
    public String getDiffItemId() {
        return uid;
    }

    @Override
    public String getDiffContent() {
        // Includes attention, so changing the follow state through setAttention changes this
        // string while getDiffItemId stays the uid.
        return uid + username + face + attention;
    }
}
