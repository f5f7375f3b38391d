package com.iflytek.readassistant.biz.hotexpress.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.hotexpress.model.IHotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.ui.IHotExpressEntryView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

/**
 * 热点展现Presenter
 *
 */
public interface IHotExpressEntryPresenter extends
        IPresenter<IHotExpressModel, IHotExpressEntryView> {

    /**
     * 点击热点项时
     */
    void handleItemClick(Context context, ThemeInfo themeInfo);

    /**
     * 点击播放时
     */
    void handlePlayClick(ThemeInfo themeInfo);
}
