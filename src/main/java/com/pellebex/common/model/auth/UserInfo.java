/*
 * Holds one user's profile as parsed from a server reply, mostly as strings, and serves it to list
 * screens. Through IFollow it exposes userId. The two derived checks, isFollow and showAd, read
 * the "1" flags in attention and isvip. For list diffing, uid is the item identity and a few
 * display fields form the content string, so changing any of those fields marks the row as
 * changed.
 */
package com.pellebex.common.model.auth;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IFollow;

/**
 * 用户资料（/api/member/info/、m/u.php 的应答）。isvip 为 "1" 时是 VIP；
 * attention 为 "1" 表示当前用户已关注他，follow / fans 是他的关注数和粉丝数。
 */
public class UserInfo implements IFollow, IDiffInterface {
    private String uid;
    /**
     * Separate from uid: getUserId returns this field for IFollow, while diffing keys on uid.
     */
    private String userId;
    private String username;
    private String icon;
    private String face;
    private String honor;
    public String signature;
    private String bday;
    private String mobilePhone;
    private String background;
    private String isvip;
    private String totalcredit;
    private String totalcredit2;
    private String rvrc;
    private String money;
    private String darenbi;
    private String gongxianzhi;
    private int jifen;
    private String dig;
    private String postnum;
    private String signCount;
    private String level;
    private String mylevel2;
    private String nextlevel;
    private String nextneedcredit;
    private int fans;
    private int follow;
    private String attention;
    /**
     * Local selection flag for list screens. It is not part of the diff content, so toggling it
     * alone does not count as a content change.
     */
    private boolean select;

    public String getUid() {
        return uid;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getIcon() {
        return icon;
    }

    public String getFace() {
        return face;
    }

    public String getHonor() {
        return honor;
    }

    public String getBday() {
        return bday;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getTotalcredit() {
        return totalcredit;
    }

    public String getTotalcredit2() {
        return totalcredit2;
    }

    public String getRvrc() {
        return rvrc;
    }

    public String getMoney() {
        return money;
    }

    public String getDarenbi() {
        return darenbi;
    }

    public String getGongxianzhi() {
        return gongxianzhi;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public String getDig() {
        return dig;
    }

    public String getPostnum() {
        return postnum;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getLevel() {
        return level;
    }

    public String getMylevel2() {
        return mylevel2;
    }

    public String getNextlevel() {
        return nextlevel;
    }

    public String getNextneedcredit() {
        return nextneedcredit;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public String getAttention() {
        return attention;
    }

    /**
     * Changing attention flips isFollow and alters the diff content, so a diff treats the row as
     * changed.
     */
    public void setAttention(String attention) {
        this.attention = attention;
    }

    /**
     * 当前用户是否已关注他
     */
    public boolean isFollow() {
        // Null, or any value other than "1", counts as not followed.
        return "1".equals(attention);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 非 VIP 用户才展示广告
     */
    public boolean showAd() {
        // A null or any non-"1" isvip counts as non-VIP, so this returns true.
        return !"1".equals(isvip);
    }

    @Override
    public String getDiffItemId() {
        return uid;
    }

    @Override
    public String getDiffContent() {
        // Fields are joined with "|", and null becomes "null": username "a" with no icon gives
        // "a|null|" followed by signature, attention, fans and follow.
        return username + "|" + icon + "|" + signature + "|" + attention + "|" + fans + "|" + follow;
    }
}
