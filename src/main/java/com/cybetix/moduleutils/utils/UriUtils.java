/*
 * Resolves a picked URI to a readable local file path. File URIs and URIs without a scheme return
 * their path directly. For content URIs, the _data column of the provider's row is tried first.
 * When that is missing or points to no file, the stream is copied into cache/picked under the
 * display name and the copy's path is returned.
 */
package com.cybetix.moduleutils.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    /**
     * 选择结果的本地路径。file:// 直接取路径；content:// 先查 _data 列，查不到时把内容复制到缓存目录再返回副本路径。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Query errors are ignored so that the copy fallback still runs.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The _data path is used only when that file actually exists.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    // getName strips any directory part of the display name, keeping the copy
                    // inside the picked folder.
                    name = cursor.getString(display) == null ? null : new File(cursor.getString(display)).getName();
                }
            }
        } catch (Exception ignored) {
        }
        if (name == null) {
            // Without a display name, the last path segment is used, or else the current time in
            // milliseconds.
            name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // A copy with the same name replaces the earlier one.
        File copy = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // Any I/O failure gives null, which getPaths skips.
            return null;
        }
    }
}
