/*
 * Hands out one INewsModel per channel id: it creates a NewsModelImpl on the first request for an
 * id and returns that same instance on every later call for it, while empty ids get a do-nothing
 * EmptyModel.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ListActionDirection;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻生成类
 */

public class NewsModelFactory {

    /**
     * Entries are only ever added, so each channel's model and its cache helper stay in this
     * static map for the life of the process.
     */
    private static Map<String, INewsModel> mNewsModelMap = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same new channel cannot both create and
     * store a model. A fresh EmptyModel is built on each call with an empty id, and it is not
     * cached.
     */
    public static synchronized INewsModel getNewsModel(String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return new EmptyModel();
        }
        INewsModel newsModel = mNewsModelMap.get(channelId);
        if (newsModel == null) {
            newsModel = new NewsModelImpl(channelId);
            mNewsModelMap.put(channelId, newsModel);
        }
        return newsModel;
    }

    /**
     * Every method either does nothing or reports false, and getCacheNews returns null, so callers
     * must handle a null list.
     */
    private static class EmptyModel implements INewsModel {

        @Override
        public void init(IActionResultListener<ResponseCardsResult> listener) {
        }

        @Override
        public boolean isIniting() {
            return false;
        }

        @Override
        public boolean isWorking() {
            return false;
        }

        @Override
        public void requestNews(ListActionDirection action, List<ImageTemplate> templateList, IActionResultListener<ResponseCardsResult> listener) {
        }

        @Override
        public List<CardsInfo> getCacheNews() {
            return null;
        }

        @Override
        public void deleteNewsCache() {
        }
    }
}
