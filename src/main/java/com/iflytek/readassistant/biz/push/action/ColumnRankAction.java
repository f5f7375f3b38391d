/*
 * Turns a column push into a notice that opens that column's rank view. parse reads the title,
 * text and column id, and fails on an empty id. execute fills a ColumnInfo with the id and the
 * rank column type, turns it into a column link with the source "notification", and shows it with
 * the payload through the shared show helper. parse must run first, and a null json leaves
 * columnId null.
 */
package com.iflytek.readassistant.biz.push.action;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionConstants;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice.PushNoticeKeys;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;

import org.json.JSONObject;

public class ColumnRankAction extends NotificationAction {
    private String columnId;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        if (json == null) {
            return;
        }

        columnId = json.optString(PushNoticeKeys.COLUMN_ID_KEY);
        if (TextUtils.isEmpty(columnId)) {
            throw new IllegalArgumentException("mColumnId is empty");
        }
    }

    @Override
    public void execute() {
        // 创建打开 “排行榜” 栏目url
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColumnId(columnId);
        // This follows the same flow as ColumnHistoryAction; only this rank type constant changes
        // the view the link opens.
        columnInfo.setType(ActionConstants.COLUMN_TYPE_RANK);
        String url = ProtocolHelper.generateColumnUrl(columnInfo, "notification", null);

        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(title);
        noticeItem.setContent(text);
        noticeItem.setSerializedData(PushHelper.generateBusinessData(url, payload));
        DefaultNoticeShowHelper.getInstance().show(noticeItem);
    }
}
