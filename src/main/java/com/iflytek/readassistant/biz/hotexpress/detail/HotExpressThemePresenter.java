/*
 * Implements the theme entry actions. Both actions first reset the hot-express cache's update
 * count and record a statistics event. openDetail passes the theme to the detail activity inside a
 * bundle. playTheme hands the current readable list to the document manager, or shows an error
 * when the list is null or empty.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressCache;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressReadableList;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryRenderer;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

import java.util.List;

/**
 * 热点速递主题
 */
public class HotExpressThemePresenter extends
        BasePresenter<HotExpressModel, HotExpressEntryRenderer> implements
        HotExpressThemeActions {
    @Override
    public void openDetail(Context context, ThemeInfo themeInfo) {
        HotExpressCache.getInstance().resetUpdateCount();
        DataStatisticsHelper.recordOpEvent("FT03041");
        Bundle bundle = new Bundle();
        // The theme travels as a Serializable extra under this key, so the receiving activity has
        // to read the same key.
        bundle.putSerializable("EXTRA_THEME_INFO",
                themeInfo);
        AndroidUtil.gotoActivity(context, HotExpressDetailActivity.class,
                bundle);
    }

    @Override
    public void playTheme(ThemeInfo themeInfo) {
        HotExpressCache.getInstance().resetUpdateCount();
        DataStatisticsHelper.recordOpEvent("FT03046");
        // The true flag is passed as is to getReadableList; a null result is handled the same way
        // as an empty one below.
        List<Readable> newsList = HotExpressReadableList.getInstance()
                .getReadableList(true);
        // 没有可播放的数据时提示失败
        if (newsList == null || newsList.isEmpty()) {
            showError("\u64ad\u653e\u5931\u8d25");
        } else {
            // Playback starts at the first readable, under the all-hot-express document type.
            DocumentManager.getInstance().play(newsList, 0,
                    DocumentType.HOT_EXPRESS_ALL);
        }
    }
}
