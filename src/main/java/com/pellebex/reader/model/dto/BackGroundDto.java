/*
 * Holds a single string read back after a background change. It has only a getter and a setter.
 */
package com.pellebex.reader.model.dto;

/**
 * 社区背景图修改结果：blackgroup 为新背景图的地址
 */
public class BackGroundDto {
    private String blackgroup;

    public String getBlackgroup() {
        return blackgroup;
    }

    public void setBlackgroup(String blackgroup) {
        this.blackgroup = blackgroup;
    }
}
