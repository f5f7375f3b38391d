/*
 * Turns a raw push payload into a NoticeItem. The bytes are decoded as UTF-8 and parsed as a JSON
 * object. The message id, type, title, content and action id are copied, plus the news id and show
 * id from an optional extras object. An empty or non-JSON payload yields null.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.push.api.NoticeParser;
import com.iflytek.readassistant.biz.push.api.NoticeType;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

import org.json.JSONObject;

class DefaultNoticeParser implements NoticeParser {

    private static final String TAG = "DefaultNoticeParser";

    @Override
    public NoticeItem parse(byte[] result) {
        String rspStr = StringUtils.bytesToString(result, "UTF-8");
        if(StringUtils.isEmpty(rspStr)) {
            SdkLog.debug(TAG, "parse() jsonString is null");
            return null;
        }
        SdkLog.debug(TAG, "parse() result= " + rspStr);
        // 检查json合法性
        JSONObject jObject;
        try {
            jObject = new JSONObject(rspStr);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "parse() json string not legal", e);
            return null;
        }
        NoticeItem item = new NoticeItem();
        // optString returns an empty string for an absent key. A payload without "msgid" therefore
        // still produces an item, which DefaultNoticeHandler.filter later drops for lacking a
        // notice id.
        String msgId = jObject.optString("msgid");
        String typeId = jObject.optString("typeid");
        String title = jObject.optString("title");
        String content = jObject.optString("content");
        String actionId = jObject.optString("actionid");
        item.setNoticeId(msgId);
        item.setNoticeType(NoticeType.fromCode(typeId));
        item.setTitle(title);
        item.setContent(content);
        item.setActionId(actionId);

        // 解析notice的额外参数
        JSONObject extrasJson = jObject.optJSONObject("extras");
        // Only these two extras are copied; any other keys inside extras are ignored.
        if (extrasJson != null) {
            item.putExtra("newsid", extrasJson.optString("newsid"));
            item.putExtra("showid", extrasJson.optString("showid"));
        }

        return item;
    }
}
