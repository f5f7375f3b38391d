package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * 页面视图回调
 */
public interface ViewCallback {

    /**
     * Hides the loading state that showLoadingHint shows.
     */
    void hideLoadingHint();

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
     * Shows the loading state (a loading dialog or the error view in its loading mode) with the
     * given text.
     *
     * @param hint
     *            text shown while loading
     */
    void showLoadingHint(String hint);
}
