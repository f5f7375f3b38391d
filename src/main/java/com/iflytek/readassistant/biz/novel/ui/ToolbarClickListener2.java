/*
 * Single click handler for the local document scan screen's toolbar. Its buttons add the selected
 * files to the shelf, search by file name, stop the running scan, toggle select all, and rescan.
 * It reads and writes the fragment's shared selection state, checkedCount and enabled. After
 * changing that state it refreshes the add button text so the label matches the count.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.util.StringUtils2;

class ToolbarClickListener2 implements View.OnClickListener {
    final LocalDocumentScanFragment fragment;

    ToolbarClickListener2(LocalDocumentScanFragment localDocumentScanFragment) {
        fragment = localDocumentScanFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // 本地文档-扫描结果-立刻添加按钮
                DataStatisticsHelper.recordOpEvent("FT14016");
                fragment.addSelectedToShelf();
                break;
            case R.id.btn_search:
                String searchKey = fragment.searchBox.getOnlyInputText();
                // An empty key shows a toast and returns before any search or statistics event.
                if (StringUtils2.isEmpty(searchKey)) {
                    fragment.showToast("请输入文件名");
                    return;
                }
                // 设置输入框中的文字为去除空格后的内容
                fragment.searchBox.setInputText(searchKey);
                fragment.searchBox.switchFocus(false);
                // The statistics event below is recorded only after the search has been started
                // with the same key.
                fragment.searchDocuments(searchKey);

                // 本地文档-搜索按钮点击
                DataStatisticsHelper.recordHtEventWithParams(
                        "FT14027",
                        EventExtraBuilder.create().setExtra("d_key", searchKey).getExtraMap()
                );
                break;
            case R.id.scan_pause_btn:
                fragment.scanTask.cancel();
                break;
            // enabled true means the next click selects all. d_state is recorded before the flip:
            // "0" when selecting all and "1" when deselecting all.
            case R.id.tv_choose:
                // 本地文档-扫描结果-全选/全不选
                DataStatisticsHelper.recordOpEventWithBuilder(
                        "FT14025",
                        EventExtraBuilder.create().setExtra("d_state", fragment.enabled ? "0" : "1")
                );

                // 全选
                if (fragment.enabled) {
                    fragment.adapter.selectAll();
                    fragment.chooseText.setText("全不选");
                } else {
                    fragment.adapter.deselectAll();
                    fragment.chooseText.setText("全选");
                }
                // 切换全|全不选
                fragment.enabled = !fragment.enabled;
                fragment.updateAddButtonText();
                break;
            case R.id.tv_scan_all:
                // 立刻添加按钮重置
                fragment.checkedCount = 0;
                // 更新按钮文字
                fragment.updateAddButtonText();
                // A rescan starts with no checked items and with select all armed, matching the
                // reset count and the 全选 label.
                fragment.enabled = true;
                fragment.chooseText.setText("全选");
                // 搜索文档面板
                fragment.startScan(true);

                // 本地文档-重新搜索按钮点击
                String userSearchKey = fragment.searchBox.getOnlyInputText();
                // The event records whatever text is in the search box at this moment, which may
                // be empty.
                DataStatisticsHelper.recordHtEventWithParams(
                        "FT14024",
                        EventExtraBuilder.create().setExtra("d_key", userSearchKey).getExtraMap()
                );
                break;
            default:
                break;
        }
    }
}
