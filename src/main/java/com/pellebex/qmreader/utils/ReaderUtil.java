/*
 * Static helpers for the reader: guessing a book file's character encoding with juniversalchardet,
 * and turning dp into pixels with the application's display density.
 */
package com.pellebex.qmreader.utils;

import android.util.DisplayMetrics;
import android.widget.Toast;

import com.cybetix.mvp.base.BaseApplication;
import com.pellebex.common.model.db.entity.Book;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.mozilla.universalchardet.UniversalDetector;

public class ReaderUtil {
    private static Toast mToast;

    /**
     * Feeds the whole file to the detector in 1024-byte chunks, then calls dataEnd so the detector
     * settles on a result. If reading fails, the stack trace is printed and whatever the detector
     * has so far is returned, which may be null.
     */
    public static String getEncoding(Book book) {
        UniversalDetector detector = new UniversalDetector(null);
        byte[] buf = new byte[1024];
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(book.getPath())))) {
            int nread;
            while ((nread = bis.read(buf)) > 0) {
                detector.handleData(buf, 0, nread);
            }
            detector.dataEnd();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return detector.getDetectedCharset();
    }

    public static int getPXWithDP(int dp) {
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        // The cast truncates toward zero: 3 dp at density 2.75 gives 8.25, returned as 8.
        return (int) (dp * metrics.density);
    }
}
