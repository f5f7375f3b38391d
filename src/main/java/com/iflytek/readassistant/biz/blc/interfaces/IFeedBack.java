/*
 * Declares a single operation submitting feedback content with its identifier.
 */
package com.iflytek.readassistant.biz.blc.interfaces;

public interface IFeedBack {
    void feedback(String content, String feedbackID);
}
