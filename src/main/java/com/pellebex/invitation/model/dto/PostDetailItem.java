/*
 * Stores attention as text, but getAttention returns true only for "1" and false for null or any
 * other value.
 */
package com.pellebex.invitation.model.dto;

/**
 * 帖子详情中带关注状态的一项："1" 已关注
 */
public class PostDetailItem {
    private String attention;

    public boolean getAttention() {
        return "1".equals(attention);
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
