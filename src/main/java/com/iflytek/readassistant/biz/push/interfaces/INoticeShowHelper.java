/*
 * Presents a single notice and returns a boolean outcome for it.
 */
package com.iflytek.readassistant.biz.push.interfaces;

import com.iflytek.readassistant.biz.push.notice2.NoticeItem;

public interface INoticeShowHelper {

    public boolean show(NoticeItem notice);
}
