/*
 * Handles the two actions on the hot-express entry card. Both first clear the cached update count
 * and record an operation event. An item click opens HotExpressDetailActivity with the theme
 * passed in a Bundle. A play click gets the readable list from HotExpressReadableListHelper and
 * starts a HOT_EXPRESS_ALL broadcast from its first item.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressCacheHelper;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressReadableListHelper;
import com.iflytek.readassistant.biz.hotexpress.model.IHotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.hotexpress.ui.IHotExpressEntryView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.subentities.ThemeInfo;

import java.util.List;

public class HotExpressEntryPresenter
        extends BasePresenter<IHotExpressModel, IHotExpressEntryView> implements
        IHotExpressEntryPresenter {

    @Override
    public void handleItemClick(Context context, ThemeInfo themeInfo) {
        // 清空热点列表更新数量统计数据
        HotExpressCacheHelper.getInstance().clearUpdateCount();
        // 记录点击事件
        DataStatisticsHelper.recordOpEvent("FT03041");
        Bundle bundle = new Bundle();
        // The theme travels as a Serializable under this key, so the detail screen must read the
        // same key to get it back.
        bundle.putSerializable("EXTRA_THEME_INFO", themeInfo);
        ActivityUtil.gotoActivity(context, HotExpressDetailActivity.class, bundle);
    }

    @Override
    public void handlePlayClick(ThemeInfo themeInfo) {
        // 清空热点列表更新数量统计数据
        HotExpressCacheHelper.getInstance().clearUpdateCount();
        DataStatisticsHelper.recordOpEvent("FT03046");

        // The themeInfo argument plays no part in building the list. A null or empty list shows a
        // play-failed toast and starts no broadcast. Otherwise playback starts at index 0.
        List<AbsReadable> linkedList = HotExpressReadableListHelper.getInstance().getReadableList(true);
        if (linkedList == null || linkedList.isEmpty()) {
            showToast("播放失败");
        } else {
            DocumentBroadcastControllerImpl.getInstance().broadcast(linkedList, 0, BroadcastType.HOT_EXPRESS_ALL);
        }
    }

}
