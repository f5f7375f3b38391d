/*
 * Connects the presenter's refresh callback to the guide view held by the owning
 * WxSubscribeFragment. It keeps no state of its own and reads owner.guideView on every call.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.view.View;

class GuideViewAdapter implements HomeArticlePresenter.ArticleRefreshCallback {
    final WxSubscribeFragment owner;

    GuideViewAdapter(WxSubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void setGuideVisible(boolean visible) {
        if (visible) {
            owner.guideView.setVisibility(View.VISIBLE);
            owner.guideView.loadData();
        } else {
            owner.guideView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isGuideVisible() {
        // A missing guide view counts as hidden. The upload method likewise returns false without
        // trying anything when the guide view is absent.
        if (owner.guideView == null) {
            return false;
        } else {
            return owner.guideView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public boolean uploadSubscribesSilently() {
        if (owner.guideView == null) {
            return false;
        } else {
            return owner.guideView.uploadUserSubscribeSilently();
        }
    }
}
