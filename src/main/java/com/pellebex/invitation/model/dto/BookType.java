/*
 * Both fields are set once in the constructor and only read afterwards, since there are no
 * setters.
 */
package com.pellebex.invitation.model.dto;

/**
 * 用户的一个书单分类：id 与名称
 */
public class BookType {
    private String id;
    private String name;

    public BookType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
