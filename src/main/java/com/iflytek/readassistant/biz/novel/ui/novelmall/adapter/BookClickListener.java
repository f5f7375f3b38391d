/*
 * Opens the novel detail screen for a tapped book row.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;

class BookClickListener implements View.OnClickListener {
    final IndexedValue item;
    final NovelMallAdapter adapter;

    BookClickListener(NovelMallAdapter adapter, IndexedValue item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The row's content must be a CardsInfo. Its first novel item is passed to the detail
        // screen as the serializable extra under EXTRA_NOVEL_ITEM.
        bundle.putSerializable("EXTRA_NOVEL_ITEM", ((CardsInfo) item.content).getFirstNovelItem());

        AndroidUtil.gotoActivity(adapter.context, NovelDetailActivity.class, bundle);
    }
}
