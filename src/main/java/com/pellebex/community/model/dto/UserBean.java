/*
 * Holds one user search result in public fields and adapts it for following and list diffing. uid
 * serves as both the follow target and the diff identity. The full toString is used as the diff
 * content.
 */
package com.pellebex.community.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IFollow;

public class UserBean implements IFollow, IDiffInterface {

    public String uid;
    public String username;
    public String icon;
    public String signature;
    public String attention;

    @Override
    public String getUserId() {
        return uid;
    }

    @Override
    public String getDiffItemId() {
        // Rows match by uid, so two entries with the same uid are treated as one item.
        return uid;
    }

    @Override
    public String getDiffContent() {
        // Any field change, such as attention flipping, marks the row content as changed.
        return toString();
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", icon='" + icon + '\'' +
                ", signature='" + signature + '\'' +
                ", attention='" + attention + '\'' +
                '}';
    }
}
