/*
 * Turns the raw bytes of a push message into a notice item.
 */
package com.iflytek.readassistant.biz.push.interfaces;

import com.iflytek.readassistant.biz.push.notice2.NoticeItem;

public interface INoticeParser {

    public NoticeItem parse(byte[] msgBytes);

}
