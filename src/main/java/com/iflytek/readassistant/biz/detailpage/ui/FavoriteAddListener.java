/*
 * Save callback for adding the page's article to favorites. A non-null saved item counts as
 * success: the callback requests the favorite-limit dialog, refreshes the favorite button and
 * posts an ArticleHomeRoute event on the article bus. A null item and the failure callback both
 * show the same failure toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Activity;

import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleHomeRoute;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 添加收藏回调
 */
class FavoriteAddListener implements DocumentHandler.SaveCallback {

    final BrowserActivity activity;

    FavoriteAddListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentItem documentItem) {
        // 添加成功
        if (documentItem != null) {
            // 限制提示弹窗
            ReadContentHelper.showFavoriteLimitDialog((Activity) activity, null);
            activity.refreshFavoriteButton();
            // The event is posted only after a save that returned an item.
            EventBusManager.getEventBus(EventBusType.ARTICLE)
                    .post(new ArticleHomeRoute());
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
