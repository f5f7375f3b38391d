/*
 * Names the broadcast intent actions that drive and report listen-favorite sync, plus the intent
 * extra keys that carry its data. The actions containing the sync segment cover login, logout,
 * client launch and triggering a sync event. The rest report upload outcomes, incremental and full
 * update results, and clearing of sync data.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步使用的广播字符串定义
 *
 */
public interface SyncBroadcastActions {
    /** 登录 */
    String actionLogin = "com.iflytek.readassistant.sync.HANDLE_LOGIN";
    /** 登出 */
    String actionLogout = "com.iflytek.readassistant.sync.HANDLE_LOGOUT";
    /** 客户端启动 */
    String actionLaunch = "com.iflytek.readassistant.sync.HANDLE_LAUNCH";
    /** 触发同步事件 */
    String actionEvent = "com.iflytek.readassistant.sync.HANDLE_EVENT";
    /** 上传成功事件 */
    String actionUploadSuccess = "com.iflytek.readassistant.HANDLE_UPLOAD_SUCCESS";
    /** 上传出现严重错误 */
    String actionUploadVitalError = "com.iflytek.readassistant.HANDLE_UPLOAD_VITAL_ERROR";
    /** 上传出现错误 */
    String actionUploadError = "com.iflytek.readassistant.HANDLE_UPLOAD_ERROR";
    /** 增量同步成功事件 */
    String actionIncrementalUpdateSuccess = "com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_SUCCESS";
    /** 增量同步失败事件 */
    String actionIncrementalUpdateError = "com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_ERROR";
    /** 全量同步失败事件 */
    String actionFullUpdateError = "com.iflytek.readassistant.HANDLE_FULL_UPDATE_ERROR";
    /** 全量同步成功事件 */
    String actionFullUpdateSuccess = "com.iflytek.readassistant.HANDLE_FULL_UPDATE_SUCCESS";
    /** 清空同步数据事件 */
    String actionClearSyncDb = "com.iflytek.readassistant.HANDLE_CLEAR_SYNC_DB";

    /**
     * Extra keys carried with these broadcasts. The sender and the receiver must use the same key
     * for a value to be found.
     */
    String extraEvents = "EXTRA_EVENTS";
    String extraReqEventsList = "EXTRA_REQ_EVENTS_LIST";
    String extraErrorCode = "EXTRA_ERROR_CODE";
    String extraErrorDetail = "EXTRA_ERROR_ERROR_DETAIL";
    String extraVersion = "EXTRA_VERSION"; // 同步版本号
}
