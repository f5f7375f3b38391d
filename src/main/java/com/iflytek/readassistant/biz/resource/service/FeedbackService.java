package com.iflytek.readassistant.biz.resource.service;

/**
 * FeedbackAdapter implements this and reports results on the FEED_BACK event bus.
 */
public interface FeedbackService {

    /**
     * 发送反馈
     * @param feedText  反馈内容文本
     * @param contact   反馈联系人信息
     */
    public void sendFeedback(String feedText, String contact);
}
