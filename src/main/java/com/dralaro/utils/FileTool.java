/*
 * Measures, formats and deletes folder contents on disk, walking each folder tree recursively.
 * getFolderSize and getFormatSize work as a pair to show a byte total as short text, and
 * deleteFolderFile removes everything under a path.
 */
package com.dralaro.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件工具
 */
public class FileTool {

    /** Total bytes of the files under dir; 0 when it does not exist. */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurses into subfolders; a folder whose listing fails adds 0 to the total.
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** e.g. "0K", "12.5KB", "3.2MB", "1.1GB". */
    public static String getFormatSize(long size) {
        // Divides by 1024 at each step and stops at the first unit whose value reaches 1; for
        // example 1,536,000 bytes is 1500 KB, which is 1.46 MB, shown as "1.5MB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return round(mb) + "MB";
        }
        return round(gb) + "GB";
    }

    private static String round(double d) {
        // Rounds half up to one decimal place; for example 12.25 gives "12.3".
        return new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Deletes everything under path; the folder itself too when deleteThisPath is true. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are deleted whatever deleteThisPath says, so each folder is already
                    // empty when its own delete runs.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
