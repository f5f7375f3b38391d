package com.iflytek.ys.common.push;

/**
 * 标签管理器
 */
public interface PushTagManager  {

    /**
     * 添加标签
     * @param callback 结果回调
     * @param tags 标签
     */
    void addTags(TagCallback callback, String... tags);

    /**
     * 列出标签
     * @param callback 列表回调
     */
    void listTags(TagListCallback callback);

    /**
     * 删除标签
     * @param callback 结果回调
     * @param tags 标签
     */
    void deleteTags(TagCallback callback, String... tags);

}
