/*
 * Works with files on the device: it measures sizes recursively and formats them for display,
 * lists and deletes folder trees, opens a picker, and gives app-owned file and cache paths. One
 * eagerly built instance, reached through getInstance(), holds the FileConfig, whose paths fall
 * back from external to internal storage. selectFile() starts the picker with a fixed request
 * code. The arguments of the matching onActivityResult then go to getPath(), which ignores any
 * other request.
 */
package com.cybetix.moduleutils.utils.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.UriUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件大小、目录遍历、应用目录和系统文件选择
 */
public class FileManager {

    /**
     * This fixed code lets getPath() tell the picker's result apart from other onActivityResult
     * calls.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 0x0F11;
    private static final FileManager INSTANCE = new FileManager();

    private final FileConfig mFileConfig = new FileConfig();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    public FileConfig getFileConfig() {
        return mFileConfig;
    }

    public long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles() returns null for a folder that can't be read, so that folder counts as zero.
        // Files are summed at every depth; for example, a folder holding a 10-byte file and a
        // subfolder with a 5-byte file gives 15.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例如 1536 得到 "1.50KB"
     */
    public String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Below 1024 the raw byte count is kept. Larger sizes get two decimals in the biggest unit
        // that stays under 1024; for example 1023 gives "1023B" and 1536000 gives "1.46MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024.0) + "MB";
        }
        return format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * 文件名去掉扩展名，例如 "a/book.txt" 得到 "book"
     */
    public String getFileName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The test dot > 0 keeps a name whose only dot is its first character, so ".nomedia" stays
        // whole. Only the last extension is cut: "a.tar.gz" gives "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 目录下（含子目录）的所有文件
     */
    public List<File> getFiles(File dir) {
        List<File> files = new ArrayList<>();
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Directories are searched but not listed themselves. A null or unreadable dir
                // gives an empty list.
                if (child.isDirectory()) {
                    files.addAll(getFiles(child));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * 删除目录下的内容；deleteThisPath 为 true 时连目录本身一起删除
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are always deleted with true, so each subtree is removed completely
                    // before its parent is looked at.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A directory is removed only when deleteThisPath is true, while a plain file path is
        // deleted either way. The boolean returned by delete() is ignored.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * 打开系统文件选择，只列出给定类型
     */
    public void selectFile(Activity activity, String... mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE_SELECT_FILE);
    }

    /**
     * selectFile 的结果：选中文件的本地路径；不是它的结果或未选中时返回 null
     */
    public String getPath(Activity activity, int requestCode, int resultCode, Intent data) {
        // Call this with onActivityResult's own arguments. A cancelled picker, a different request
        // code or missing data gives null.
        if (requestCode != REQUEST_CODE_SELECT_FILE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return UriUtils.getPath(activity, data.getData());
    }

    /**
     * 应用自己的文件目录（外部存储不可用时用内部存储）
     */
    public static class FileConfig {

        private File root(boolean cache) {
            Context context = AppUtils.getContext();
            // Each external directory can be null when external storage isn't available, and the
            // matching internal directory is used then.
            File dir = cache ? context.getExternalCacheDir() : context.getExternalFilesDir(null);
            return dir != null ? dir : (cache ? context.getCacheDir() : context.getFilesDir());
        }

        public String getAppFile(String name) {
            File file = new File(root(false), name);
            // Parent folders are created so that a name with subfolders works; for example
            // "logs/today.txt" makes the logs folder under the files root. The file itself is not
            // created.
            file.getParentFile().mkdirs();
            return file.getAbsolutePath();
        }

        public String getAppCache(String dir, String name) {
            File folder = new File(root(true), dir);
            // Only the folder is created, so the returned path names a file that may not exist
            // yet.
            folder.mkdirs();
            return new File(folder, name).getAbsolutePath();
        }
    }
}
