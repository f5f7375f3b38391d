/*
 * Click handler shared by every title row. It marks the clicked category as chosen in the
 * adapter's data, redraws the list, stores the category id as the selected filter, then forwards
 * the title to the adapter's selection listener if one is set. A null title is logged and ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.ys.core.log.SdkLog;

class AdapterItemClickListener implements DocumentTitleItemView.OnTitleClickListener {

    final DocumentTitleAdapter adapter;

    AdapterItemClickListener(DocumentTitleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTitleClick(DocumentTitleInfo documentTitleInfo) {
        if (documentTitleInfo == null) {
            SdkLog.debug("DocumentTitleAdapter", "onClickItem() | documentTitleInfo is null");
            return;
        }
        adapter.setCurrentChooseDocumentTitleInfo(documentTitleInfo.getCategoryId());

        adapter.notifyDataSetChanged();

        // 记录选中的文集ID
        DocumentFilterManager.getInstance().setSelectedCategory(documentTitleInfo.getCategoryId());
        if (adapter.listener != null) {
            adapter.listener.onTitleSelected(documentTitleInfo);
        }
    }
}
