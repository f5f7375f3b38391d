/*
 * Keeps a CountdownView in step with CountdownManager. It reads the remaining time once when
 * constructed and again on each CountdownChangedEvent from the COUNTDOWN bus. Events arrive only
 * between register and unregister. When no view is supplied, calls go to an empty view.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.util.DateTimeUtils;

/**
 * 倒计时View的Presenter
 */
public class CountdownPresenter {

    private CountdownView view; // View

    /**
     * Used by getView when the constructor received a null view, so refreshView needs no null
     * checks.
     */
    private CountdownView defaultView = new NoOpCountdownView(this);

    public CountdownPresenter(CountdownView view) {
        this.view = view;
        // 初始化第一次需要调用
        refreshView();

    }

    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof CountdownChangedEvent) {
            refreshView();
        }
    }

    private void refreshView() {
        long countdown = CountdownManager.getInstance().getRemainingMillis();
        // Positive values are formatted as time, e.g. 90000 is passed to formatDuration; -1 means
        // after the current article; 0 means unset.
        if (countdown > 0) {                          //显示剩余时间
            getView().showCountdownText(DateTimeUtils.formatDuration((int) countdown));
        } else if (countdown == CountdownType.AFTER_CURRENT_ARTICLE.getDurationMillis()) {  //显示"播完当前文章停止"状态
            getView().onAfterArticleCountdown();
        } else {                          //显示未定时状态
            getView().onCountdownUnset();
        }
    }

    /**
     * Needed to receive the refresh events; registering a second time has no effect.
     */
    public void register() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.COUNTDOWN);
    }

    public void unregister() {
        EventBusManager.unregisterIfRegistered(this, EventBusType.COUNTDOWN);
    }

    public CountdownView getView() {
        return (view != null ? view : defaultView);
    }
}
