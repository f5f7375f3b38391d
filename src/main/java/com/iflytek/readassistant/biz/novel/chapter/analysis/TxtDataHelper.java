/*
 * Shared data for TXT parsing: the encoding name, a cache directory under the app cache dir, and a
 * helper that maps a character range in a laid-out TextView to its line numbers and pixel bounds.
 * The application context is read once when the class loads.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

/**
 * TXT解析中，使用的相关数据。
 */
public final class TxtDataHelper {

    private static final String TAG = "TxtDataHelper";

    private static final String CACHE_DIR_NAME = "cached_txt";

    public static final String ENCODING = "UTF-8";

    private static Context context;

    private static String cachePath;

    static {
        context = ReadAssistantApp.getAppContext();
    }

    /**
     * 获取数据的缓存地址。
     */
    public static String getCacheDir() {
        // The path is recomputed and created if absent on each call, and stored in cachePath.
        cachePath = FileUtils.getCacheDir(context).getPath() + File.separator + CACHE_DIR_NAME;
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    /**
     * 通过从偏移量获取中计算获取所在行范围。
     * @param view
     * @param start    开始偏移
     * @param end    结束偏移
     *
     * @return 所占行范围:[0]:开始行；[1]:结束行；[2]:开始画图位置；[3]:结束画图位置
     */
    public static int[] getLineBounds(TextView view, int start, int end) {
        if (view == null || view.getLayout() == null) {
            return null;
        }
        String text = view.getText().toString();
        if (start < 0 || end >= text.length()) {
            return null;
        }
        Layout layout = view.getLayout();
        int lineCount = layout.getLineCount();

        int bt = 0;// 开始行
        int et = 0;// 结束行
        int sy = 0;// 开始Y坐标
        int ey = 0;// 结束Y坐标

        boolean found = false;
        boolean e_found = false;
        for (int i = 0; i < lineCount; ++i) {
            int ltext_start = layout.getLineStart(i);
            int ltext_end = layout.getLineEnd(i);
            if (!found && (start >= ltext_start && start <= ltext_end)) {
                sy = layout.getLineTop(i);
                bt = i;
                found = true;
            }
            if (!e_found && (end >= ltext_start && end <= ltext_end)) {
                ey = layout.getLineBottom(i);
                et = i;
                e_found = true;
            }
            if (found && e_found) {
                break;
            }
        }

        return new int[]{bt, et, sy, ey};
    }
}
