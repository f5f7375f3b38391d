package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

/**
 * 主题编写合成view
 */
public interface IArticleSynthesisView {

    /**
     * 隐藏合成界面
     */
    void hideSynthesisView();

    /**
     * 显示合成界面
     */
    void showSynthesisView();

    /**
     * 高亮部分文本，设置播放进度，并完成滚动
     */
    void setHighlightWithScroll(int preStartPos, int currentStartPos);

    /**
     * 滚动到顶部
     */
    void scrollToTop();

    /**
     * 显示播放或暂停状态
     */
    void showPlayState(boolean isPlay);

    /**
     * 显示缓冲提示，在合成之前
     */
    void showBufferHint();

    /**
     * 隐藏缓冲提示
     */
    void hideBufferHint();

    /**
     * 显示内容
     */
    void showContent(CharSequence content);
}
