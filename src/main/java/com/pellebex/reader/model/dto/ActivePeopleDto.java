/*
 * Holds one user's uid, name and icon. The same uid serves the follow feature (getUserId) and list
 * diffing (getDiffItemId), so the two always agree.
 */
package com.pellebex.reader.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IFollow;

/**
 * 活跃用户
 */
public class ActivePeopleDto implements IDiffInterface, IFollow {
    private String uid;
    private String username;
    private String icon;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getDiffItemId() {
        return uid;
    }

    /**
     * Concatenates all three fields, so editing any of them makes the item count as changed. A
     * null field enters as the text null.
     */
    @Override
    public String getDiffContent() {
        return uid + username + icon;
    }
}
