/*
 * An event that carries the index of the home content page to restore when the home screen
 * resumes. Both EventBase arguments are empty strings.
 */
package com.iflytek.readassistant.biz.explore.ui;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * @description : 恢复到首页上一次停留的页面
 */
public class EventHomeResumeContentPage extends EventBase {
    private int mCurrentContentPage;

    public EventHomeResumeContentPage(int currentContentPage) {
        super("", "");
        this.mCurrentContentPage = currentContentPage;
    }

    public int getCurrentContentPage() {
        return this.mCurrentContentPage;
    }

    @Override
    public String toString() {
        return "EventHomeResumeContentPage{" +
                "mCurrentContentPage=" + mCurrentContentPage +
                '}';
    }
}
