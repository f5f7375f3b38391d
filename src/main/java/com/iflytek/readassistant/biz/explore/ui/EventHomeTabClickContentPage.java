/*
 * An event that carries the index of the home content page that was showing when the home tab was
 * clicked.
 */
package com.iflytek.readassistant.biz.explore.ui;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * @description : 首页Tab点击时当前所在的内容页
 */
public class EventHomeTabClickContentPage extends EventBase {
    private int mCurrentContentPage;

    public EventHomeTabClickContentPage(int currentContentPage) {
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
