/*
 * Thin public facade over the package-private list controller. List calls forward to the shared
 * singleton, while update-time queries build a fresh ShortNewsUpdateRequestHelper each time.
 * Because every instance wraps the same controller, a listener set through one instance replaces
 * one set through another.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

public class FastNewsListServiceImpl implements FastNewsListService {
    private FastNewsListController controller;

    public FastNewsListServiceImpl() {
        // Binding to the singleton here means the controller, and its readiness wait, starts when
        // the first service is built.
        controller = FastNewsListControllerImpl.getInstance();
    }

    @Override
    public boolean isReady() {
        return controller.isReady();
    }

    @Override
    public void setListener(NewsResultListener listener) {
        controller.setListener(listener);
    }

    @Override
    public List<CardsInfo> getArticles() {
        return controller.getArticles();
    }

    @Override
    public void requestArticles(int direction, NewsResultListener listener) {
        controller.requestArticles(direction, listener);
    }

    @Override
    public void requestUpdateTime(long sort, ResultCallback2<Long> callback) {
        // A new helper per call; the helper has no fields, so calls share no state here.
        ShortNewsUpdateRequestHelper helper = new ShortNewsUpdateRequestHelper();
        helper.requestUpdateTime(sort, callback);
    }
}
