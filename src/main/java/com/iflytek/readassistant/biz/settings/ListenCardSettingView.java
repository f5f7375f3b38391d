/*
 * Settings row for the listen card that shows the user's total listening time as its tip. On tap
 * it records a statistic and requires login before a callback opens the listen card page. The tip
 * is computed in the constructor and recomputed when the user bus delivers a state change, user
 * data change or empty route request. The subscription is held only while the view is attached,
 * and an anonymous session shows an empty tip.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.session.request.EmptyRouteRequest;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.util.TimeFormatter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 听书卡设置Item
 *
 */
public class ListenCardSettingView extends CommonSettingView{

    /**
     * Fetched once in the constructor and reused for every anonymity check.
     */
    private final UserSessionApi sessionManager;

    /**
     * Play time last shown in the tip; it is -1 when no index data is available.
     */
    private long lastIncome;

    public ListenCardSettingView(Context context) {
        super(context);
        sessionManager = UserSessionProvider.getUserSession();
        setupItem();
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.listen_card_name);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_listen_card;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.LISTEN_CARD;
    }

    @Override
    protected void onClick() {
        DataStatisticsHelper.recordOpEvent("FT04025");
        LoginHelper.requireLoginWithResult(new ListenCardCallbackHandler(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this,
                new EventBusType[] { EventBusType.USER});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.USER);
    }

    /**
     * 响应eventbus事件(参见EventBusType.USER)
     *
     * @param eventBusParam 事件对象
     */
    public void onEventMainThread(EventBaseParam eventBusParam) {
        // Null events are dropped before the type checks, and all three recognised types lead to
        // the same refresh.
        if (eventBusParam == null) {
            return;
        }
        if (eventBusParam instanceof UserSessionApi.UserStateChangeEvent) {
            setupItem();
        }else if (eventBusParam instanceof EmptyRouteRequest) {
            setupItem();
        }else if (eventBusParam instanceof UserSessionApi.UserDataChangeEvent) {
            // 用户数据改变事件
            setupItem();
        }
    }

    private void setupItem(){
        if (sessionManager.isAnonymous()) {
            // 未登录
            setTip("");
        }else{
            // Reset to -1 before each read, so missing index data formats -1 instead of a stale
            // value from an earlier refresh.
            lastIncome = -1;
            UserIndexData userIndexData = UserIndexDataManager
                    .getInstance().getUserIndexData();
            if(userIndexData != null) {
                lastIncome = userIndexData.getPlayTime();
            }
            // The tip is the fixed prefix followed by the hour and minute text of lastIncome.
            setTip("累计收听" + TimeFormatter
                    .formatHourMinute(lastIncome));
        }
    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context, 0);
    }

}
