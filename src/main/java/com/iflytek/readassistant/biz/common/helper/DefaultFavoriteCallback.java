/*
 * Fallback SaveCallback that ReadContentHelper and WebAnalysisCallback use when a no-play save
 * gets no listener. It ignores the item and only shows a success or failure toast through the
 * application context, so it needs no Activity.
 */
package com.iflytek.readassistant.biz.common.helper;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.ToastUtils;

final class DefaultFavoriteCallback implements DocumentHandler.SaveCallback {
    @Override
    public void onSuccess(DocumentItem item) {
        ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(), "已加入听单", true);
    }

    @Override
    public void onFailure(DocumentItem item) {
        ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(),
                "加入失败，请重试！", true);
    }
}
