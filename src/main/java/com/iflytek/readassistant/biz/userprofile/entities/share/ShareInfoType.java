package com.iflytek.readassistant.biz.userprofile.entities.share;

/**
 * 分享内容信息类型
 */
public interface ShareInfoType {
    //分享内容：链接解析
    String URL_PARSE = "1";
    //分享内容：SP内容
    String SERVER_ARTICLE = "2";
    //分享内容：用户编辑内容
    String USER_EDIT = "3";
    //分享内容：栏目分享内容
    String SERVER_COLUMN = "4";
    //分享内容：UC头条
    String UC_NEWS = "5";
}
