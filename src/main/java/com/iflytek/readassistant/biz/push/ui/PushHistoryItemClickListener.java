/*
 * Click handler for one push history row. It records an FT04008 statistics event with the message
 * id, then runs the message's action with "push_history" as both source arguments. The item is
 * stored as a raw IndexedValue, and its content is cast to PushMessageInfo on each click.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.store.value.IndexedValue;

class PushHistoryItemClickListener implements View.OnClickListener {
    final PushHistoryAdapter adapter;
    final IndexedValue item;

    PushHistoryItemClickListener(PushHistoryAdapter pushHistoryAdapter,
                                 IndexedValue indexedValue) {
        adapter = pushHistoryAdapter;
        item = indexedValue;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEventWithBuilder("FT04008", EventExtraBuilder.create()
                .setExtra("d_msgid", ((PushMessageInfo)item.content).getMsgId()));
        ActionUtils.executeAction(((PushMessageInfo)item.content).getActionInfo(), "push_history",
                "push_history");
    }
}
