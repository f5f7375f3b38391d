/*
 * Base for channel page fragments: it holds the Channel that a page shows and logs each lifecycle
 * and channel callback together with that channel's name. The IChannelLifeCircle callbacks do
 * nothing here except log, so subclasses that override them can call super to keep the log.
 */
package com.iflytek.readassistant.biz.explore.mainframe.ui.fragment;

import com.iflytek.readassistant.biz.explore.mainframe.callback.IChannelLifeCircle;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 频道 Fragment 基类
 */
public abstract class BaseChannelFragment extends BaseFragment implements IChannelLifeCircle {
    private static final String TAG = "BaseChannelFragment";
    /**
     * This must be set through setChannel before any of the logging overrides runs. Every override
     * dereferences it, so a null channel throws NullPointerException on the first onResume,
     * onVisible or visibility-hint call.
     */
    private Channel mChannel;

    public Channel getChannel() {
        return mChannel;
    }

    public void setChannel(Channel mChannel) {
        this.mChannel = mChannel;
    }

    @Override
    public void onResume() {
        Logging.d(TAG, "onResume() channel = " + mChannel.getName());
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logging.d(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser + ", channel = " + mChannel.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onTabClick() {
        Logging.d(TAG, "onTabClick() channel = " + mChannel.getName());
    }

    @Override
    public void onExploreTabClick() {
        Logging.d(TAG, "onExploreTabClick() channel = " + mChannel.getName());
    }

    @Override
    public void onExplorePageForeground() {
        Logging.d(TAG, "onExplorePageForeground() channel = " + mChannel.getName());
    }

    @Override
    public void onExplorePageBackground() {
        Logging.d(TAG, "onExplorePageBackground() channel = " + mChannel.getName());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logging.d(TAG, "onVisible() channel = " + mChannel.getName());
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        Logging.d(TAG, "onHidden() channel = " + mChannel.getName());
    }
}
