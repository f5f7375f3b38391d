/*
 * Switch row for automatically continuing fast news playback. initView builds the row and then
 * sets it from FastNewsPrefs.getPlaySwitch. onSwitchChanged flips the view and the stored value
 * together and records statistics event FT22009. It uses the second switch layout and shows a
 * fixed hint, and its onClick does nothing.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

public class FastNewsPlaySettingView extends CommonSwitchSettingView {

    public static final String TAG = "FastNewsPlaySettingView";

    public FastNewsPlaySettingView(Context context) {
        super(context);
    }

    public FastNewsPlaySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Must come after super.initView, because switchView only exists once the layout has been
        // inflated there.
        setChecked(FastNewsPrefs.getPlaySwitch());
    }

    @Override
    protected void onSwitchChanged(boolean wasChecked) {
        // wasChecked is the state before the tap; the view and the stored preference both flip to its
        // opposite.
        setChecked(!wasChecked);
        // Example: turning the switch on passes wasChecked false, so the stored play switch
        // becomes true and d_state is "1".
        FastNewsPrefs.setPlaySwitch(!wasChecked);
        // d_state is picked from the pre-tap value of wasChecked.
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT22009",
                EventExtraBuilder.create().setExtra("d_state",
                        wasChecked ? "0 " : "1"));
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.FAST_NEWS_PLAY;
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "启用自动续播";
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected String getHint() {
        return "开启后，当天的快讯播放完成后将自动播放更早的快讯。";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ra_view_common_switch_setting_item2;
    }
}
