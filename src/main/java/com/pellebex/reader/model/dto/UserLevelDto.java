/*
 * Mutable holder with no logic. up and level come in as received, and the other two strings are
 * set later by a caller. up starts at 0 and the strings start at null.
 */
package com.pellebex.reader.model.dto;

/**
 * 等级检查结果：up 不为 0 表示升级了；currentLevel、nextLevel 由界面填入后用于升级弹窗
 */
public class UserLevelDto {
    private int up;
    private String level;
    private String currentLevel;
    private String nextLevel;

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }
}
