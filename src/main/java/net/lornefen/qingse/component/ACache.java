/*
 * Measures a folder recursively, formats the byte count for display, and deletes a folder tree
 * depth first; getCacheSize combines the first two.
 */
package net.lornefen.qingse.component;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小 helpers for the settings screen.
 */
public class ACache {

    /**
     * Total bytes of the files under the folder; 0 for a missing folder.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file and for a missing or unreadable path, so a
            // single file counts as its length and anything else counts as 0.
            return file != null && file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Bytes as B/KB/MB/GB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 1572864
        // becomes 1536 and then 1.5, giving "1.50MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Plain bytes have no decimals; for example, 512 gives "512B".
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Deletes the contents of the folder and the folder itself; false if anything was left.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that cannot be removed, leaving the remaining children
                // in place.
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        // A folder that is already gone counts as deleted.
        return dir.delete() || !dir.exists();
    }
}
