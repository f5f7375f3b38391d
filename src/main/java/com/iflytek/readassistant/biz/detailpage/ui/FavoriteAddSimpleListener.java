/*
 * Save callback like FavoriteAddListener but without the limit dialog. A non-null saved item
 * refreshes the favorite button, posts an ArticleHomeRoute event on the article bus and shows the
 * added-to-list toast. A null item and the failure callback both show the failure toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleHomeRoute;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.ToastUtils;

class FavoriteAddSimpleListener implements DocumentHandler.SaveCallback {

    final BrowserActivity activity;

    FavoriteAddSimpleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentItem documentItem) {
        // 添加成功
        if (documentItem != null) {
            // A null item passed to onSuccess is treated as a failed save.
            activity.refreshFavoriteButton();
            EventBusManager.getEventBus(EventBusType.ARTICLE)
                    .post(new ArticleHomeRoute());
            // 提示成功
            SubscribeUtils.showAddToListToast(activity);
        } else {
            // 添加失败
            ToastUtils.showToast(activity, "加入收藏失败");
        }
    }

    @Override
    public void onFailure(DocumentItem documentItem) {
        // 添加失败
        ToastUtils.showToast(activity, "加入收藏失败");
    }
}
