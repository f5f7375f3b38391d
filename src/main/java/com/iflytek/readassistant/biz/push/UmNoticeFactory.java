/*
 * Hands out notice-display helpers typed as the interface, keeping callers off the UI class.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.push.interfaces.IUmNoticeShowHelper;
import com.iflytek.readassistant.biz.push.ui.UmNoticeShowHelper;

/**
 * Um通知栏帮助类的工厂类
 */
public class UmNoticeFactory {

    public static IUmNoticeShowHelper createHelper() {

        // Each call returns a new instance; nothing is cached.
        return new UmNoticeShowHelper();
    }
}
