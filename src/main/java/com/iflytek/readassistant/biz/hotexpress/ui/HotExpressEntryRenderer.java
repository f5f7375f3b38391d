/*
 * Contract for a list renderer of hot express entry cards, tied to a HotExpressThemeActions
 * presenter: callers create item views with createView, check recycled views with acceptsView
 * before calling bindView, and push theme playback state with setPlayState.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressThemeActions;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

public interface HotExpressEntryRenderer extends MvpView<HotExpressThemeActions, Void> {

    /**
     * 新建视图
     */
    public View createView(Context context);
    
    /**
     * 绑定数据与UI
     */
    public void bindView(Context context, View itemView, CardsInfo groupData, int itemPosition);
    
    /**
     * 是否接受itemView
     */
    public boolean acceptsView(View itemView);
    
    /**
     * 设置专题播放状态
     */
    public void setPlayState(int playState);
}
