/*
 * Wraps one text file of newline-separated records and keeps a cached line count. appendLine,
 * readLines, deleteLines and clearFile take a shared lock, so the file and the count change
 * together. A count of 0 is treated as unknown and reloaded from disk. maxBytes and maxLines are
 * only stored and returned.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * 日志文件
 * 
 */
public class LogFile {
    private static final String TAG = "LogFile";

    private String filePath;

    private Object lock = new Object();

    /**
     * Cached number of lines. 0 means unknown, so appendLine and getLineCount count the file from
     * disk when they see it.
     */
    private int lineCount = 0;

    private long maxBytes;

    private int maxLines;

    protected static final String LINE_SEPARATOR = "\n";

    public LogFile(String filePath) {
        super();
        this.filePath = filePath;
    }

    /**
     * 在LOG文件末尾添加行
     * 
     * @param line
     * 
     * @return 文件行数
     */
    public int appendLine(String line) {
        // A null input is also ignored, and the current count is returned unchanged.
        if (line == null || line.length() <= 1) {
            // 太短了，不处理
            return lineCount;
        }
        boolean flag = false;
        int subLineCount = 0;

        synchronized (lock) {
            if (lineCount == 0) {
                // 首次使用
                lineCount = FileUtils.countLines(filePath);
            }
            // 按约定格式输出
            flag = FileUtils.writeFile(filePath, line + LINE_SEPARATOR, false);
            subLineCount = countLines(line);
            // The count grows only if the write reports success. A line with embedded newlines
            // adds one per line, so "a\nb" adds 2.
            if (flag) {
                lineCount += subLineCount;
            }
        }
        return lineCount;
    }

    /**
     * Counts a non-empty string as one line plus one for each newline after the first character.
     * For example, "a\nb" gives 2, "a\n" gives 2 and "" gives 0; a newline at index 0 is not
     * counted.
     */
    private static int countLines(String str) {
        int result = 0;
        if (str != null) {
            char chars[] = str.toCharArray();
            int length = str.length();
            if (length > 0) {
                result++;
            }
            for (int i = 1; i < str.length(); i++) {
                if (chars[i] == '\n') {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * 从开头读行
     * 
     * @return
     */
    public ArrayList<String> readLines(int lineNum) {
        synchronized (lock) {
            return readLinesFromFile(filePath, lineNum);
        }
    }

    /**
     * Reads the whole file into memory, decodes it as UTF-8, splits it on the separator and
     * returns at most lineNum leading lines. Returns an empty list for lineNum <= 0, for a missing
     * or empty file, or on an IOException. split drops trailing empty strings, so a final newline
     * adds no empty line.
     */
    public static ArrayList<String> readLinesFromFile(String filePath, int lineNum) {
        ArrayList<String> result = new ArrayList<String>();
        if (lineNum <= 0)
            return result;
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return result;
            }
            RandomAccessFile r = new RandomAccessFile(f, "r");
            int len = (int) r.length();
            if (len <= 0) {
                SdkLog.debug(TAG, "myReadLines file size == 0");
            }
            else {
                int nline = len;
                byte[] b = new byte[nline];
                r.read(b);
                String str = new String(b, "utf-8");
                String[] lines = str.split(LINE_SEPARATOR);
                for (int i = 0; i < lineNum && i < lines.length; i++) {
                    result.add(lines[i]);
                }
                SdkLog.debug(TAG, "myReadLines size＝" + len + " line=" + result.size());
            }
            r.close();
        }
        catch (IOException e) {
            SdkLog.debug(TAG, "readLines file failed. " + filePath);
        }
        return result;
    }

    /**
     * 删除前n行内容
     * 
     * @param lineNum 要删除的行数
     * @return 文件行数
     */
    public int deleteLines(int lineNum) {
        // Negative counts are ignored. The cached count is reloaded from disk only when FileUtils
        // reports that the deletion succeeded.
        if (lineNum < 0) {
            return lineCount;
        }

        synchronized (lock) {
            if (FileUtils.deleteLines(filePath, lineNum)) {
                lineCount = FileUtils.countLines(filePath);
            }
        }
        SdkLog.debug(TAG, "deleteLine(" + lineNum + ")" + filePath + " FILE_LINE=" + lineCount);
        return lineCount;
    }

    public void clearFile() {
        synchronized (lock) {
            FileUtils.writeFile(filePath, "", true);
            lineCount = FileUtils.countLines(filePath);
        }
        SdkLog.debug(TAG, "clear file:" + filePath + " FILE_LINE=" + lineCount);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public long getMaxBytes() {
        return maxBytes;
    }

    public void setMaxBytes(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /**
     * 获取文件行数
     * 
     * @return
     */
    public int getLineCount() {
        // A cached 0 counts as unknown, so an empty file is counted from disk on every call.
        if (lineCount == 0) {
            lineCount = FileUtils.countLines(filePath);
        }
        return lineCount;
    }
}
