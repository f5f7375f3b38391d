/*
 * Drives the strip from the model. It fetches only when the cached list is empty, pushes the
 * cached list into the current view, and reports whether data exists and whether the user closed
 * the strip today. Fetch results are handled by SubsLoadCallback, which is created before the
 * model so the model can pass it to its request helper.
 */
package com.iflytek.readassistant.biz.newsrecsub.b;

import android.text.format.DateUtils;
import android.view.View;

import com.iflytek.readassistant.biz.newsrecsub.a.NewsRecSubsModel;
import com.iflytek.readassistant.biz.newsrecsub.a.NewsRecSubsModelImpl;
import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsUi;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;

public class NewsRecSubsPresenterImpl extends BasePresenter<NewsRecSubsModel, NewsRecSubsUi>
        implements NewsRecSubsPresenter {
    private static final String TAG = "NewsRecSubsPresenterImpl";
    /**
     * Field initialisers run before the constructor body, so the model built there receives a
     * non-null listener.
     */
    private TypedSubscribeRequestHelper.TypedSubscribeListener callback = new SubsLoadCallback(this);

    public NewsRecSubsPresenterImpl() {
        setModel(new NewsRecSubsModelImpl(callback));
    }


    @Override
    public void loadDataIfEmpty() {
        // Fetches only when nothing is cached, so further loadData calls after a successful load
        // do not fetch again.
        if (CollectionUtils.isEmpty(model.getSubscribes())) {
            model.loadSubscribes();
            // The view stays hidden while the fetch is pending; SubsLoadCallback makes it visible
            // again on a non-empty result.
            if (getView().getRecSubsView() != null) {
                getView().getRecSubsView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showData() {
        if (getView().getRecSubsView() != null) {
            getView().showSubscribes(model.getSubscribes());
            getView().getRecSubsView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasData() {
        return !CollectionUtils.isEmpty(model.getSubscribes());
    }

    @Override
    public boolean isClosedToday() {
        // Reads the millisecond timestamp that CloseClickListener writes; DateUtils.isToday
        // compares it with the current local date, so the strip can appear again on the next day.
        long closeTime = FlySettings.getSettings().getLong("com.iflytek.readassistant.KEY_TIME_REC_SUBS_CLOSE");
        return DateUtils.isToday(closeTime);
    }
}
