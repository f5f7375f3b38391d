/*
 * Display callbacks: remaining-time text, an idle state, or an after-current-article state.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

public interface ICountdownShowView {

    void showRemainTime(String text);

    void showIdle();

    void showAfterCurrentArticle();
}
