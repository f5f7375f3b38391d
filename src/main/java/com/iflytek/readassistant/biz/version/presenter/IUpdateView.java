package com.iflytek.readassistant.biz.version.presenter;

import com.iflytek.readassistant.biz.update.model.VersionInfo;

/**
 * 版本检测 View接口
 * 
 *
 */
public interface IUpdateView {

    /**
     * 检测版本成功
     *
     * @param versionInfo
     */
    void onVersionCheckSuccess(VersionInfo versionInfo);

    /**
     * 检测版本失败
     * @param errCode
     */
    void onVersionCheckFail(String errCode);
    
    /**
     * 检测版本中
     */
    void onVersionCheckWaiting();
}
