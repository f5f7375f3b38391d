/*
 * Formats a byte count with 1024-based units. For example, 1536 gives 1536 / 1024 = 1.5 and unit
 * index 1, so the result is "1.5 KB", while zero or negative sizes give "0".
 */
package com.iflytek.readassistant.biz.novel.utils;

import java.text.DecimalFormat;

public class ByteSizeUnitUtil {

    public static String convert(long size) {
        if (size <= 0) return("0");

        final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("###0.##").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
