/*
 * Serializable bookmark record for the diff utilities. Its diff identity is id and its diff
 * content is the toString text, so an item counts as changed whenever any of its eight string
 * fields differs.
 */
package com.pellebex.reader.model.bean;

import com.cybetix.mvp.utils.diff.IDiffInterface;

import java.io.Serializable;

/**
 * 书架
 * 收藏实体类
 */

public class BookMark implements IDiffInterface, Serializable {

    // 一本书
    public String id; // 收藏标记ID
    public String tid; // 书标记ID
    public String subject; // 分类名称

    public String pid;
    public String number; // 点击数
    public String name; // 分类名
    public String uid; // uid
    public String chapterId;

    @Override
    public String getDiffItemId() {
        // A null id gives a null diff identity, so such items cannot be told apart by id.
        return id;
    }

    @Override
    public String getDiffContent() {
        // The content string includes every field, so two records with the same id compare equal
        // only when all fields match as text.
        return toString();
    }

    @Override
    public String toString() {
        return "BookMark{" +
                "id='" + id + '\'' +
                ", tid='" + tid + '\'' +
                ", subject='" + subject + '\'' +
                ", pid='" + pid + '\'' +
                ", number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", chapterId='" + chapterId + '\'' +
                '}';
    }
}
