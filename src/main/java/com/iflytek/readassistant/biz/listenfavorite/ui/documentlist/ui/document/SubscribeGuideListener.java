/*
 * Lets HomeArticlePresenter show, hide, query and upload through the subscription guide view of
 * its SubscribeFragment. It reads the fragment's guideView field on each call rather than keeping
 * its own reference.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticlePresenter;

class SubscribeGuideListener implements HomeArticlePresenter.ArticleRefreshCallback {
    final SubscribeFragment fragment;

    SubscribeGuideListener(SubscribeFragment subscribeFragment) {
        this.fragment = subscribeFragment;
    }

    @Override
    public void setGuideVisible(boolean show) {
        // Showing also calls loadData, so the guide reloads each time it is shown; hiding uses
        // GONE, so it takes no layout space.
        if (show) {
            fragment.guideView.setVisibility(View.VISIBLE);
            fragment.guideView.loadData();
        } else {
            fragment.guideView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isGuideVisible() {
        // False while the guide view is not bound.
        return fragment.guideView != null
                && fragment.guideView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean uploadSubscribesSilently() {
        // With no guide view there is nothing to upload, and false is returned.
        if (fragment.guideView == null) {
            return false;
        }
        return fragment.guideView.uploadUserSubscribeSilently();
    }
}
