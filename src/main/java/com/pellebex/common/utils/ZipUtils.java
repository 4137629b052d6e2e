package com.pellebex.common.utils;

import com.cybetix.modlulelog.log.QLog;
import com.github.junrar.Junrar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压下载的书籍压缩包（zip、rar）到一个目录
 */
public class ZipUtils {

    /**
     * @return 解压成功为 true；文件不存在或不是 zip 为 false
     */
    public static boolean unZipFile(String zipPath, String outDir) {
        File zip = new File(zipPath);
        if (!zip.isFile()) {
            return false;
        }
        File dir = new File(outDir);
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    copy(in, target);
                }
                count++;
            }
        } catch (IOException | IllegalArgumentException e) {
            QLog.e("ZipUtils", "解压失败：" + e.getMessage());
            return false;
        }
        return count > 0;
    }

    /**
     * @return 解压成功为 true；文件不存在或不是 rar 为 false
     */
    public static boolean unRarFile(String rarPath, String outDir) {
        File rar = new File(rarPath);
        if (!rar.isFile()) {
            return false;
        }
        File dir = new File(outDir);
        dir.mkdirs();
        try {
            return !Junrar.extract(rar, dir).isEmpty();
        } catch (Exception e) {
            QLog.e("ZipUtils", "解压失败：" + e.getMessage());
            return false;
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
