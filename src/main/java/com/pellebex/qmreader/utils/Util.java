/*
 * Forwards encoding detection to ReaderUtil.getEncoding, returning its charset result unchanged.
 */
package com.pellebex.qmreader.utils;

import android.widget.Toast;

import com.pellebex.common.model.db.entity.Book;

public class Util {
    private static Toast mToast;

    public static String getEncoding(Book book) {
        return ReaderUtil.getEncoding(book);
    }
}
