/*
 * Stateless static helpers used across Java modules: whitespace testing and normalization, JSON
 * escaping, relative-time, count and file-size formatting, title extraction from imported text,
 * UUID and resource-URI generation, and a few audio and asset calls. The methods share no state
 * beyond constants for time spans and a Content-Disposition pattern. isBlank and normalizeSpaces
 * both rely on isWhitespaceChar, so changing that method changes both.
 */
package com.iflytek.readassistant.dependency.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.text.TextUtils;

import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.NumberUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 方便Java模块代码调用的工具方法
 */
public final class IflyHelper {

    private static final String TAG = "IflyHelper";

    /**
     * Millisecond spans used as thresholds by formatRelativeTime.
     */
    private static final long ONE_MINUTE_MILLIS = 60000;
    private static final long ONE_HOUR_MILLIS = 3600000;
    private static final long ONE_DAY_MILLIS = 86400000;

    // attachment;filename="icon.png" 解析出icon.png字段
    private static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    /**
     * 判断字符串是否为空白字符串。
     * <br>
     * 空白字符串是指：为null、为空字符串、或不可见字符
     */
    public static boolean isBlank(String s) {
        // The trim check quickly catches null, empty, and strings made only of ASCII space or
        // control characters. The loop then also treats Unicode space separators such as the
        // no-break space as blank, which trim does not remove.
        if (s == null || s.trim().length() == 0)
            return true;

        char[] c = s.toCharArray();

        for (char cItem : c) {
            if (!(isWhitespaceChar(cItem))) return false;
        }

        return true;
    }

    /**
     * 将字符串中的特殊空白字符，转换为普通空格
     *
     * @return 转换后的字符串
     */
    public static String normalizeSpaces(String content) {
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(content))
            return null;

        char[] chars = content.toCharArray();
        StringBuilder sb = new StringBuilder();

        for (char c : chars) {
            // Newlines are kept so line structure survives. Tabs, carriage returns, no-break
            // spaces and other whitespace each become one ASCII space, so the length is unchanged.
            if ('\n' != c && isWhitespaceChar(c)) {
                c = ' ';
            }

            sb.append(c);
        }

        return sb.toString();
    }

    /**
     * 判断字符是否为空白字符
     */
    public static boolean isWhitespaceChar(char c) {
        // isSpaceChar covers Unicode separators such as the no-break space, which isWhitespace
        // excludes. isWhitespace covers control whitespace such as tab and newline, which
        // isSpaceChar excludes. Together they cover both kinds.
        return Character.isSpaceChar(c)
                || Character.isWhitespace(c);
    }

    /**
     * 解析文件名
     *
     * @param contentDisposition 内容展示属性
     */
    private static String parseFileName(String contentDisposition) {
        try {
            // For attachment; filename = "icon.png", group 1 is icon.png. A value without a quoted
            // filename in that form returns null.
            Matcher matcher = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (IllegalStateException e) {
            SdkLog.debugWithThrowable(TAG, "parseContentDisposition exception", e);
        }
        return null;
    }

    /**
     * 生成UUID
     *
     * @return 一个UUID字符串
     */
    public static String generateUuid() {
        String uuidString = null;
        try {
            uuidString = java.util.UUID.randomUUID().toString();
        } catch (Exception e) {
            // If UUID generation throws, the current millisecond timestamp is used instead, so the
            // result is never null.
            uuidString = String.valueOf(System.currentTimeMillis());
        }
        return uuidString;
    }


    /**
     * json特殊字符过滤，将以下字符转码
     * 双引号 `"` => `\"` <br/>
     * 单引号 `'` => `\'` <br/>
     * 反斜杠 `\` => `\\` <br/>
     * 正斜杠 `/` => `\/` <br/>
     * 退格 backspace => `\b` <br/>
     * 换页 form feed => `\f` <br/>
     * 换行 newline => `\n` <br/>
     * 回车 carriage return => `\r` <br/>
     * 制表符 horizontal tab => `\t` <br/>
     *
     * @param sourceStr 原始字符串
     * @return 过滤后的字符串
     */
    public static String filterJsonChars(String sourceStr) {
        // Null returns an empty string, not null.
        if(null == sourceStr){
            SdkLog.info(TAG,"the input parameter of jsonCharFilter is null");
            return "";
        }
        SdkLog.info(TAG,"jsonCharFilter begin, sourceStr is "+sourceStr);
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < sourceStr.length(); i++) {
            char curChar = sourceStr.charAt(i);
            // Each listed character becomes a two-character backslash escape, e.g. a"b/c becomes
            // a\"b\/c. Other control characters and non-ASCII text pass through unchanged.
            switch (curChar) {
                case '"':
                    buf.append("\\\"");
                    break;
                case '\'':
                    buf.append("\\\'");
                    break;
                case '\\':
                    buf.append("\\\\");
                    break;
                case '/':
                    buf.append("\\/");
                    break;
                case '\b':
                    buf.append("\\b");
                    break;
                case '\f':
                    buf.append("\\f");
                    break;
                case '\n':
                    buf.append("\\n");
                    break;
                case '\r':
                    buf.append("\\r");
                    break;
                case '\t':
                    buf.append("\\t");
                    break;
                default:
                    buf.append(curChar);
                    break;
            }
        }
        String resultStr = buf.toString();
        SdkLog.info(TAG, "jsonCharFilter end, resultStr is " +resultStr);
        return resultStr;
    }


    /**
     * 格式化成相对时间 <br>
     * 例如： <br>
     * "刚刚" <br>
     * "X分钟前" <br>
     * "X小时前" <br>
     * "昨天" <br>
     * "xxxx-xx-xx" <br>
     */
    public static String formatRelativeTime(long time) {
        // Non-positive timestamps are treated as unset and produce an empty string.
        if (time <= 0) {
            return "";
        }
        long intervalTime = System.currentTimeMillis() - time;

        // A future time makes the interval negative and also lands here. With 150000 ms, integer
        // division in the next branch gives "2分钟前"; with 7200000 ms the hour branch gives "2小时前".
        if (intervalTime < ONE_MINUTE_MILLIS) {
            return "刚刚";
        } else if (intervalTime < ONE_HOUR_MILLIS) {
            long minutes = intervalTime / ONE_MINUTE_MILLIS;
            return minutes + "分钟前";
        } else if (intervalTime <= ONE_DAY_MILLIS) {
            long hours = intervalTime / ONE_HOUR_MILLIS;
            return hours + "小时前";
        } else {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

            // 今天零点时间
            long todayZeroTime = calendar.getTimeInMillis();

            calendar = new GregorianCalendar();
            // Subtracting one from DAY_OF_MONTH relies on the default lenient calendar to roll
            // back across month and year starts, e.g. March 1 becomes the last day of February.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);

            // 昨天零点时间
            long yesterdayZeroTime = calendar.getTimeInMillis();

            // A time more than 24 hours old can still fall in yesterday's window, e.g. 23:00
            // yesterday seen at 23:30 today yields "昨天". Anything before yesterday's midnight is
            // formatted as yyyy-MM-dd and passed to formatFriendlyDate.
            if (todayZeroTime > time && time >= yesterdayZeroTime) {
                // 昨天
                return "昨天";
            } else {
                // 其它时间
                String dateString = DateTimeUtils.formatDate(time, "yyyy-MM-dd");
                return DateTimeUtils.formatFriendlyDate(dateString);
            }
        }
    }


    /**
     * 将大于9999的数字转化成“万”的形式
     */
    public static String formatCount(int count) {
        // Counts up to 9999, negatives included, are returned as they are. 12345 becomes 1.2345,
        // and the #.# pattern renders it as "1.2万"; 10000 gives "1万" because #.# drops a zero
        // fraction.
        if (count <= 9999) {
            return String.valueOf(count);
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            double countInWan = count / 10000.0;
            return df.format(countInWan) + "万";
        }
    }

    /**
     * 当前是否是响铃模式
     *
     * @return true：响铃模式；false：非响铃模式
     */
    public static boolean isRingerNormal(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context
                .AUDIO_SERVICE);
        // Only RINGER_MODE_NORMAL counts; silent and vibrate modes both yield false.
        boolean ringerNormal = am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        SdkLog.debug(TAG, "isRingNormalMode() | " + ringerNormal);
        return ringerNormal;
    }

    /**
     * 打开assets目录下的铃声文件（不进行播放）
     */
    public static void playNoticeRing(Context context, String ringPath) {
        SdkLog.debug(TAG, "playNoticeRing(), ringPath=" + ringPath);
        try {
            // This only opens a descriptor for the asset and discards it, so nothing is played. A
            // missing asset just logs the IOException.
            context.getAssets().openFd(ringPath);
        } catch (IOException e) {
            SdkLog.debugWithThrowable(TAG, "playAssetRing()| error happened", e);
        }
    }

    /**
     * 从一段话内提取标题，用于文章导入后生成标题
     */
    public static String extractTitle(String question) {
        // Empty input, or text with nothing the patterns below can match, falls back to the
        // default title "文章".
        if (StringUtils2.isEmpty(question)) {
            return "文章";
        }
        String resultTitle = "";
        String questionH = question;
        String patternStr;
        //找到第一个有意义的字符。
        patternStr = "[\\u0021-\\u007E\\u2E80-\\uFE4F]";
        // Matches the first printable ASCII character (! to ~) or a character in the U+2E80 to
        // U+FE4F range, and drops everything before it, such as leading ASCII spaces.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(questionH);
        if (matcher.find()) {
            questionH = questionH.substring(questionH.indexOf(matcher.group()));
        }
        //从段头取到第一个标点或换行为止。
        patternStr = "^[^，,。\"“！\\!\\?？\\r\\n]+";
        // Takes the longest leading run free of Chinese or ASCII commas, full stops, straight or
        // left double quotes, exclamation or question marks, and line breaks; for "你好，世界" this
        // returns "你好".
        pattern = Pattern.compile(patternStr);
        matcher = pattern.matcher(questionH);

        if (matcher.find()) {
            resultTitle = matcher.group(0);
        } else {
            //否则取第一行的全部文字。
            patternStr = "^[^\\r\\n]+";
            // Reached when the text starts with one of those marks. For "“标题”\n正文" the first line
            // "“标题”" is returned; text starting with a line break falls to "文章".
            pattern = Pattern.compile(patternStr);
            matcher = pattern.matcher(questionH);
            if (matcher.find())
                resultTitle = matcher.group(0);
            else
                resultTitle = "文章";
        }
        return resultTitle;
    }

    /**
     * 浮点数转化成整数并转化成字符串
     */
    public static String formatFloatAsInt(float value) {
        // The cast truncates toward zero, so 2.9f gives "2", -2.9f gives "-2", and NaN gives "0".
        return String.valueOf((int) value);
    }

    /**
     * 格式化文件尺寸
     */
    public static String formatFileSize(long size) {
        // Picks the largest unit whose value is at least 1, in steps of 1024. 1536 bytes gives 1.5
        // passed to NumberUtils.formatDouble plus "K", while sizes under 1024 stay in bytes, e.g.
        // "512B".
        double tempInKb = size / 1024.0;
        double tempInMb = tempInKb / 1024.0;
        double tempInGb = tempInMb / 1024.0;

        if (tempInGb >= 1) {
            return NumberUtils.formatDouble(tempInGb) + "G";
        } else if (tempInMb >= 1) {
            return NumberUtils.formatDouble(tempInMb) + "M";
        } else if (tempInKb >= 1) {
            return NumberUtils.formatDouble(tempInKb) + "K";
        } else {
            return size + "B";
        }
    }

    /**
     * 获取资源URI。
     * <br/>格式：{@code android.resource://PACKAGE_NAME/TYPE_NAME/ENTRY_NAME}
     *
     * @return 资源URI
     */
    public static String getResourceUri(Context context, int resId) {
        // A null context returns null. An unknown resId makes the Resources lookups throw
        // Resources.NotFoundException.
        if (context == null) {
            return null;
        }

        Resources res = context.getResources();
        String entryName = res.getResourceEntryName(resId);
        String typeName = res.getResourceTypeName(resId);
        StringBuilder builder = new StringBuilder();
        builder.append("android.resource://").append(context.getPackageName());
        builder.append("/").append(typeName);
        builder.append("/").append(entryName);
        return builder.toString();
    }
}
