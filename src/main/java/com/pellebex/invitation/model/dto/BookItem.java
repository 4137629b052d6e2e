/*
 * Read-only pair of book list id and name, exposed through two getters.
 */
package com.pellebex.invitation.model.dto;

/**
 * 书单里的一项：cid 书单 id，name 名称
 */
public class BookItem {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
