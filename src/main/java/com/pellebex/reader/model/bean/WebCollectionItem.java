/*
 * OrmLite entity: each instance maps to one row of web_collection, and its four annotated fields
 * are the columns.
 */
package com.pellebex.reader.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 收藏的网页（pellebex.db 的表）
 */
@DatabaseTable(tableName = "web_collection")
public class WebCollectionItem {
    /**
     * The database assigns the id on insert, and there is no setter for it. It stays 0 on an
     * object that has not been stored yet.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;
    /**
     * This class fixes no unit for the value.
     */
    @DatabaseField
    private long time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
