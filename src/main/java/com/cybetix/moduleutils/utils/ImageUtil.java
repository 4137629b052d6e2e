/*
 * Writes a Bitmap to a file path as PNG.
 */
package com.cybetix.moduleutils.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 以 PNG 写入 path，目录不存在时先创建
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Creates any missing parent directories so that a first save into a new cache folder
        // works.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality argument 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Write failures are printed and not rethrown, and the method returns normally either
            // way.
            e.printStackTrace();
        }
    }
}
