/*
 * Holds one share-card list in a static field, so any caller can read what another set.
 */
package com.iflytek.readassistant.biz.userprofile.utils;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;

import java.util.List;

/**
 * 用来缓存分享黑板报
 *
 */
public class UserShareBlackboard {

    /**
     * Null until set; the setter stores the given list reference and the getter returns it.
     */
    private static List<ShareCardInfo> sShareCardInfoList;

    public static void setShareCardInfoList(List<ShareCardInfo> shareCardInfoList){
        sShareCardInfoList = shareCardInfoList;

    }

    public static List<ShareCardInfo> getShareCardInfoList(){
      return sShareCardInfoList;
    }

}
