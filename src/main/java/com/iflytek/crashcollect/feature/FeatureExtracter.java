package com.iflytek.crashcollect.feature;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Finds what identifies a crash: {exception name, first stack frame}. For an ANR the frame comes
 * from the main thread's stack.
 */
public class FeatureExtracter {

    public static String[] extract(CrashInfo info) {
        String stack = info.type == 2 ? info.anrthread : info.crashStack;
        String feature = firstFrame(stack);
        String exname = info.exname;
        if (exname == null || exname.length() == 0) {
            exname = firstLine(stack);
        }
        return new String[]{exname, feature};
    }

    /**
     * The first line starting with "at ", else the first line; lines end with "\n" or "!@#".
     */
    private static String firstFrame(String stack) {
        if (stack == null) {
            return "";
        }
        for (String line : stack.split("\n|!@#")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("at ")) {
                return trimmed;
            }
        }
        return firstLine(stack);
    }

    private static String firstLine(String stack) {
        if (stack == null) {
            return "";
        }
        String[] lines = stack.split("\n|!@#");
        return lines.length == 0 ? "" : lines[0].trim();
    }
}
