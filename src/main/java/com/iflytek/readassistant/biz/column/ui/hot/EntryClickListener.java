/*
 * Handles taps on a theme entry. It opens ColumnHotThemeDetailActivity with the entry's ThemeInfo,
 * then records a user action and a statistics event that carries the theme's title and id.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class EntryClickListener implements View.OnClickListener {
    /**
     * Holds the view rather than its theme, so the theme is read at click time instead of when the
     * listener is built.
     */
    final ColumnHotThemeEntryView entryView;
    final Context context;

    EntryClickListener(ColumnHotThemeEntryView entryView, Context context) {
        this.entryView = entryView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Entries that refreshData never gave a theme ignore taps.
        if (entryView.themeInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // ColumnHotThemeDetailActivity.parseIntent reads the theme back under this same key, so
        // the two strings must match.
        bundle.putSerializable("EXTRA_THEME_INFO", entryView.themeInfo);

        AndroidUtil.gotoActivity(context,
                ColumnHotThemeDetailActivity.class,
                bundle);

        // 点击主题/专辑用户行为记录
        UserActionManager.getInstance()
                .recordClickThemeAction(entryView.themeInfo.getThemeId(), null);

        // 点击首页主题/专辑事件
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT16002",
                EventExtraBuilder.create()
                        .setExtra("d_title",
                                entryView.themeInfo.getTitle())
                        .setExtra("d_theme_id",
                                entryView.themeInfo.getThemeId()));
    }
}
