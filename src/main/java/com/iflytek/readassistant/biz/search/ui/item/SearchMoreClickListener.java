/*
 * Handles the "more" button of the local novel search view. It opens SearchLocalNovelActivity with
 * the current search keyword and records an operation statistics event.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.result.novel.SearchLocalNovelActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 本地小说搜索更多结果监听器
 */
class SearchMoreClickListener implements View.OnClickListener {

    final LocalNovelsSearchView searchView;

    SearchMoreClickListener(LocalNovelsSearchView view) {
        this.searchView = view;
    }

    @Override
    public void onClick(View v) {
        // Only a click on the more button's id opens the activity; clicks on any other view are
        // ignored.
        if (v.getId() == R.id.search_local_novel_more_btn) {
            Bundle bundle = new Bundle();
            // The keyword travels under "EXTRA_SEARCH_WORDS", so the opened activity has to read
            // that same key to get it.
            bundle.putString("EXTRA_SEARCH_WORDS", searchView.keyword);
            AndroidUtil.gotoActivity(searchView.getContext(), SearchLocalNovelActivity.class,
                    bundle);

            DataStatisticsHelper.recordOpEvent("FT14002");
        }
    }
}
