/*
 * Page with the headset control switch. onCreate calls initViews, which sets the layout,
 * configures the title bar and attaches a HeadsetSwitchClickListener to the switch. It then shows
 * the current state through refreshSwitch. refreshSwitch reads HeadsetControlManager on each call,
 * so calling it again resyncs the button with the stored setting.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 耳机控制
 *
 */
public class HeadsetSettingActivity extends BaseActivity {

    private PageTitleView titleView;

    private ImageView switchView;

    public static final String TAG = HeadsetSettingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    private void initViews() {
        // The content view is set first so that both findView lookups below search this layout.
        setContentView(R.layout.ra_activity_headset_setting);
        titleView = (PageTitleView) findView(R.id.page_title_view);
        switchView = (ImageView) findView(R.id.switch_btn);
        titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                .setMiddleSize(17)
                .setMiddleTextRes(R.string.headset_control);

        switchView.setOnClickListener(new HeadsetSwitchClickListener(this));

        refreshSwitch();
    }

    /**
     * 根据耳机控制的开启状态刷新开关
     */
    final void refreshSwitch() {

        // The switch's selected state mirrors isEnabled: true selects the button and false clears
        // it.
        if (HeadsetControlManager.getInstance(this).isEnabled()) {
            switchView.setSelected(true);
        } else {
            switchView.setSelected(false);
        }

    }
}
