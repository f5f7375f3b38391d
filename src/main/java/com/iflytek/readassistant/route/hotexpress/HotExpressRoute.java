/*
 * Declares the hot-news entry: callers create the entry view, can test any view for it with
 * isHotExpressEntryView, and pass it to refreshData to update it.
 */
package com.iflytek.readassistant.route.hotexpress;

import android.content.Context;
import android.view.View;

/**
 * 热点页相关接口
 *
 */
public interface HotExpressRoute {

    public void init();

    /**
     * 刷新热点数据
     */
    public void refreshData(Context context, View hotExpressEntryView);

    /**
     * @return 生成热点入口View
     */
    public View createHotExpressEntryView(Context context);

    /**
     * 判断view是否是热点入口view
     * @param view
     * @return
     */
    public boolean isHotExpressEntryView(View view);
}
