/*
 * Handles clicks on a search item's root view. A local search result goes to the adapter's
 * chapter-resolving handler; any other result type opens the novel detail screen with the item in
 * its extras. After either path, the adapter's optional selection listener is notified.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.adapter.OnItemClickListener;

class NovelItemClickListener implements OnItemClickListener<NovelItem> {
    final LocalNovelSearchAdapter adapter;

    NovelItemClickListener(LocalNovelSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int section, int pos, View view, NovelItem item, int viewType) {
        // viewType is compared with the root view id; clicks reported with any other value are
        // ignored.
        if (viewType == R.id.local_novel_search_item_root) {
            if (item == null) {
                return;
            }

            if (adapter.searchType == LocalNovelSearchAdapter.SearchResultType.LOCAL_NOVEL_SEARCH_RESULT) {
                adapter.handleItemClick(item);
            } else {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_NOVEL_ITEM", item);
                AndroidUtil.gotoActivity(adapter.context, NovelDetailActivity.class, bundle);
            }

            // The selection listener runs after navigation or analysis has started, and only if
            // one was set.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onNovelSelected(item);
            }
        }
    }
}
