/*
 * Read-only upgrade answer, handed whole to CheckUpgradeView.onUpgrade; every field is a string,
 * the force flag included.
 */
package com.pellebex.common.model.dto;

/**
 * 最新版本：force 为 "1" 时强制升级
 */
public class CheckUpgradeDto {
    private String version;
    private String content;
    private String force;
    private String downapk;
    private String vivodownapk;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getForce() {
        return force;
    }

    public String getDownapk() {
        return downapk;
    }

    public String getVivodownapk() {
        return vivodownapk;
    }
}
