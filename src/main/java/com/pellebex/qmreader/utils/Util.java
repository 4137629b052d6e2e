package com.pellebex.qmreader.utils;

import android.widget.Toast;

import com.pellebex.common.model.db.entity.Book;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.mozilla.universalchardet.UniversalDetector;

public class Util {
    private static Toast mToast;

    /**
     * Detects the book file's charset from its full contents; null means none was recognised.
     */
    public static String getEncoding(Book book) {
        UniversalDetector detector = new UniversalDetector(null);
        byte[] buf = new byte[1024];
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(new File(book.getPath())));
            int nread;
            while ((nread = bis.read(buf)) > 0) {
                detector.handleData(buf, 0, nread);
            }
            detector.dataEnd();
        } catch (IOException e) {
            // A failed read is only logged; the caller still gets whatever was detected so far.
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return detector.getDetectedCharset();
    }
}
