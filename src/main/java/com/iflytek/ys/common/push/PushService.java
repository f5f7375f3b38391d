package com.iflytek.ys.common.push;

/**
 * 推送接口
 */
public interface PushService {

    /**
     * 设置log开关
     */
    void setLogEnabled(boolean enabled);

    /**
     * 注册推送
     * @param callback 回调
     */
    void register(RegisterCallback callback);

    /**
     * 设置渠道
     * @param channelId 渠道id
     */
    void setParams(String channelId);

    /**
     * 初始化操作
     * @param handler 用于处理推送消息的回调（展示、点击）
     */
    void init(NotificationHandler handler);

    /**
     * 上传启动数据
     */
    void reportAppStart();

    /**
     * 启动推送，从关闭恢复
     */
    void startPush();

    /**
     * 关闭推送
     */
    void stopPush();

    /**
     * 是否打开推送服务
     */
    boolean isPushEnabled();

    /**
     * 获取注册标识
     */
    String getRegisterId();

    /**
     * 获取标签管理器
     */
    PushTagManager getTagManager();

    /**
     * 获取用户管理器
     */
    TagOperations getAliasManager();


}
