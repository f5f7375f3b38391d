/*
 * Declares the actions a hot-express theme entry can trigger, opening a theme's detail page and
 * playing a theme, on a presenter bound to the hot-express model and the entry renderer.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import android.content.Context;

import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryRenderer;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

public interface HotExpressThemeActions extends
        Presenter<HotExpressModel, HotExpressEntryRenderer> {
    /**
     * 打开主题
     */
    void openDetail(Context context, ThemeInfo themeInfo);

    /**
     * 播放主题
     */
    void playTheme(ThemeInfo themeInfo);
}
