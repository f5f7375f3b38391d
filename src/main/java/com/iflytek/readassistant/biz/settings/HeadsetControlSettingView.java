/*
 * Settings row that shows whether headset control is enabled and opens the headset settings screen
 * on tap. The tip is set in the constructor and reset whenever a HeadsetSwitchEvent arrives on the
 * default bus. The view subscribes to that bus only while attached.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetSwitchEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 耳机控制配置
 *
 */
public class HeadsetControlSettingView extends CommonSettingView{

    public HeadsetControlSettingView(Context context) {
        super(context);
        setupItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.registerIfNotRegistered(this, EventBusType.DEFAULT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusType.DEFAULT);
    }

    /**
     * The parameter is the common base type, so only HeadsetSwitchEvent instances lead to a
     * refresh and other events are dropped.
     */
    public void onEventMainThread(EventBaseParam eventBusParam) {
        if (eventBusParam instanceof HeadsetSwitchEvent) {
            setupItem();
        }
    }

    private void setupItem(){
        // Reads the manager's current flag each time: enabled gives 已开启, anything else gives 未开启.
        if (HeadsetControlManager.getInstance(getContext()).isEnabled()) {
            setTip("已开启");
        }else{
            setTip("未开启");
        }
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.headset_control);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.HEADSET_CONTROL;
    }

    @Override
    protected void onClick() {
        AndroidUtil.gotoActivity(getContext(), HeadsetSettingActivity.class, null);
    }
}
