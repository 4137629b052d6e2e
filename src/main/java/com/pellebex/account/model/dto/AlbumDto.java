/*
 * Holds one album record read from JSON by Gson, with a list of picture entries. List code can
 * tell records apart and detect changes through the diff methods. Three fields accept either of
 * two JSON keys. The record can be passed between Android components as a Parcelable.
 * writeToParcel, the Parcel constructor and readFromParcel all move the same nine strings, and the
 * order must stay identical in all three. getUserId exposes uid for the follow interface.
 */
package com.pellebex.account.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.google.gson.annotations.SerializedName;
import com.pellebex.common.model.dto.IFollow;

import java.util.List;

public class AlbumDto implements IDiffInterface, Parcelable, IFollow {

    /**
     * Gson fills this from either "zid" or "id" and writes it back out as "zid".
     */
    @SerializedName(value = "zid", alternate = {"id"})
    private String zid;
    private String uid;
    private String name;
    private String postdate;
    /**
     * Filled from "icon" or "face" and written as "icon", the same label toString uses.
     */
    @SerializedName(value = "icon", alternate = {"face"})
    private String face;
    private String descx;
    private String dig;
    /**
     * Filled from "username" or "uname" and written as "username".
     */
    @SerializedName(value = "username", alternate = {"uname"})
    private String username;
    private String count;
    /**
     * Not written to the parcel, so an instance built by CREATOR has this null, and readFromParcel
     * leaves it as it was.
     */
    private List<Item> threaddb;

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getDescx() {
        return descx;
    }

    public void setDescx(String descx) {
        this.descx = descx;
    }

    public String getDig() {
        return dig;
    }

    public void setDig(String dig) {
        this.dig = dig;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Item> getThreaddb() {
        return threaddb;
    }

    public void setThreaddb(List<Item> threaddb) {
        this.threaddb = threaddb;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    /**
     * Non-static inner class. picurl serves as both its diff identity and its diff content, so two
     * entries with the same URL count as the same, unchanged item.
     */
    public class Item implements IDiffInterface{
        private String picurl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        @Override
        public String getDiffItemId() {
            return picurl;
        }

        @Override
        public String getDiffContent() {
            return picurl;
        }
    }

    @Override
    public String toString() {
        return "AlbumDto{" +
                "zid='" + zid + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", postdate='" + postdate + '\'' +
                ", icon='" + face + '\'' +
                ", descx='" + descx + '\'' +
                ", dig='" + dig + '\'' +
                ", username='" + username + '\'' +
                ", count='" + count + '\'' +
                ", threaddb=" + threaddb +
                '}';
    }

    @Override
    public String getDiffItemId() {
        // Plain concatenation: zid "12" and uid "5" give "125", and a null zid gives "null5".
        return zid+uid;
    }

    @Override
    public String getDiffContent() {
        // Uses toString, so a change in any field it prints, threaddb included, makes the record
        // count as changed.
        return toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine strings in a fixed order that the Parcel constructor and readFromParcel read
        // back one for one; adding a field means changing all three places identically.
        dest.writeString(this.zid);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.postdate);
        dest.writeString(this.face);
        dest.writeString(this.descx);
        dest.writeString(this.dig);
        dest.writeString(this.username);
        dest.writeString(this.count);
    }

    /**
     * Overwrites the nine parceled fields of an existing instance, in writeToParcel order;
     * threaddb keeps its current value.
     */
    public void readFromParcel(Parcel source) {
        this.zid = source.readString();
        this.uid = source.readString();
        this.name = source.readString();
        this.postdate = source.readString();
        this.face = source.readString();
        this.descx = source.readString();
        this.dig = source.readString();
        this.username = source.readString();
        this.count = source.readString();
    }

    public AlbumDto() {
    }

    protected AlbumDto(Parcel in) {
        this.zid = in.readString();
        this.uid = in.readString();
        this.name = in.readString();
        this.postdate = in.readString();
        this.face = in.readString();
        this.descx = in.readString();
        this.dig = in.readString();
        this.username = in.readString();
        this.count = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AlbumDto> CREATOR = new Parcelable.Creator<AlbumDto>() {
        @Override
        public AlbumDto createFromParcel(Parcel source) {
            return new AlbumDto(source);
        }

        @Override
        public AlbumDto[] newArray(int size) {
            return new AlbumDto[size];
        }
    };
}
