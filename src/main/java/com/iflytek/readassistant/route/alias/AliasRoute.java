package com.iflytek.readassistant.route.alias;

import android.content.Context;

/**
 * 别名标识相关接口
 *
 */
public interface AliasRoute {

    /**
     * 初始化
     * @param context
     */
    void init(Context context);

    /**
     * 处理Activity创建
     * @param context
     */
    void handleActivityCreate(Context context);

    /**
     * 设置别名
     * @param context
     * @param alias
     * @param tag
     */
    void setAlias(Context context, String alias, String tag);

    /**
     * 删除别名
     * @param context
     * @param tag
     * @param aliUserId
     */
    void deleteAlias(Context context, String tag, String aliUserId);

    /**
     * 更新标签
     * @param context
     */
    void updateTags(Context context);
}
