package com.iflytek.ys.common.push;

/**
 * Alias operations on the push service, each reporting through its own PushCallback, which may be
 * null.
 */
public interface TagOperations  {

    /**
     * 设置用户标识
     * @param alias 用户标识
     * @param aliasType 用户标识类型
     * @param callback 回调接口
     */
    void setAlias(String alias, String aliasType, PushCallback callback);

    /**
     * 添加用户标识
     * @param alias 用户标识
     * @param aliasType 用户标识类型
     * @param callback 回调接口
     */
    void addAlias(String alias, String aliasType, PushCallback callback);

    /**
     * 删除用户标识
     * @param alias 用户标识
     * @param aliasType 用户标识类型
     * @param callback 回调接口
     */
    void removeAlias(String alias, String aliasType, PushCallback callback);

}
