package com.iflytek.readassistant.biz.settings.help;

import android.content.Context;

import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.vip.manager.VipRouteC;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.VipInfo;

/**
 * Auto-renew (contract) status of the user, taken from the member info: 1 signed, 0 not signed,
 * -1 not known yet. requestStatus refreshes the member info; each answer is announced with an
 * AutoPayStatusEvent.
 */
public class AutoPayStatusHelper {

    private static AutoPayStatusHelper instance;

    private int status = -1;

    private AutoPayStatusHelper() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.VIP);
    }

    /**
     * The context is not kept; the helper is process-wide.
     */
    public static synchronized AutoPayStatusHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AutoPayStatusHelper();
        }
        return instance;
    }

    public void requestStatus() {
        status = -1;
        VipInfoManager.getInstance().requestVipInfo();
    }

    public int getStatus() {
        return status;
    }

    /**
     * The member info was saved (VipInfoManager posts VipRouteC on the VIP bus).
     */
    public void onEventMainThread(VipRouteC event) {
        VipInfo vipInfo = VipInfoManager.getInstance().getUserInfo();
        status = vipInfo != null && vipInfo.isSubscribe() ? 1 : 0;
        EventBusManager.getEventBus(EventBusType.DEFAULT).post(new AutoPayStatusEvent());
    }
}
