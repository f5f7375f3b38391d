package com.iflytek.readassistant.biz.userprofile.entities.share;

/**
 * 分享渠道类型
 */
public interface ShareChannelType {
    //微信朋友圈
    String WX_TIME_LINE = "1";
    //微信好友
    String WX_FRIEND = "2";
    //微博
    String WB = "3";
    //QQ好友
    String QQ_FRIEND = "4";
    //QQ空间
    String QQ_QZONE = "5";
    //短信
    String MESSAGE = "6";
}
