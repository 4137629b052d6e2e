/*
 * One-field bean holding a date string; nothing here parses or checks its format.
 */
package com.pellebex.cloudbookcase.model.dto;

/**
 * 云书架里有书的一天，date 形如 yyyyMMdd
 */
public class CloudBookDateDto {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
