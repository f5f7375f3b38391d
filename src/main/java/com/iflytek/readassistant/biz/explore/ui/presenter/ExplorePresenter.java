/*
 * Connects the explore fragment to the channel manager. It loads the user's own channels and
 * current index into the view, stores page selections back into the manager, and routes lifecycle
 * and tab events to the current channel page through ExploreTabCallback. getView substitutes a
 * no-op view whenever no controller is set, so calls after clearController do nothing. Channel bus
 * events reload the channels or reselect the tab. An external route event with position 2 is
 * forwarded as an explore tab click.
 */
package com.iflytek.readassistant.biz.explore.ui.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.explore.ui.callback.ExploreTabCallback;
import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelChangedEvent;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.home.HomeRouteWithPosition;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 频道容器presenter，处理频道变更和频道回调分发
 */
public class ExplorePresenter extends ControllerHolder<ExplorePresenter.ExploreView> {
    private static final String TAG = "ExplorePresenter";

    /**
     * The list last returned by getOwnChannels. It is replaced on each reload and handed to the
     * view.
     */
    private List<Channel> channels;
    private ChannelManager channelManager;
    /**
     * Set only in handleCreate. handlePause and handleUserVisibleHint check it, so they dispatch
     * nothing before the channels are loaded.
     */
    private boolean isCreated;

    // 当前fragment第一次切换前台不回调
    private boolean isFirstResume = true;

    /**
     * Must run before handlePageSelected or any channel event, because channelManager is null
     * until here. Running it again does not double-register on the CHANNEL or EXTERNAL buses.
     */
    public void handleCreate() {
        SdkLog.debug(TAG, "handleCreate()");
        isCreated = true;
        channelManager = ChannelManagerFactory.getManager();
        channels = channelManager.getOwnChannels();
        getView().setChannels(channels);
        // The index is applied after setChannels so the pager already holds the new pages.
        // ViewPager clamps an index beyond its page count, so the reverse order could select the
        // wrong tab.
        int currentIndex = channelManager.getCurrentIndex();
        getView().setCurrentTab(currentIndex);
        EventBusManager.registerIfNotRegistered(this, EventBusType.CHANNEL, EventBusType.EXTERNAL);
    }

    public void handleTabClick(int index) {
        SdkLog.debug(TAG, "handleTabClick() index = " + index);
        // If tab 1 is selected, tapping 1 dispatches onTabClick to the page. Tapping 3 only calls
        // setCurrentTab(3), and the pager listener then reports the change through
        // handlePageSelected.
        if (getView().getCurrentTab() == index) {
            // 点击的是当前tab
            dispatchTabClick();
        } else {
            getView().setCurrentTab(index);
        }
    }

    public void handleRefreshCurrentIndex() {
        SdkLog.debug(TAG, "handleRefreshCurrentIndex() currentIndex = " + getView().getCurrentTab());

        // Treats a refresh request as a tap on the current tab, so the page runs its onTabClick
        // logic.
        dispatchTabClick();
    }

    public void handlePageSelected(int index) {
        SdkLog.debug(TAG, "handlePageSelected() index = " + index);
        // Storing the index lets handleCreate and syncCurrentTabIndex restore the same tab later.
        channelManager.setCurrentIndex(index);
    }

    public void handleResume() {
        SdkLog.debug(TAG, "handleResume() isVisibleToUser = " + getView().getUserVisibleHint());
        // 首次resume不分发
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // The first resume only clears the flag. Each later resume sends foreground only when
            // the view reports itself visible.
            if (getView().getUserVisibleHint()) {
                dispatchExplorePageForeground();
            }
        }
    }

    /**
     * Nothing is dispatched before handleCreate, or while the hosting activity is finishing.
     * Leaving the activity therefore sends no background callback.
     */
    public void handlePause() {
        SdkLog.debug(TAG, "handlePause() isVisibleToUser = " + getView().getUserVisibleHint());
        if (!isCreated) {
            return;
        }
        ExploreView view = getView();
        // Only a Fragment view can reach its activity. The no-op view fails this check and falls
        // through to the visibility test, which returns false.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            if (activity != null && activity.isFinishing()) {
                // 退出时
                return;
            }
        }
        if (getView().getUserVisibleHint()) {
            dispatchExplorePageBackground();
        }
    }

    /**
     * All four dispatch helpers follow one pattern: fetch the current page's callback and do
     * nothing when it is null, such as before a primary fragment exists or after the view is
     * cleared.
     */
    private void dispatchTabClick() {
        SdkLog.debug(TAG, "dispatchTabClick()");
        ExploreTabCallback callback = getView().getTabCallback();
        if (callback != null) {
            callback.onTabClick();
        }
    }

    private void dispatchExploreTabClick() {
        SdkLog.debug(TAG, "dispatchExploreTabClick()");
        ExploreTabCallback callback = getView().getTabCallback();
        if (callback != null) {
            callback.onExploreTabClick();
        }
    }

    private void dispatchExplorePageForeground() {
        SdkLog.debug(TAG, "dispatchExplorePageForeground()");
        ExploreTabCallback callback = getView().getTabCallback();
        if (callback != null) {
            callback.onExplorePageForeground();
        }
    }

    private void dispatchExplorePageBackground() {
        SdkLog.debug(TAG, "dispatchExplorePageBackground()");
        ExploreTabCallback callback = getView().getTabCallback();
        if (callback != null) {
            callback.onExplorePageBackground();
        }
    }

    /**
     * Hints arriving before handleCreate are dropped. After that, every hint dispatches
     * foreground or background with no repeat check, so callbacks may see the same state twice.
     */
    public void handleUserVisibleHint(boolean isVisibleToUser) {
        SdkLog.debug(TAG, "handleUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchExplorePageBackground();
        } else {
            dispatchExplorePageForeground();
        }
    }


    /**
     * Receives main-thread events from the CHANNEL and EXTERNAL buses registered in handleCreate.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ChannelChangedEvent) {
            reloadChannels();
        } else if (event instanceof HomeRouteWithPosition) {
            // The position is compared with the literal 2; other positions of this route event are
            // ignored.
            if (2 == ((HomeRouteWithPosition) event).position) {
                dispatchExploreTabClick();
            }
        }  else if (event instanceof ChannelUpdatedEvent) {
            // 更新当前频道
            syncCurrentTabIndex();
        }
    }

    /**
     * The index is synced before the list is replaced, so the tab is set while the view still
     * holds the old pages, and the new list is pushed afterwards.
     */
    private void reloadChannels() {
        syncCurrentTabIndex();
        channels = channelManager.getOwnChannels();
        getView().setChannels(channels);
    }

    /**
     * Reads the manager's stored index and applies it to the view. Used both after a channel
     * update and at the start of a full reload.
     */
    private void syncCurrentTabIndex() {
        int currentIndex = channelManager.getCurrentIndex();
        getView().setCurrentTab(currentIndex);
    }

    @Override
    public void clearController() {
        super.clearController();
        // After unregistering, a destroyed fragment's presenter no longer reacts to channel or
        // route events.
        EventBusManager.unregisterIfRegistered(this, EventBusType.CHANNEL, EventBusType.EXTERNAL);
    }

    private ExploreView getView() {
        // Returns a new NoOpExploreView on each call while no controller is set. That view reports
        // not visible, tab 0 and no callback, so every dispatch is skipped.
        return controller != null ? controller : new NoOpExploreView();
    }

    private static class NoOpExploreView implements ExploreView {

        @Override
        public void setChannels(List<Channel> cards) {

        }

        @Override
        public void showTextRes(int textRes) {

        }

        @Override
        public void setCurrentTab(int index) {

        }

        @Override
        public void showErrorMessage(String subtitle) {

        }

        @Override
        public ExploreTabCallback getTabCallback() {
            return null;
        }

        @Override
        public void showLoadingHint(String title) {

        }

        @Override
        public boolean getUserVisibleHint() {
            return false;
        }

        @Override
        public void hideLoadingHint() {

        }

        @Override
        public int getCurrentTab() {
            return 0;
        }
    }

    /**
     * The contract the fragment implements. getUserVisibleHint and getCurrentTab let the presenter
     * query state it does not keep itself.
     */
    public interface ExploreView extends ViewCallback {
        void setChannels(List<Channel> cards);

        void setCurrentTab(int index);

        ExploreTabCallback getTabCallback();

        boolean getUserVisibleHint();

        int getCurrentTab();
    }

}
