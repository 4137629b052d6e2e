/*
 * Wraps a File with a selection flag for list display, and exposes diff keys so a list differ can
 * match items and detect selection changes.
 */
package com.pellebex.community.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;

import java.io.File;

public class FileDto implements IDiffInterface {

    private File mFile;
    private boolean mSelect;

    public FileDto(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    @Override
    public String toString() {
        return "FileDto{" +
                "mFile=" + mFile +
                ", mSelect=" + mSelect +
                '}';
    }

    @Override
    public String getDiffItemId() {
        // Item identity comes from File.hashCode, which is derived from the path, so mFile must be
        // non-null.
        return String.valueOf(mFile.hashCode());
    }


    @Override
    public String getDiffContent() {
        // Appending the flag means toggling selection changes the content but not the id, e.g. a
        // hash of 12345 gives "12345true" versus "12345false".
        return String.valueOf(mFile.hashCode()) + mSelect;
    }
}
