/*
 * Formats a byte count as text using 1024-based units.
 */
package com.ixnerix.lingyou.utils;

import java.util.Locale;

/**
 * 文件大小格式化
 */
public class FileUtils {

    /** 512 -> "512B", 1536 -> "1.50KB", 3145728 -> "3.00MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        // The value is divided by 1024 until it drops below 1024 or reaches TB, so 2048 TB prints
        // as "2048.00TB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
