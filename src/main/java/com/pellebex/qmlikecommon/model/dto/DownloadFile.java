package com.pellebex.qmlikecommon.model.dto;

import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.utils.CheckUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A stored book of the local file list (its localbook row) with the row's selection. Its file is
 * the downloaded archive when there is one, else the readable file.
 */
public class DownloadFile implements Serializable {

    public LocalBook book;
    private boolean select;

    public DownloadFile(LocalBook book) {
        this.book = book;
    }

    /**
     * The file on disk, or null when it is gone.
     */
    public File getFile() {
        if (book == null) {
            return null;
        }
        return book.getZip() != null ? book.getZip() : book.getBook();
    }

    /**
     * The file's name with its extension.
     */
    public String getName() {
        File file = getFile();
        if (file != null) {
            return file.getName();
        }
        return book == null || book.bookName == null ? "" : book.bookName;
    }

    /**
     * The extension in lower case without its dot, e.g. "zip"; "" when there is none.
     */
    public String getExtensionName() {
        String extension = CheckUtils.getExtension(getName());
        return extension.startsWith(".") ? extension.substring(1) : extension;
    }

    public long getSize() {
        File file = getFile();
        return file == null ? 0 : file.length();
    }

    /**
     * When the file was last written, in milliseconds.
     */
    public long getDate() {
        File file = getFile();
        return file == null ? 0 : file.lastModified();
    }

    /**
     * Removes the book's localbook row.
     */
    public void deleteLocalBook() {
        DbLocalBookDao.getInstance().delLocalBook(book);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
