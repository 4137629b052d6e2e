package com.pellebex.moduleauth.model.bean;

/**
 * One release of the app as the update list answers it. Every field is kept as the string received;
 * force is "1" for an update the user may not skip.
 */
public class CheckUpdateDto {

    private String appType;
    private String version;
    private String content;
    private String force;
    private String downapk;
    private String vivodownapk;

    public String getAppType() {
        return appType;
    }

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
