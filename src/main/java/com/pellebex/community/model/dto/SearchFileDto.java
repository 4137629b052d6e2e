/*
 * Carries one file search result, with uploader details, and adapts it to the follow, download,
 * diff and download-statistics interfaces. The interface getters map onto plain fields: the item
 * id comes from aid, the user id from uid, and both URL getters from attachurl. Diff identity
 * rests on aid, while diff content is the whole toString, so a change to any field counts as
 * changed content.
 */
package com.pellebex.community.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IDownloadDto;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;

public class SearchFileDto implements IFollow, IDownloadDto, IDiffInterface, IStatisticDownload {

    /**
     * aid is both the value getAid returns and the diff item id; items with equal aid are treated
     * as the same row.
     */
    private String aid;
    private String uid;
    private String name;
    private String type;
    private String size;
    private String attachurl;
    /**
     * All values, counts and flags included, are kept as strings just as received, with no parsing
     * or range checks.
     */
    private String hits;
    private String uploadtime;
    private String descrip;
    private String md5;
    private String toweiboaid;
    private String ifcheck;
    private String username;
    private String icon;
    /**
     * attention and isvip are stored unparsed; what their strings mean is left to the reader.
     */
    private String attention;
    private String isvip;

    @Override
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The download URL is the attachurl field, so setAttachurl also changes what getUrl and
     * getDownloadUrl return.
     */
    @Override
    public String getDownloadUrl() {
        return attachurl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        // Delegates so that both URL getters always agree.
        return getDownloadUrl();
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getToweiboaid() {
        return toweiboaid;
    }

    public void setToweiboaid(String toweiboaid) {
        this.toweiboaid = toweiboaid;
    }

    public String getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    @Override
    public String getDiffItemId() {
        // A null aid gives a null diff id.
        return aid;
    }

    @Override
    public String getDiffContent() {
        // Every field appears in toString, so content differs whenever any field differs, even a
        // hit count.
        return toString();
    }

    @Override
    public String toString() {
        return "SearchFileDto{" +
                "aid='" + aid + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", size='" + size + '\'' +
                ", attachurl='" + attachurl + '\'' +
                ", hits='" + hits + '\'' +
                ", uploadtime='" + uploadtime + '\'' +
                ", descrip='" + descrip + '\'' +
                ", md5='" + md5 + '\'' +
                ", toweiboaid='" + toweiboaid + '\'' +
                ", ifcheck='" + ifcheck + '\'' +
                ", username='" + username + '\'' +
                ", icon='" + icon + '\'' +
                ", attention='" + attention + '\'' +
                ", isvip='" + isvip + '\'' +
                '}';
    }

    @Override
    public String getCid() {
        return null;
    }

}
