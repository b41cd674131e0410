/*
 * Small file helpers: a recursive directory size, a human-readable size string, and the name after
 * the last slash.
 */
package com.evravex.app.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件操作工具
 */
public class FileUtil {

    /**
     * 目录下所有文件的大小，目录不存在时为 0
     */
    public static long getDirSize(File dir) {
        // A null path, or one that is not a directory, counts as 0, so a plain file passed here
        // gives 0 rather than its length.
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * 把字节数换算成 B、KB、MB、G
     */
    public static String formatFileSize(long fileSize) {
        // Units step by 1024; for example, 1536 bytes gives 1.50KB, and 500 bytes gives 500B with
        // no formatting.
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        }
        return df.format((double) fileSize / 1073741824) + "G";
    }

    /**
     * 路径或网址最后一个 / 之后的文件名
     */
    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash
        // gives an empty name.
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }
}
