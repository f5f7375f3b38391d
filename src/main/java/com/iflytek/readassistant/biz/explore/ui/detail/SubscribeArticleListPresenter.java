/*
 * Extends the home article list presenter so the subscribe detail list starts with one extra item
 * that holds the subscribe info. That item is a single static IndexedValue shared by every
 * instance. refreshSubscribeInfo writes the given info into its CardsInfo as a one-element
 * subscribe list. Each content change moves the item back to index 0. load and selectCategory only
 * delegate to the parent.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleListViewPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of display subscribe list articles
 */
public class SubscribeArticleListPresenter extends HomeArticleListViewPresenter {

    private static final String TAG = "SubscribeArticleListViewPresenter";

    /**
     * List item holding the subscribe info, kept at the top of the list
     */
    private static IndexedValue<CardsInfo> sharedArticles = new IndexedValue<>(
            3, new CardsInfo());

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void selectCategory(ArticleSourceType category) {
        super.selectCategory(category);
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> contents, boolean needScrollToTop) {
        super.onContentChanged(contents, needScrollToTop);

        // Removing before inserting keeps exactly one copy of the header item after repeated
        // content changes, instead of stacking duplicates at the top.
        this.model.remove(sharedArticles);
        this.model.insertArray(0, new IndexedValue[]{sharedArticles});
    }


    /**
     * 刷新自媒体信息
     * @param subscribeInfo
     */
    public void refreshSubscribeInfo(SubscribeInfo subscribeInfo) {
        // Null info leaves the header's existing subscribe list unchanged.
        if (subscribeInfo == null) {
            SdkLog.debug(TAG, "refreshSubcribeInfoView() | subscribeInfo is null");
            return;
        }
        // A new one-element list replaces whatever subscribe list the shared header held before.
        List<SubscribeInfo> subscribeInfos = new ArrayList<>();
        subscribeInfos.add(subscribeInfo);
        if (sharedArticles != null && sharedArticles.content != null) {
            sharedArticles.content.setSubscribeList(subscribeInfos);
        }
    }

}
