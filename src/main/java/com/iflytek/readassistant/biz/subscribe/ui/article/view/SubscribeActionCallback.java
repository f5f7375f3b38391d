/*
 * Toggles whether an article card is in the user's document list once onLoggedIn fires: it removes
 * an existing document, or adds the article by building metadata and handing it to the adapter's
 * playDocument. Each branch updates the card's add-to-list button, posts an event so other screens
 * refresh, and shows a toast.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleHomeRoute;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.CommonArticleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class SubscribeActionCallback implements LoginHelper.LoggedInCallback {
    final ArticleContentAdapter adapter;
    final CardsInfo cardsInfo;
    /**
     * Card view whose add-to-list button shows the new state.
     */
    final CommonArticleView articleView;
    /**
     * Article used to build the metadata and choose the source when adding.
     */
    final ArticleInfo articleInfo;

    SubscribeActionCallback(ArticleContentAdapter adapter, CardsInfo cardsInfo,
                            CommonArticleView articleView, ArticleInfo articleInfo){
        this.adapter = adapter;
        this.cardsInfo = cardsInfo;
        this.articleView = articleView;
        this.articleInfo = articleInfo;
    }

    @Override
    public void onLoggedIn() {
        //若收藏列表已有数据，则取消该条收藏状态
        DocumentItem documentItem = adapter.getDocumentItem(cardsInfo);
        // The adapter looks up a saved document for this card; a non-null result means the card is
        // already listed.
        if (documentItem != null) {
            // Removal is followed by a refresh event on the DOCUMENT bus so list screens reload.
            DocumentListController.getInstance().removeItem(documentItem);
            EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new EventDocumentRefresh());
            //刷新收藏状态
            articleView.refreshAddListBtnState(false);
            //展示提示语
            SubscribeUtils.showRemoveFromListToast(adapter.context);
        } else {
            // The button is set before the add starts, so the card shows the added state before
            // playDocument runs.
            articleView.refreshAddListBtnState(true);

            //收藏云端资讯
            ArticleSource articleSource = adapter.getContentType(articleInfo);
            adapter.playDocument(MetaDataUtils.createMetaData(articleInfo), articleSource);
            EventBusManager.getEventBus(EventBusType.ARTICLE).post(new ArticleHomeRoute());
            SubscribeUtils.showAddToListToast(adapter.context);
        }
    }
}
