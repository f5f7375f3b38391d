/*
 * A settings row that opens the push history screen and shows, as its hint, whether news push is
 * on. The hint is read from the SETTING_NEWS_PUSH flag when the view is attached and again
 * whenever a PushRefreshEvent arrives on the DEFAULT bus. The view registers on attach and
 * unregisters on detach, so it only updates while it is on screen.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.push.ui.PushHistoryActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.util.FlySettings;

/**
 * 消息记录
 */

public class PushHistorySettingView extends CommonSettingView {

    /**
     * 事件参数，无
     */
    public static class PushRefreshEvent extends EventBaseParam {
        /**
         * Carries no data; its type alone signals that the push state must be re-read.
         */
        public PushRefreshEvent() {
            super(null, null);
        }
    }

    public PushHistorySettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_push;
    }

    @Override
    protected String getTitle() {
        return "推送消息";
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.PUSH_HISTORY;
    }

    @Override
    protected void onClick() {
        DataStatisticsHelper.recordOpEvent("FT04007");
        // 消息记录界面
        AndroidUtil.gotoActivity(getContext(), PushHistoryActivity.class, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshPushState();
        // Paired with the unregister in onDetachedFromWindow, so events stop reaching this view
        // once it leaves the window.
        EventBusManager.register(this, new EventBusType[]{EventBusType.DEFAULT});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.DEFAULT);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof PushRefreshEvent) {
            refreshPushState();
        }
    }

    /**
     * 更新新闻推送状态的显示
     */
    private void refreshPushState() {
        // If the flag was never written, the default of true makes the hint read as enabled.
        boolean isNewsPushEnable = FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", true);
        if (isNewsPushEnable) {
            setHint("已开启");
        } else {
            setHint("未开启");
        }
    }

}
