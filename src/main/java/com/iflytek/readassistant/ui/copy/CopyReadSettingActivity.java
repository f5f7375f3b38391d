/*
 * Settings page for copy-read: two select icons for auto and manual copy, and a word-limit row.
 * refreshViews redraws everything from CopyReadSettings on create, on restart and after each
 * event. The page listens on the COPY_READ_SETTING bus from onCreate to onDestroy. Events arriving
 * there carry the chosen word-limit item, which is saved before the views refresh.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.event.EventBusKeys;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.statisitics.StatisticsParams;
import com.iflytek.readassistant.business.trace.PageTraceLogger;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingEvent;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingItem;

public class CopyReadSettingActivity extends BaseActivity {

    private static String TAG = "CopyReadSettingActivity";

    private ImageView autoCopyIcon;
    private ImageView manualCopyIcon;
    private LinearLayout wordLimitLayout;
    private TextView wordLimitText;

    /**
     * Set to true after a word-limit event or through markSettingChanged; nothing in this class
     * resets it.
     */
    boolean settingChanged = false;

    private View.OnClickListener clickListener = new CopyReadSettingClickListener(this);

    /**
     * Always returns true, so callers can use the call directly as a handled result.
     */
    static boolean markSettingChanged(CopyReadSettingActivity activity) {
        activity.settingChanged = true;
        return true;
    }

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activtiy_copy_read_setting);

        PageTitleView titleView = (PageTitleView) findViewById(R.id.titleView);
        // Gives the title 15 dp of padding on each side, a 17 sp detail text and the title-bar
        // colour.
        titleView.setLeftRightPadding(DensityUtils.dip2px(CopyReadSettingActivity.this, 15.0), DensityUtils.dip2px(CopyReadSettingActivity.this, 15.0))
                .setDetailTextSize(17.0f).setRootBackgroundColor(getResources().getColor(R.color.ra_color_bg_title_bar)).setDetailText("复制朗读");

        autoCopyIcon = (ImageView) findViewById(R.id.autoCopyIcon);
        manualCopyIcon = (ImageView) findViewById(R.id.manualCopyIcon);
        wordLimitLayout = (LinearLayout) findViewById(R.id.wordLimitLayout);
        wordLimitText = (TextView) findViewById(R.id.wordLimitText);

        TextView hintText = (TextView) findViewById(R.id.settingHintText);
        // The hint string's format placeholder is filled with the app name.
        hintText.setText(String.format(getResources().getString(R.string.ra_copy_read_setting_hint), StringUtils.getAppName()));

        autoCopyIcon.setOnClickListener(clickListener);
        manualCopyIcon.setOnClickListener(clickListener);
        wordLimitLayout.setOnClickListener(clickListener);

        // Draws the current settings before registering, so the first screen does not depend on an
        // event arriving.
        refreshViews();

        EventBusManager.register(this, EventBusKeys.COPY_READ_SETTING);

        PageTraceLogger.getInstance().logPage(getApplicationContext(),"copyRead_onCreate");
    }

    /**
     * Settings may change while another page covers this one, so the views are redrawn whenever
     * the page comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshViews();
    }

    /**
     * Receives RadioSettingEvent from the COPY_READ_SETTING bus. An event without an item only
     * triggers a redraw. Statistics are sent only when the event is marked as coming from the
     * user.
     */
    public void onEventMainThread(RadioSettingEvent radioSettingEvent) {
        RadioSettingItem actionItem = radioSettingEvent.getItem();
        if (actionItem != null) {
            int limit = actionItem.getValue();
            CopyReadSettings.setWordLimit(limit);
            settingChanged = true;

            if(radioSettingEvent.isFromUser()){
                StatisticsAgent.onEvent("FT10008");
                StatisticsAgent.onEvent("IF10003", StatisticsParams.create().put("d_textlimit",String.valueOf(limit)));
            }
        }
        refreshViews();
    }

    /**
     * The word-limit row is shown only while manual copy is enabled. Its label is "字数" followed by
     * the item name. If no item matches the stored limit, the previous label stays.
     */
    final void refreshViews() {
        boolean autoCopy = CopyReadSettings.isAutoCopyEnabled();
        autoCopyIcon.setImageResource(autoCopy ? R.drawable.ra_select_icon_selected : R.drawable.ra_select_icon_unselected);

        boolean manualCopy = CopyReadSettings.isManualCopyEnabled();
        manualCopyIcon.setImageResource(manualCopy ? R.drawable.ra_select_icon_selected : R.drawable.ra_select_icon_unselected);
        wordLimitLayout.setVisibility(manualCopy ? View.VISIBLE : View.GONE);

        if(wordLimitText != null){
            int selectId = CopyReadSettings.getWordLimit();
            RadioSettingItem wordLimitItem = RadioSettingManager.findWordLimitItem(selectId);
            if(wordLimitItem != null){
                wordLimitText.setText("字数" + wordLimitItem.getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusKeys.COPY_READ_SETTING);
    }
}
