package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步相关错误码定义
 *
 */
public interface SyncErrorCodes {
    /** 登录失败错误码 */
    String errorCodeLogin = "800030";
    /** 上传失败错误码 */
    String errorCodeUpload = "800031";
    /** 同步失败错误码 */
    String errorCodeSync = "800032";
}
