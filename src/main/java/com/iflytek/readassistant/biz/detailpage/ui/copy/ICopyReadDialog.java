/*
 * Callbacks a copy-read dialog offers for errors, no network, word limits and closing.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

interface ICopyReadDialog {

    void showError(String content);

    void finishDialog();

    void showNetNotAvailable(String content);

    void showWordLimitDialog();
}
