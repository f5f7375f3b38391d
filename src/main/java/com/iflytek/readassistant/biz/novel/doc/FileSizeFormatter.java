/*
 * Formats a byte count with a 1024-based unit and up to two decimals for display.
 */
package com.iflytek.readassistant.biz.novel.doc;

import java.text.DecimalFormat;

/**
 * 文件大小用于界面显示
 */
public class FileSizeFormatter {

    public static String formatFileSize(long fileSize) {
        if (fileSize <= 0) {
            return "0";
        }
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the floor of the log to base 1024, e.g. 1536 gives 1.06, so 1, and the
        // text '1.5 KB'; zero or negative sizes return '0' with no unit.
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        return new DecimalFormat("###0.##")
                .format(fileSize / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }
}
