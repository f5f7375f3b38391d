/*
 * Handles a tap on a novel search result row. It logs a search-result click event with the card's
 * position, id and search context, then opens the novel detail screen for the card's first novel
 * item and logs a second event. It reads the adapter's context at click time, so the adapter must
 * not have been cleared yet.
 */
package com.iflytek.readassistant.biz.search.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.biz.search.helper.SearchTypeStore;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.Map;

class NovelClickListener implements View.OnClickListener {
    final IndexedValue<CardsInfo> item;
    final NovelContentAdapter adapter;

    NovelClickListener(NovelContentAdapter adapter, IndexedValue<CardsInfo> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CardsInfo cardInfo = item.content;
        NovelItem novelItem = cardInfo.getFirstNovelItem();
        // The first novel item must not be null, because its id is read without a check. When the
        // item converts to server info, that info's id replaces it.
        String novelId = novelItem.getNovelId();
        ServerNovelInfo novelInfo = NovelUtils.toNovel(cardInfo.getFirstNovelItem());
        if (novelInfo != null)
            novelId = novelInfo.getNovelId();

        // The extras hold only strings, so the sort and page numbers are turned into text. The
        // search type is read from the shared SearchTypeStore at click time.
        Map extraMap = EventExtraBuilder.create()
                .setExtra("d_sortno", cardInfo.getSortNum() + "")
                .setExtra("d_pageno", cardInfo.getPageNum() + "")
                .setExtra("d_textno", novelId)
                .setExtra("d_resultfrom", "0")
                .setExtra("i_ssid", cardInfo.getIsid())
                .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                .setExtra("d_viewtype", "3")
                .setExtra("d_stype", cardInfo.getSearchType()).getExtraMap();

        DataStatisticsHelper.recordHtEventWithParams("SS01001",
                (Map<String, String>) extraMap);

        Bundle bundle = new Bundle();
        // The detail screen receives the same first novel item, serialized into the bundle.
        bundle.putSerializable("EXTRA_NOVEL_ITEM", item.content.getFirstNovelItem());
        AndroidUtil.gotoActivity(adapter.context, NovelDetailActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT14003");
    }
}
