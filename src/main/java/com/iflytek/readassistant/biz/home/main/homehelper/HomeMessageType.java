/*
 * Kinds of home-screen helper; the proxy builds none for copyread or userguide.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

/**
 * 首页的消息类型
 */
public enum HomeMessageType {
    common, version, intent, copyread, userguide, clipboard, globalconfig, alertmessage, opendoc, accountupdate,
    newTypeMessage,desktop_float
}
