/*
 * Opens the search screen from the document tab's search button, passing SearchContentType.article
 * and SearchType.document as extras, then records a statistics event.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.search.model.SearchType;

/**
 * 点击搜索框
 */
class SearchClickListener implements View.OnClickListener {

    final DocumentMainFragment fragment;

    SearchClickListener(DocumentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view id are ignored, so reusing this listener elsewhere does
        // nothing.
        if (id == R.id.document_search_btn) {
            // 打开文档搜索界面
            Bundle arguments = new Bundle();
            arguments.putSerializable("EXTRA_SEARCH_TYPE", SearchContentType.article);
            arguments.putSerializable("EXTRA_SEARCH_ENTRY", SearchType.document);
            AndroidUtil.gotoActivity(fragment.getContext(), SearchActivity.class, arguments);

            DataStatisticsHelper.recordOpEvent("FT01042");
        }
    }

}
