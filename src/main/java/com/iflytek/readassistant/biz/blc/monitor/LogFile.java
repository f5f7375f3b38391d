/*
 * Wraps a text file that holds one item per line and offers append, reading from the start,
 * deletion and clearing. It caches the line count in mFileLine and refreshes it from FileUtils
 * whenever it is 0, and after a delete or clear. Writes and getLines run under mFileLock.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * 处理日志文件的通用类
 */
public class LogFile {

    private static final String TAG = "LogFile";

    protected static final String ITEM_SPLIT = "\n";

    /**
     * 日志文件路径
     */
    private String mFileName;

    /**
     * 关于文件操作的互斥锁，避免冲突
     */
    private Object mFileLock = new Object();

    /**
     * 日志文件行数，使用日志文件前，必须保证该值是有效的，否则会造成文件行数统计不正确或异常，
     * 该变量使用前必须初始化
     */
    private int mFileLine = 0;

    private long mUploadId;

    private int mUploadCount;

    /**
     * 初始化日志文件
     * 
     * @param fileName
     *            日志文件名
     */
    public LogFile(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * 追加新的一行内容
     */
    public int appendLine(String content) {
        // Content shorter than two characters is dropped without writing, and the cached line
        // count is returned unchanged.
        if (content == null || content.length() <= 1) {
            return mFileLine;
        }
        synchronized (mFileLock) {
            // A count of 0 means not yet loaded, so it is read from the file before adding.
            if (mFileLine == 0) {
                mFileLine = FileUtils.getFileLineCount(mFileName);
            }
            if (FileUtils.appendLine(mFileName, content + ITEM_SPLIT, false)) {
                // The count grows by the number of lines in content, not by one, so text with
                // embedded newlines keeps the total in step with the file.
                mFileLine += getStringLineCount(content);
            }
        }
        return mFileLine;
    }

    /**
     * Counts a non-empty string as one line plus one per newline after the first character. For
     * example, a\nb gives 2 and an empty string gives 0.
     */
    private static int getStringLineCount(String content) {
        int cnt = 0;
        if (content != null) {
            char[] chars = content.toCharArray();
            int i = 0;
            if (content.length() > 0) {
                cnt = 1;
            }
            while (++i < content.length()) {
                if (chars[i] == '\n') {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * 读取日志前若干行或全部内容
     * 
     * @param lineNum
     *            需要获取的行数
     */
    public ArrayList<String> getLines(int lineNum) {
        synchronized (mFileLock) {
            return myReadLines(mFileName, lineNum);
        }
    }

    /**
     * Reads the whole file into memory, decodes it as UTF-8, splits it on newlines and returns at
     * most lineNum entries from the start. A missing file, an empty file, lineNum <= 0 or a read
     * error each return an empty list. For example, content a\nb\nc\n with lineNum 2 yields [a,
     * b], since split drops the trailing empty entry.
     */
    public static ArrayList<String> myReadLines(String fileName, int lineNum) {
        ArrayList<String> list = new ArrayList<String>();
        RandomAccessFile raf;
        if (lineNum <= 0) {
            return list;
        }
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return list;
            }
            raf = new RandomAccessFile(file, "r");
            // 获取文件长度
            int fileLen = (int) raf.length();
            if (fileLen <= 0) {
                Logging.d(TAG, "myReadLines file size == 0");
                raf.close();
                return list;
            }
            byte[] fileBuf = new byte[fileLen];
            // 读文件内容到fileBuf
            raf.read(fileBuf);
            String fileInfo = new String(fileBuf,"utf-8");
            String[] content = fileInfo.split("\n");
            int i = 0;
            while (i < lineNum && i < content.length) {
                list.add(content[i++]);
            }
            Logging.d(TAG, "myReadLines size＝" + fileLen + " line=" + list.size());
            raf.close();
        } catch (IOException e) {
            Logging.d(TAG, "readLines file failed. " + fileName);
        }
        return list;
    }

    /**
     * 删除指定行数的内容
     */
    public int deleteLine(int lineNum) {
        // Negative counts are ignored. After a successful delete, the count is re-read from the
        // file rather than reduced by lineNum.
        if (lineNum < 0) {
            return mFileLine;
        }
        synchronized (mFileLock) {
            if (FileUtils.deleteLines(mFileName, lineNum)) {
                mFileLine = FileUtils.getFileLineCount(mFileName);
            }
        }
        Logging.d(TAG, "deleteLine(" + lineNum + ")" + mFileName + " FILE_LINE=" + mFileLine);
        return mFileLine;
    }

    /**
     * 清空日志文件
     */
    public void clear() {
        synchronized (mFileLock) {
            FileUtils.appendLine(mFileName, "", true);
            mFileLine = FileUtils.getFileLineCount(mFileName);
        }
        Logging.d(TAG, "clear file:" + mFileName + " FILE_LINE=" + mFileLine);
    }

    public int getUploadCount() {
        return mUploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.mUploadCount = uploadCount;
    }

    public long getUploadId() {
        return mUploadId;
    }

    public void setUploadId(long uploadId) {
        this.mUploadId = uploadId;
    }

    /**
     * Loads the count lazily when it is 0, and unlike the writing methods takes no lock.
     */
    public int getFileLineCount() {
        if (mFileLine == 0) {
            mFileLine = FileUtils.getFileLineCount(mFileName);
        }
        return mFileLine;
    }
}
