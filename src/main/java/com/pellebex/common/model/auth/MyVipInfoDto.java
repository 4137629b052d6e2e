/*
 * Carries a user's VIP record. Only the expiry time has a getter; the other fields appear only in
 * toString.
 */
package com.pellebex.common.model.auth;

/**
 * VIP 信息：isvip 为 "1" 时是 VIP，overtimes 为到期时间
 */
public class MyVipInfoDto {
    private String uid;
    private String isvip;
    private String overtimes;

    public String getOvertimes() {
        return overtimes;
    }

    @Override
    public String toString() {
        return "MyVipInfoDto{" +
                "uid='" + uid + '\'' +
                ", isvip='" + isvip + '\'' +
                ", overtimes='" + overtimes + '\'' +
                '}';
    }
}
