/*
 * Exposes the recommended-subscriptions strip as a lazily created, process-wide singleton that
 * serves as the MVP view for NewsRecSubsPresenterImpl. The constructor wires the presenter and the
 * view to each other. createView builds a NewsRecSubsView, asks the presenter to push whatever the
 * model already holds, and records an event. Hosts call shouldShowView to decide whether to insert
 * the strip and loadData to start a fetch when the model is empty. Fetched lists arrive through
 * showSubscribes, which needs createView to have run first.
 */
package com.iflytek.readassistant.biz.newsrecsub;

import android.content.Context;

import com.iflytek.readassistant.biz.newsrecsub.b.NewsRecSubsPresenter;
import com.iflytek.readassistant.biz.newsrecsub.b.NewsRecSubsPresenterImpl;
import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsUi;
import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsView;
import com.iflytek.readassistant.dependency.base.ui.BaseMvpView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.List;

public class NewsRecSubsPage extends BaseMvpView<NewsRecSubsPresenter, List<SubscribeInfo>> implements NewsRecSubsUi {
    /**
     * The one shared page, created on the first getInstance call and never reset.
     */
    private static NewsRecSubsPage instance;

    public static NewsRecSubsPage getInstance() {
        // Double-checked creation: the outer test skips the lock once the page exists, and the
        // inner test stops two threads that both passed the outer test from building two pages.
        if (instance == null) {
            synchronized (NewsRecSubsPage.class) {
                if (instance == null) {
                    instance = new NewsRecSubsPage();
                }
            }
        }
        return instance;
    }

    private NewsRecSubsPresenter presenter2;
    private NewsRecSubsView recSubsView;

    /**
     * Private, so getInstance is the only way to get a page. The presenter builds its own model in
     * its constructor, so shouldShowView works before any view exists.
     */
    private NewsRecSubsPage() {
        presenter2 = new NewsRecSubsPresenterImpl();
        presenter2.setView(this);
        setPresenter2(presenter2);
    }

    @Override
    public NewsRecSubsView createView(Context context) {
        // Each call replaces the stored view, so getRecSubsView and later presenter callbacks
        // target only the newest one.
        recSubsView = new NewsRecSubsView(context);
        // showData pushes data only when getRecSubsView is non-null, so the field must be assigned
        // before this call.
        presenter2.showData();
        DataStatisticsHelper.recordOpEvent("FT24011");
        return recSubsView;
    }

    public void onSubscribesLoaded(List<SubscribeInfo> subscribeInfoList) {

    }

    @Override
    public void showText(String s) {

    }

    @Override
    public void showError2(String s) {

    }

    @Override
    public void showTextRes(int i) {

    }

    @Override
    public void showTitledText(String s, String s1) {

    }

    @Override
    public NewsRecSubsView getRecSubsView() {
        return recSubsView;
    }

    @Override
    public void loadData() {
        if (presenter2 != null) {
            presenter2.loadDataIfEmpty();
        }
    }

    @Override
    public void showSubscribes(List<SubscribeInfo> data) {
        // Precondition: createView has run, because getRecSubsView is null before that; the
        // presenter and its callback check for null before calling this.
        getRecSubsView().setData(data);
    }

    @Override
    public boolean shouldShowView() {
        if (presenter2 != null) {
            // A close tapped today, whose timestamp CloseClickListener stores, hides the strip
            // whatever data exists; otherwise the strip shows only when the model holds at least
            // one subscription.
            if (presenter2.isClosedToday()) {
                return false;
            }
            return presenter2.hasData();
        }
        return false;
    }

    @Override
    public void showData(List<SubscribeInfo> data) {
        onSubscribesLoaded(data);
    }
}
