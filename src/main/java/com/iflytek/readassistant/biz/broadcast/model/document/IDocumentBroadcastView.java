package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 播报相关View操作
 */
public interface IDocumentBroadcastView {

    /**
     * 设置标题
     *
     * @param title String - 标题
     */
    void setTitle(String title);

    /**
     * 设置段落/段落标题
     *
     * @param chapterTitle String - 段落/段落标题
     */
    void setChapterTitle(String chapterTitle);

    /**
     * 切换播报按钮状态
     *
     * @param isPlaying boolean - 是否正在播放
     */
    void switchPlayButtonState(boolean isPlaying);

    /**
     * 设置段落内容
     *
     * @param chapterTitle String - 段落内容
     */
    void setChapterContent(String chapterTitle);

    /**
     * 设置高亮起始位置和结束位置
     *
     * @param start int - 起始位置
     * @param end   int - 结束位置
     */
    void setHighlight(int start, int end);

    /**
     * 显示Toast
     *
     * @param toastMsg Toast文本
     */
    void showToast(String toastMsg);

    /**
     * 切换段落跳转状态
     *
     * @param enable boolean - 可用/不可用
     */
    void switchPrevChapterState(boolean enable);

    /**
     * 切换段落跳转状态
     *
     * @param enable boolean - 可用/不可用
     */
    void switchNextChapterState(boolean enable);

    /**
     * 切换加载状态
     *
     * @param state LoadingState - 加载状态
     */
    void switchLoadingState(LoadingState state);

    /**
     * 切换发音人切换按钮状态
     *
     * @param enable boolean - 可用/不可用
     */
    void switchChangeSpeakerState(boolean enable);

    /**
     * 切换语速调整按钮状态
     *
     * @param enable boolean - 可用/不可用
     */
    void switchChangeSpeedState(boolean enable);

    /**
     * 切换内容面板状态
     *
     * @param show boolean - 显示/隐藏
     */
    void switchContentPanel(boolean show);

    /**
     * 总时长获取
     *
     * @param duration int - 时长
     * @param isTtsDuration boolean - 是否为合成后获得的时长
     */
    void onDurationGet(int duration, boolean isTtsDuration);

    /**
     * 播报进度更新
     *
     * @param playingIntroduction boolean - 是否正在播放引导片段
     */
    void onProgress(int currentPosition, int duration, boolean playingIntroduction);

    /**
     * 缓冲进度更新
     *
     * @param progress int - 缓存进度
     */
    void onBufferUpdate(int progress);
}
