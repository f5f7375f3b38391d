/*
 * SaveCallback that ReadContentHelper passes when an edited or copied item over the length limit
 * is saved in truncated form. When the saved item is non-null and the context is an Activity, it
 * shows the limit dialog and posts a DocumentChangeEvent on the DOCUMENT bus. A null item or a
 * failure shows a toast instead.
 */
package com.iflytek.readassistant.biz.common.helper;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.ToastUtils;

final class FavoriteCallback implements DocumentHandler.SaveCallback {
    final Context context;

    FavoriteCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(DocumentItem item) {
        if (item != null) {
            // With a non-Activity context, a successful save shows nothing and posts nothing.
            if (context instanceof Activity) {
                ReadContentHelper.showFavoriteLimitDialog((Activity) context, null);

                //发送event
                DocumentChangeEvent event = new DocumentChangeEvent();
                event.setInitialized(false);
                EventBusManager.getEventBus(EventBusType.DOCUMENT).post(event);
            }
        } else {
            ToastUtils.showToast(context, "加入收藏失败");
        }
    }

    @Override
    public void onFailure(DocumentItem item) {
        ToastUtils.showToast(context, "加入收藏失败");
    }
}
