/*
 * Static helpers for text, time, counts and resources: blank-text tests and filtering for speech
 * synthesis, JSON escaping, relative time labels, compact count and byte-size labels, title
 * extraction, ringer checks and asset or resource access. The methods are independent and share no
 * state beyond constant patterns and millisecond spans. isUnPrintableStr and
 * filterSpaceCharsForSynthesize both rely on isUnPrintableChar to decide what counts as blank.
 */
package com.iflytek.readassistant.dependency.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.iflytek.ys.core.util.common.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IflyHelper {

    private static final String TAG = "IflyHelper";
    /**
     * Millisecond spans that serve as the thresholds of getTimeTipText; even a day, 86,400,000 ms,
     * fits easily in the int product.
     */
    private static final long ONE_MINITE = 1000 * 60;
    private static final long ONE_HOUR = 1000 * 60 * 60;
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;


    /**
     * 检查字符串是否是不可见字符串.
     *
     * @return 如果 给定的字符串是空格字符串，回车字符串等不可见字符串，则返回true。
     */
    public static boolean isUnPrintableStr(String str) {
        // trim() drops only chars up to U+0020, so a string of wider blanks such as U+3000 passes
        // this test and is settled by the per-char loop below.
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        char[] cs = str.toCharArray();
        for (char c : cs) {
            // A single visible char is enough to make the whole string printable.
            if (!isUnPrintableChar(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用于合成时设置合成文本, 将字符串中的特殊字符替换为空格.
     * 特殊字符包括\r,\t等字符, \n 保留
     */
    public static String filterSpaceCharsForSynthesize(String str) {
        // Null or empty input yields null rather than an empty string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StringBuilder stringCatch = new StringBuilder();
        for (char in : str.toCharArray()) {
            // Each blank except '\n' becomes one space, so length is kept and line breaks survive;
            // for example a\tb\r\n becomes "a b " followed by the newline.
            if('\n' != in && isUnPrintableChar(in)) {
                in = ' ';
            }
            stringCatch.append(in);
        }
        return stringCatch.toString();
    }

    /**
     * 检查一个字符是否是不可见字符.
     *
     * @return 如果 是空格字符，回车字符等不可见字符，则返回true.
     */
    public static boolean isUnPrintableChar(char ch) {
        // isSpaceChar covers Unicode space separators such as the no-break space U+00A0, which
        // isWhitespace excludes, while isWhitespace adds control blanks such as tab, CR and LF;
        // the union catches both kinds.
        return Character.isSpaceChar(ch) || Character.isWhitespace(ch);
    }

    /**
     * Captures the quoted filename after "attachment;", e.g. attachment; filename="a.txt" yields
     * a.txt; an unquoted filename does not match.
     */
    private static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern
            .compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    private static String parseContentDisposition(String contentDisposition) {
        try {
            Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
            // find() searches anywhere in the header; when nothing matches, the method returns
            // null.
            if (m.find()) {
                return m.group(1);
            }
        } catch (IllegalStateException ex) {
            Logging.d(TAG, "parseContentDisposition exception", ex);
        }
        return null;
    }

    /**
     * 产生UUID
     */
    public static String generateUUID() {
        try {
            // If UUID creation throws, the current time in milliseconds is returned as a decimal
            // string instead.
            return UUID.randomUUID().toString();
        } catch (Exception e) {
            String tmpString = String.valueOf(System.currentTimeMillis());
            return tmpString;
        }
    }

    /**
     * Json 特殊字符过滤
     */
    public static String jsonCharFilter(String srcStr) {
        // Null input gives an empty string, not null.
        if (null == srcStr) {
            Logging.i(TAG, "the input parameter of jsonCharFilter is null");
            return "";
        }
        Logging.i(TAG, "jsonCharFilter begin, sourceStr is " + srcStr);

        char c;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < srcStr.length(); i++) {

            c = srcStr.charAt(i);
            // Double quote, backslash, slash and the control chars b, f, n, r and t become
            // two-char backslash escapes, and a single quote becomes \'; every other char is
            // copied, so a"b followed by a newline becomes a\"b\n.
            switch (c) {
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                default:
                    sb.append(c);
            }
        }

        String resultStr = sb.toString();
        Logging.i(TAG, "jsonCharFilter end, resultStr is " + resultStr);
        return resultStr;
    }

    public static String getTimeTipText(long time) {
        // Zero or negative timestamps yield an empty label.
        if (time <= 0) {
            return "";
        }
        String timeStamp = "";

        long currentTime = System.currentTimeMillis();
        long pass = currentTime - time;

        // A time in the future gives a negative pass and so also lands here as "刚刚".
        if (pass < ONE_MINITE) {
            timeStamp = "刚刚";
        } else if (pass < ONE_HOUR) {
            // Integer division truncates, e.g. 150,000 ms passed gives "2分钟前".
            timeStamp = pass / ONE_MINITE + "分钟前";
        } else if (pass <= ONE_DAY) {
            // Hours are truncated, e.g. 5,400,000 ms gives "1小时前"; exactly 86,400,000 ms still
            // lands here as "24小时前" because of the <= above.
            timeStamp = pass / ONE_HOUR + "小时前";
        } else {
            // a is the start of today and b the start of yesterday in the default time zone; set()
            // leaves the millisecond field as it was.
            Calendar ca = new GregorianCalendar();
            ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
                    ca.get(Calendar.DATE), 0, 0, 0);
            long a = ca.getTimeInMillis();

            Calendar cb = new GregorianCalendar();
            // On the first of a month, DATE - 1 is 0, which the lenient calendar rolls to the last
            // day of the previous month.
            cb.set(cb.get(Calendar.YEAR), cb.get(Calendar.MONTH),
                    cb.get(Calendar.DATE) - 1, 0, 0, 0);
            long b = cb.getTimeInMillis();

            long dateBegin = time;
            // This branch is reached only when more than 24 hours have passed, so "昨天" appears
            // only for times early yesterday, e.g. a time of 22:00 the day before when it is now
            // 23:00; older times are shown as yyyy-MM-dd.
            if (a > time && dateBegin >= b) {
                timeStamp = "昨天";

            } else {
                timeStamp = DateTimeUtils.format(DateTimeUtils.fmtDateToStr(dateBegin,
                        "yyyy-MM-dd"));
            }
        }
        return timeStamp;
    }


    /**
     * 将10000显示成1万
     */
    public static String getCountTipText(int count) {
        // Counts up to 9999, negative counts included, are shown unchanged.
        if (count <= 9999) {
            return String.valueOf(count);
        } else {
            // For example, 12,345 becomes 1.2345 and formats as "1.2万", while 10,000 gives "1万"
            // because "#.#" drops a zero fraction.
            double d = ((double) count) / 10000;
            // 最多保留一位小数
            String str = new DecimalFormat("#.#").format(d);
            return str + "万";
        }
    }

    public static boolean isRingNormalMode(Context ctx) {
        AudioManager audio = (AudioManager) ctx
                .getSystemService(Context.AUDIO_SERVICE);
        boolean isRing = false;
        // Only RINGER_MODE_NORMAL sets true; the missing break just falls into the default's
        // break, so silent and vibrate modes return false.
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                isRing = true;
            default:
                break;
        }
        Logging.d(TAG, "isRingNormalMode() | " + isRing);
        return isRing;
    }

    public static void playAssetRing(Context ctx, String ringPath) {
        Logging.d(TAG, "playNoticeRing(), ringPath=" + ringPath);
        try {
            // The path is relative to the app's assets; a missing asset raises IOException, which
            // is logged and not passed to the caller.
            ctx.getAssets().openFd(ringPath);
        } catch (IOException e) {
            Logging.d(TAG, "playAssetRing()| error happened", e);
        }
    }

    /**
     * 提取正式主标题
     */
    public static String extractTitle(String text) {
        // Null or empty text gets the default title "文章".
        if(StringUtils.isEmpty(text)) {
            return "文章";
        }

        // Skips to the first char in printable ASCII (U+0021-U+007E) or in U+2E80-U+FE4F, dropping
        // leading blanks, control chars and symbols outside those ranges; if none is found, the
        // text stays whole.
        Matcher m = Pattern.compile("[\\u0021-\\u007E\\u2E80-\\uFE4F]").matcher(text);
        if(m.find()) {
            text = text.substring(m.start());
        }

        // Takes the longest leading run free of commas, full stops, quotes, exclamation marks,
        // question marks and line breaks, e.g. "  你好，世界" yields "你好".
        m = Pattern.compile("^[^，,。\"“！\\!\\?？\\r\\n]+").matcher(text);
        if(m.find()) {
            return m.group(0);
        }

        // Reached when the text starts with one of those marks, e.g. "!Hi, all" returns its whole
        // first line "!Hi, all".
        m = Pattern.compile("^[^\\r\\n]+").matcher(text);
        if(m.find()) {
            return m.group(0);
        }

        // Only text that begins with a line break reaches this default.
        return "文章";
    }

    public static String getFormatCoin(float coin) {
        // The cast truncates toward zero, so 3.9 gives "3" and -1.5 gives "-1".
        return String.valueOf((int)coin);
    }

    public static String getStorageSize(long size) {
        // Units are powers of 1024, and the largest unit whose value is at least 1 wins, e.g. 1536
        // bytes takes the K branch with 1.5, while 1023 bytes prints as "1023B".
        double kb = size / (double)1024;
        double mb = kb / (double)1024;
        double gb = mb / (double)1024;

        String result = "";
        if(gb >= 1) {
            result = ValueUtils.getFormatValueTwoDecimal(gb) + "G";
        } else if(mb >= 1) {
            result = ValueUtils.getFormatValueTwoDecimal(mb) + "M";
        } else if(kb >= 1) {
            result = ValueUtils.getFormatValueTwoDecimal(kb) + "K";
        } else {
            // Negative sizes also land here as raw bytes.
            result = size + "B";
        }
        return result;
    }

    public static String getResourceUrl(Context context, int resourceId) {
        if (context == null) {
            return null;
        }
        // An id that does not exist makes these lookups throw Resources.NotFoundException.
        String resourceName = context.getResources().getResourceEntryName(resourceId);
        String typeName = context.getResources().getResourceTypeName(resourceId);
        return "android.resource://" + context.getPackageName() + "/" + typeName + "/" + resourceName;
    }
}
