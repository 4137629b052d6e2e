/*
 * URL category record with id, owner, name and two time strings, plus a local selection flag. It
 * is Parcelable so it can travel between Android components. writeToParcel, readFromParcel and the
 * Parcel constructor all use the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.pellebex.qmlikecommon.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlClassifyDto implements Parcelable {

    private String cid;
    private String uid;
    private String cname;
    private String creattime;
    private String updatetime;
    /**
     * Selection state, false by default. The two-argument constructor lets a caller build a
     * preselected entry from just a name.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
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

    /**
     * Sets only the name; the id, owner and times stay null.
     */
    public UrlClassifyDto(String cname) {
        this.cname = cname;
    }

    public UrlClassifyDto(String cname, boolean select) {
        this.cname = cname;
        this.select = select;
    }

    public UrlClassifyDto() {
    }

    /**
     * Writes five strings and then one byte, in this exact order. readFromParcel and the Parcel
     * constructor read in the same order, so adding, removing or reordering a field here must be
     * mirrored in both, or later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.uid);
        dest.writeString(this.cname);
        dest.writeString(this.creattime);
        dest.writeString(this.updatetime);
        // A Parcel has no boolean writer here, so the flag goes out as the byte 1 or 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a Parcel in the write order, overwriting every field,
     * including select. Any non-zero byte reads back as true.
     */
    public void readFromParcel(Parcel source) {
        this.cid = source.readString();
        this.uid = source.readString();
        this.cname = source.readString();
        this.creattime = source.readString();
        this.updatetime = source.readString();
        this.select = source.readByte() != 0;
    }

    /**
     * Used by CREATOR. The body repeats readFromParcel, so the two must change together.
     */
    protected UrlClassifyDto(Parcel in) {
        this.cid = in.readString();
        this.uid = in.readString();
        this.cname = in.readString();
        this.creattime = in.readString();
        this.updatetime = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * Returns 0 because the object holds only strings and a flag, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the type. newArray only allocates,
     * and every slot starts as null.
     */
    public static final Parcelable.Creator<UrlClassifyDto> CREATOR = new Parcelable.Creator<UrlClassifyDto>() {
        @Override
        public UrlClassifyDto createFromParcel(Parcel source) {
            return new UrlClassifyDto(source);
        }

        @Override
        public UrlClassifyDto[] newArray(int size) {
            return new UrlClassifyDto[size];
        }
    };
}
