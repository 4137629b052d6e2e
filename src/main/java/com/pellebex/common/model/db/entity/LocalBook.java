/*
 * A localbook row that can also be passed between Android components, either as a Parcelable or as
 * a Serializable. getBook and getZip check the disk on every call and return null for a blank or
 * vanished path. The Parcel constructor reads fields in the exact order writeToParcel writes them.
 */
package com.pellebex.common.model.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 本地书籍（localbook 表的一行）。bookZip 是下载的压缩包，bookPath 是可阅读的文件；
 * 从压缩包解出的书 parentId 指向压缩包那一行的 localId。
 */
public class LocalBook implements Parcelable, Serializable {
    public String localId;
    public String aid;
    public String cid;
    public String bookUrl;
    public String bookZip;
    public String bookPath;
    public String bookName;
    public String parentId;
    /**
     * The localbook table has no column for this field.
     */
    public String pathId;

    public LocalBook() {
    }

    /**
     * 可阅读的文件；未设置或文件已不在时为 null
     */
    public File getBook() {
        return existing(bookPath);
    }

    /**
     * 压缩包文件；未设置或文件已不在时为 null
     */
    public File getZip() {
        return existing(bookZip);
    }

    /**
     * A null or empty path gives null without touching the disk; otherwise the File is returned
     * only if it exists now, so a later call can return null once the file is deleted.
     */
    private static File existing(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * Must read in the same order writeToParcel writes, and a new field has to go at the same
     * position in both.
     */
    protected LocalBook(Parcel in) {
        localId = in.readString();
        aid = in.readString();
        cid = in.readString();
        bookUrl = in.readString();
        bookZip = in.readString();
        bookPath = in.readString();
        bookName = in.readString();
        parentId = in.readString();
        pathId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localId);
        dest.writeString(aid);
        dest.writeString(cid);
        dest.writeString(bookUrl);
        dest.writeString(bookZip);
        dest.writeString(bookPath);
        dest.writeString(bookName);
        dest.writeString(parentId);
        dest.writeString(pathId);
    }

    @Override
    public int describeContents() {
        // Nothing written needs a content flag, so this returns 0.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Creator<LocalBook> CREATOR = new Creator<LocalBook>() {
        @Override
        public LocalBook createFromParcel(Parcel in) {
            return new LocalBook(in);
        }

        @Override
        public LocalBook[] newArray(int size) {
            return new LocalBook[size];
        }
    };
}
