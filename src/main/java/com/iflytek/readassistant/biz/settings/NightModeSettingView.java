/*
 * Switch row for night mode, backed by the NightModeManager instance for the context. setupViews
 * copies the manager's state onto the switch: checked in night mode, disabled while the manager is
 * loading. A listener is added on attach and removed on detach, so mode changes and finished loads
 * update the row while it is on screen. Flipping the switch toggles the mode and records the new
 * state.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class NightModeSettingView extends CommonSwitchSettingView {


    private final NightModeManager settingsManager;


    /**
     * A new listener is created on every attach. onDetachedFromWindow removes the latest one, and
     * its null check covers a detach with no prior attach.
     */
    private NightModeManager.Listener nightModeListener;

    public NightModeSettingView(Context context) {
        super(context);
        settingsManager = NightModeManager.getInstance(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncing before the listener is added makes the row correct even if the mode changed
        // while the view was detached.
        setupViews();
        nightModeListener = new NightModeChangeListener(this);
        settingsManager.addListener(nightModeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nightModeListener != null) {
            settingsManager.removeListener(nightModeListener);
        }
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.night_mode);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.NIGHT_MODE;
    }

    @Override
    protected void onSwitchChanged(boolean wasChecked) {
        // Ignores wasChecked and toggles. setupViews then puts the switch back in line with the
        // manager state.
        settingsManager.toggleNightMode("setting");
        setupViews();
        // 统计日夜间模式状态变化
        String dState = NightModeManager.getInstance(getContext()).isDayMode() ? "0" : "1";
        // dState is read after the toggle call: "0" means day mode is now on, "1" means night
        // mode.
        DataStatisticsHelper.recordOpEventWithBuilder("FT04015",
                EventExtraBuilder.create()
                        .setExtra("d_state", dState));
    }

    @Override
    protected void onClick() {

    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context, 10.0);
    }

    /**
     * Package-private so NightModeChangeListener can call it. Disabling the switch while the
     * manager is loading blocks a second toggle until that change ends.
     */
    final void setupViews() {
        boolean isDay = settingsManager.isDayMode();
        boolean isLoading = settingsManager.isLoading();
        // The switch is checked in night mode.
        setChecked(!isDay);
        setSwitchEnabled(!isLoading);
    }
}
