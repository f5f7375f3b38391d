/*
 * Handles taps on the left category list of SubscribeManageFragment. When the tapped row is a
 * CategoryItemView holding a category, it asks the fragment's presenter to show that category in
 * the right list, passing both the category id and the tapped position. It then records an event
 * with the category name.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 左侧分类列表点击监听
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeManageFragment fragment;

    ItemClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SdkLog.debug("SubscribeManageFragment", "onItemClick() | position = " + i);
        // Rows that are not CategoryItemView, or whose category is null, are ignored without any
        // logging.
        if (view instanceof CategoryItemView) {
            SubCategoryInfo info = ((CategoryItemView) view).getSubscribeInfo();
            if (info != null) {
                // 切换右侧公众号列表显示
                fragment.listController.refreshRightListView(info.getCategoryId(), i);

                DataStatisticsHelper.recordHtEventWithParams("FT24010",
                        EventExtraBuilder.create().setExtra("d_name", info.getName()).getExtraMap());

            }
        }
    }
}
