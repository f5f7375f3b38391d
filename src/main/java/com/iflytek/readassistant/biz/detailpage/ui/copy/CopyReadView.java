package com.iflytek.readassistant.biz.detailpage.ui.copy;

/**
 * 复制朗读View
 *
 */
interface CopyReadView {

    /**
     * 显示错误信息
     */
    void showError(String info);

    /**
     * 显示网络错误
     *
     * @param desc 错误描述
     */
    void showNetworkError(String desc);

    /**
     * Shows the prompt that a background text was cut to the input length limit.
     */
    void showLimitDialog();

    /**
     * 关闭
     */
    void finishDialog();
}
