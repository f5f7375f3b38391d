package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NewsModuleImpl obtains a NewsChannel for each channel id through getChannel.
 */
public class NewsChannelManager {

    /**
     * One channel per channel id, kept for the life of the process. Entries are never removed.
     */
    private static Map<String, NewsChannel> channelMap = new HashMap<>();

    /**
     * Synchronized so concurrent callers with the same id share one instance. A null or empty id
     * gets a new, uncached EmptyChannel on every call.
     */
    public static synchronized NewsChannel getChannel(String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return new EmptyChannel();
        }
        NewsChannel channel = channelMap.get(channelId);
        if (channel == null) {
            channel = new NewsModelImpl(channelId);
            channelMap.put(channelId, channel);
        }
        return channel;
    }

    /**
     * Does nothing and never calls a callback. getItems returns null.
     */
    private static class EmptyChannel implements NewsChannel {

        @Override
        public void loadNews(PullType pullType, List<BannerSlot> imageSlotList, ResultCallback<BookDetailInfo> loadCallback) {
        }

        @Override
        public void initChannel(ResultCallback<BookDetailInfo> loadCallback) {
        }

        @Override
        public boolean isIniting() {
            return false;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public List<CardsInfo> getItems() {
            return null;
        }

        @Override
        public void reset() {
        }
    }
}
