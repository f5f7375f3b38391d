package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * 页面视图回调
 */
public interface ViewCallback {

    /**
     * 将要刷新数据
     */
    void onRefresh();

    /**
     * 错误提示接口
     *
     * @param error
     *            错误信息
     */
    void showErrorMessage(String error);

    /**
     * 显示 某一资源文件中的文字
     *
     * @param res
     *            资源文件id
     */
    void showTextRes(int res);

    /**
     * 更新子标题
     *
     * @param summary
     *            子标题内容
     */
    void onSubtitleChanged(String summary);
}
