/*
 * Settings entry for voice making. It shows the ra_ic_voice_make_new tip background while a
 * boolean config key is set, and that key is read in the constructor. onClick asks for login,
 * whose callback opens the voice making screen, and then clears both the key and the tip. While
 * attached, the view listens on the VOICE_MAKE event bus and reacts to ReadStatusEvent, and
 * refresh() runs the same setupItem step.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.base.event.ReadStatusEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

public class VoiceMakeSettingView extends CommonSettingView {
    private static final String TAG = "VoiceMakeSettingView";

    public VoiceMakeSettingView(Context context) {
        super(context);
        // The key is only checked at construction, so clearing it affects rows built later. The
        // tap itself removes the tip from this row.
        if (getBooleanConfig("com.iflytek.readassistant.KEY_SHOW_USER_VOICE")) {
            setTipBackground(R.drawable.ra_ic_voice_make_new);
        }
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.voice_make);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.VOICE_MAKE;
    }

    @Override
    protected void onClick() {
        DataStatisticsHelper.recordOpEvent("FT04028");
        LoginHelper.requireLoginWithResult(new VoiceMakeResultListener(this));
        setBooleanConfig("com.iflytek.readassistant.KEY_SHOW_USER_VOICE", false);
        setTip(null);
    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context,0.0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.registerIfNotRegistered(this, EventBusType.VOICE_MAKE);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusType.VOICE_MAKE);
    }

    public void onEventMainThread(EventBaseParam event) {
        if(event instanceof ReadStatusEvent) {
            setupItem();
        }

    }

    /**
     * Only writes a log line. Both the event handler and refresh go through it.
     */
    private void setupItem() {
        SdkLog.info(TAG, "refreshEntry");
    }


    @Override
    public void refresh() {
        super.refresh();
        setupItem();
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_train_voice;
    }
}
