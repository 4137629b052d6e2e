/*
 * Holds one placed item of a room layout as plain data with a getter and setter for every field.
 * The only constructor takes all eighteen values, so every instance starts fully described.
 * Placement values are wrapper types that may be null, while background is a primitive that
 * defaults to false.
 */
package com.pellebex.designdatabase.model.db.entity;

/**
 * 布置房间里的一件物品：图片、位置（left/top）、缩放、旋转、层级、是否翻转，background 为背景图
 */
public class SingleHouseEntity {
    /**
     * The id is a Long and can be null, for example before the row has been saved.
     */
    private Long id;
    private String pid;
    private String cid;
    private String title;
    private String descrip;
    private String imgurl;
    private String ifcheck;
    private String creattime;
    private String updatetime;
    private String imgurl_mini;
    private String localPath;
    /**
     * This is the only primitive field here, so it can never be null and defaults to false.
     */
    private boolean background;
    /**
     * left, top, scale, layer, flip and rotate are wrappers that may be null; assigning one to a
     * primitive while it is null throws NullPointerException, so check before unboxing.
     */
    private Float left;
    private Float top;
    private Float scale;
    private Integer layer;
    private Boolean flip;
    private Float rotate;

    /**
     * Arguments follow the field order, and many neighbours share a type, such as nine Strings in
     * a row and four Floats, so swapped arguments still compile and end up in the wrong fields.
     */
    public SingleHouseEntity(Long id, String pid, String cid, String title, String descrip, String imgurl, String ifcheck, String creattime, String updatetime, String imgurl_mini, String localPath, boolean background, Float left, Float top, Float scale, Integer layer, Boolean flip, Float rotate) {
        this.id = id;
        this.pid = pid;
        this.cid = cid;
        this.title = title;
        this.descrip = descrip;
        this.imgurl = imgurl;
        this.ifcheck = ifcheck;
        this.creattime = creattime;
        this.updatetime = updatetime;
        this.imgurl_mini = imgurl_mini;
        this.localPath = localPath;
        this.background = background;
        this.left = left;
        this.top = top;
        this.scale = scale;
        this.layer = layer;
        this.flip = flip;
        this.rotate = rotate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getImgurl_mini() {
        return imgurl_mini;
    }

    public void setImgurl_mini(String imgurl_mini) {
        this.imgurl_mini = imgurl_mini;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * This getter is named getBackground rather than isBackground, even though the field is a
     * boolean.
     */
    public boolean getBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    /**
     * Returns null when no position was set; read it into a float only after checking.
     */
    public Float getLeft() {
        return left;
    }

    public void setLeft(Float left) {
        this.left = left;
    }

    public Float getTop() {
        return top;
    }

    public void setTop(Float top) {
        this.top = top;
    }

    public Float getScale() {
        return scale;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    /**
     * The layer is an Integer and may be null, like the other placement values.
     */
    public Integer getLayer() {
        return layer;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    /**
     * The flip state is a Boolean and may be null, which is neither true nor false, so test it
     * against null before using it in a condition.
     */
    public Boolean getFlip() {
        return flip;
    }

    public void setFlip(Boolean flip) {
        this.flip = flip;
    }

    public Float getRotate() {
        return rotate;
    }

    /**
     * The value is stored as given, with no check on its range.
     */
    public void setRotate(Float rotate) {
        this.rotate = rotate;
    }
}
