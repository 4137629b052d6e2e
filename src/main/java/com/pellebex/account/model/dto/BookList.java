package com.pellebex.account.model.dto;

/**
 * 书单: one of the user's book lists.
 */
public class BookList {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
