package com.iflytek.readassistant.biz.novel.model.chapter;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

/**
 * txt数据处理器
 */
public final class TxtDataHelper {
    private static final String TAG = "TxtDataHelper";
    private static final String TXT_CACHE_DIR = "cached_txt";
    /**
     * Application context, captured once when the class loads.
     */
    private static Context mContext = ReadAssistantApp.getAppContext();
    public static final String TXT_SAVE_CHARSET = "UTF-8";//txt文档存储使用的编码
    private static String mTxtCachePath;

    /**
     * 取得Txt文档缓存目录
     */
    public static String getTxtCachePath() {
        // The path is rebuilt on every call, and the directory is created when missing.
        mTxtCachePath = FileUtils.getFilesDir(mContext).getPath() + File.separator + TXT_CACHE_DIR;
        File tDir = new File(mTxtCachePath);
        if (!tDir.exists()) {
            tDir.mkdirs();
        }
        return mTxtCachePath;
    }

    /**
     * 获取TextView 文本指定偏移量的行区间
     * @param offSetStart 偏移量起点
     * @param offSetEnd  偏移量终点
     * @return [startLine, endLine, startLineT, endLineT]其中 startLine为起始行,  endLine 为终止行,
     *                                                     startLineT为起始行行头(top)的坐标  endLineT为终止行底部的坐标(bottom).
     */
    public static  int[] getTextLineRange(TextView textView, int offSetStart, int offSetEnd) {
        // getLayout() is null until the TextView has been laid out.
        if(textView == null || textView.getLayout() == null) {
            return null;
        }
        String text = textView.getText().toString();
        // offSetEnd must be below the text length; offSetStart > offSetEnd is not checked.
        if(offSetStart < 0 || offSetEnd >= text.length()) {
            return null;
        }

        Layout tTvLayoutTxtChapter = textView.getLayout();
        int tLineCount = tTvLayoutTxtChapter.getLineCount();

        //定位起止偏移量分别位于哪一行
        boolean tIsFindStartLine = false;
        boolean tIsFindEndLine = false;
        int tStartLine = 0;
        int tEndLine = 0;
        int tStartLineT = 0;
        int tEndLineB = 0;
        for (int ti = 0; ti < tLineCount; ti++) {
            int tLineStarOffset = tTvLayoutTxtChapter.getLineStart(ti);
            int tLineEndOffset = tTvLayoutTxtChapter.getLineEnd(ti);
            // The start offset is tested against the exclusive line end; the end offset is tested
            // inclusively, so an end offset equal to a line's end, which is also the next line's
            // start, matches the earlier line because the first match wins.
            if (!tIsFindStartLine
                    && offSetStart >= tLineStarOffset && offSetStart < tLineEndOffset) {

                tStartLineT = tTvLayoutTxtChapter.getLineTop(ti);
                tStartLine = ti;
                tIsFindStartLine = true;
            }
            if (!tIsFindEndLine
                    && offSetEnd >= tLineStarOffset && offSetEnd <= tLineEndOffset){
                tEndLineB = tTvLayoutTxtChapter.getLineBottom(ti);
                tEndLine = ti;
                tIsFindEndLine = true;
            }

            if(tIsFindStartLine && tIsFindEndLine) {
                break;
            }
        }
        // Lines not found stay 0; the last two values are pixel coordinates taken from the Layout.
        return new int[]{tStartLine, tEndLine, tStartLineT, tEndLineB};
    }
}
