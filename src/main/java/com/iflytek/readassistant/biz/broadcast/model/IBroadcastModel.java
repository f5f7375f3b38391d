package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.dependency.base.model.IModel;

/**
 * 播放模块的model接口
 *
 */
public interface IBroadcastModel extends IModel {

    /**
     * 更新引擎配置
     *
     */
    public void updateEngineConfig();
}
