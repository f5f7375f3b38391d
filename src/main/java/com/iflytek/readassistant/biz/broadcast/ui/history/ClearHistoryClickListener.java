package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ClearHistoryClickListener implements View.OnClickListener {
    final ReadHistoryActivity activity;
    ClearHistoryClickListener(ReadHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The sheet appears only when isHistoryEmpty() is false and cannot be dismissed without a
        // choice. The event is recorded on every tap either way.
        if (!ReadHistoryManager.getInstance().isHistoryEmpty()) {
            ActionSheetBuilder.create()
                    .setTitle("确定要清空最近播放的内容吗？")
                    .setCancelText("取消")
                    .setConfirmText("清空")
                    .setCancelable(false)
                    .setCallback(new ClearHistoryCallback(this)).show(activity);
        }
        DataStatisticsHelper
                .recordOpEvent("FT01006");
    }
}
