/*
 * Follow result, where uid is a list of strings and not a single id.
 */
package com.pellebex.common.model.dto;

import java.util.List;

/**
 * 关注/取消关注的结果：被操作的用户 uid
 */
public class FollowUserDto {
    private List<String> uid;

    public List<String> getUid() {
        return uid;
    }
}
