/*
 * Holds the recommended subscription list and starts its fetch through
 * TypedSubscribeRequestHelper. Results don't come back here; they go to the listener given to the
 * constructor, which must store them through setSubscribes.
 */
package com.iflytek.readassistant.biz.newsrecsub.a;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsRecSubsModelImpl implements NewsRecSubsModel {
    private static final String TAG = "NewsRecSubsModelImpl";
    private static final int START_OFFSET = 0;
    private static final int PAGE_SIZE = 10;
    private TypedSubscribeRequestHelper loader;

    /**
     * Starts empty, so hasData stays false until a non-empty result is stored.
     */
    private List<SubscribeInfo> subscribes = new ArrayList<>();

    public NewsRecSubsModelImpl(TypedSubscribeRequestHelper.TypedSubscribeListener callback) {
        loader = new TypedSubscribeRequestHelper(callback);
    }

    @Override
    public void loadSubscribes() {
        // Asks for the first page, up to PAGE_SIZE (10) entries from offset 0; the results reach
        // the constructor's listener, not this method.
        loader.requestByType("6", PAGE_SIZE, START_OFFSET, 0);
    }

    @Override
    public void setSubscribes(List<SubscribeInfo> subscribes) {
        this.subscribes = subscribes;
    }

    @Override
    public List<SubscribeInfo> getSubscribes() {
        return subscribes;
    }
}
