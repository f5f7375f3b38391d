/*
 * Adapts the search adapter's NovelSelectListener callback for SearchLocalNovelActivity and keeps
 * a reference to that activity.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import com.iflytek.readassistant.route.common.entities.NovelItem;

class ActivityNovelSelectListener implements LocalNovelSearchAdapter.NovelSelectListener {
    final SearchLocalNovelActivity activity;

    ActivityNovelSelectListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNovelSelected(NovelItem item) {

    }
}
