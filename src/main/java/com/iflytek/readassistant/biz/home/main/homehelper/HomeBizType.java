package com.iflytek.readassistant.biz.home.main.homehelper;

/**
 * @Description: Home的业务类型
 */
public enum HomeBizType {
    common, // 常用业务逻辑，比如权限申请处理等
    version, // 版本相关业务逻辑，比如版本更新等
    intent, // intent相关业务逻辑处理
    /**
     * copyread and userguide have no case in HomeBizProxy, so listing them creates no helper.
     */
    copyread, // 划词朗读相关业务处理
    userguide, // 引导相关业务逻辑处理
    clipboard, // 剪切板相关业务逻辑处理
    globalconfig, // 全局配置相关业务逻辑处理
    alertmessage, // 弹窗通知相关业务逻辑处理
    opendoc,
    accountupdate, // 账户更新相关业务逻辑处理
    newTypeMessage, // 新型消息角标通知
    desktop_float, // 桌面悬浮窗权限问题
}
