package com.pellebex.qmlikecommon.model.dto;

/**
 * A section entry of the permission grid: fid, name and logo come from the server; resId (a local
 * icon) and lock (opens only for VIP) are set by the app.
 */
public class RankPermissionDto {

    private String fid;
    private String name;
    private String logo;
    private int resId;
    private boolean lock;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
