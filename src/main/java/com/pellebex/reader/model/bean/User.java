/*
 * User model read by Gson from the uid, username, honor, face, attention and huanxin_name keys,
 * plus a selection flag that carries no @Expose. Follow state is an int in which 1 means followed,
 * and toggleFollow switches between 1 and 0. Diffing uses id as identity and toString as content;
 * since toString includes mSelect, changing the selection alone counts as a content change.
 */
package com.pellebex.reader.model.bean;

import android.text.TextUtils;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pellebex.common.model.dto.IFollow;

public class User extends MultipleDto implements IFollow, IDiffInterface {

    public static final int IS_FOLLOW = 1;

    private static final String KEY_UID = "uid";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_HONOR = "honor";
    private static final String KEY_FACE = "face";
    private static final String KEY_ATTENTION = "attention";
    private static final String KEY_HUANXIN_NAME = "huanxin_name";

    @Expose
    @SerializedName(KEY_UID)
    private String id;
    @Expose
    @SerializedName(KEY_USERNAME)
    private String name;
    @Expose
    @SerializedName(KEY_HONOR)
    private String desc; // 说明
    @Expose
    @SerializedName(KEY_FACE)
    private String url; // url
    @Expose
    @SerializedName(KEY_ATTENTION)
    private int attention; // 是否关注
    @Expose
    @SerializedName(KEY_HUANXIN_NAME)
    private String huanXinName; // 环信用户名，可能为空

    /**
     * UI selection state, changed only through setSelect and read by isSelect.
     */
    private boolean mSelect;


    /**
     * The only constructor; every field other than id starts at its default, so attention is 0 and
     * the user is not followed.
     */
    public User(String id){
        this.id = id;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public boolean isFollow() {
        // Only the exact value 1 counts as followed; 0 or any other number does not.
        return attention == IS_FOLLOW;
    }

    public void toggleFollow() {
        // Any value other than 1, such as 2, becomes 1, and only 1 becomes 0.
        this.attention = this.attention == IS_FOLLOW ? 0 : 1;
    }

    /**
     * Java string concatenation turns a null id into the text null, so with no huanXinName and a
     * null id this returns pellebexnull.
     */
    public String getHuanXinName() {
        // An empty or null name falls back to "pellebex" plus the id. For example, id "42" gives
        // "pellebex42", and a null id gives "qmlikenull".
        return TextUtils.isEmpty(huanXinName) ? "pellebex" + id : huanXinName;
    }

    public void setHuanXinName(String huanXinName) {
        this.huanXinName = huanXinName;
    }

    @Override
    public String getUserId() {
        // Appending an empty string returns the text null for a null id instead of a null
        // reference.
        return id + "";
    }

    @Override
    public String getDiffItemId() {
        return id;
    }

    @Override
    public String getDiffContent() {
        return toString();
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", attention=" + attention +
                ", huanXinName='" + huanXinName + '\'' +
                ", mSelect=" + mSelect +
                '}';
    }
}
