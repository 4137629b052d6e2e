package com.pellebex.mudulemessage.model.dto;

/**
 * The unread-message answer; its data holds the count.
 */
public class UnreadDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Messages to the user not read yet. */
        private String count;

        public String getCount() {
            return count;
        }
    }
}
