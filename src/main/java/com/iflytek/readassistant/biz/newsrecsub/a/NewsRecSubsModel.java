/*
 * Contract for the model that starts an asynchronous fetch of recommended subscriptions and keeps
 * the latest list in memory for the presenter to read.
 */
package com.iflytek.readassistant.biz.newsrecsub.a;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.List;

public interface NewsRecSubsModel extends ReadyObserver {
    void loadSubscribes();

    void setSubscribes(List<SubscribeInfo> subscribes);

    List<SubscribeInfo> getSubscribes();
}
