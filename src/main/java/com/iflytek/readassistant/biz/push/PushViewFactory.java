/*
 * Supplies the NoticeNotifier that shows push notices. Each call returns a new UmNoticeShowHelper.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.push.api.NoticeNotifier;
import com.iflytek.readassistant.biz.push.ui.UmNoticeShowHelper;

/**
 * 创建 {@link NoticeNotifier} 的工厂类
 */
public class PushViewFactory {

    public static NoticeNotifier createView() {
        return new UmNoticeShowHelper();
    }
}
