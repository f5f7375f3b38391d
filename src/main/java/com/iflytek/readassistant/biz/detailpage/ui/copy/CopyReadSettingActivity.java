/*
 * Settings screen for copy-read, with two switches for link and text reading and a radio list of
 * text-length limits built at runtime. onCreate loads the options and the stored limit, builds the
 * radio group and registers on the SETTING event bus. The switch and radio listeners are separate
 * classes that receive this activity and act back on it. A selection event from the bus stores the
 * chosen limit and refreshes the switches. refreshSwitches re-reads CopyReadPrefs on creation, on
 * restart and after each event.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.radio.EventSelectSettingItem;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.List;

public class CopyReadSettingActivity extends BaseActivity {
    private static String LOG_TAG = "CopyReadSettingActivity";

    /**
     * Set to true in onEventMainThread after a limit value has been passed to CopyReadPrefs.
     */
    boolean settingChanged = false;
    // 选中的字数限制
    int selectedLimit;

    private ImageView linkSwitch;
    private ImageView textSwitch;
    private LinearLayout textLimitLayout;
    RadioGroup limitRadioGroup;

    /**
     * Both listeners receive this activity during field initialization, before onCreate runs;
     * initViews attaches them.
     */
    private RadioGroup.OnCheckedChangeListener checkListener = new CopyReadModeChangeListener(this);
    private View.OnClickListener clickListener = new CopyReadSwitchClickListener(this);

    private List<RadioSettingItem> limitOptions;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.ra_activity_copy_read_setting);

        // The options must be loaded before initViews, which builds one radio per option and
        // checks the one whose id equals selectedLimit.
        loadLimitOptions();
        initViews(this);
        // Paired with unregisterIfRegistered in onDestroy.
        EventBusManager.registerIfNotRegistered(this, EventBusType.SETTING);
        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyRead_onCreate");
    }

    /**
     * 载入设置选项的数据
     */
    private void loadLimitOptions() {
        Bundle args = new Bundle();
        args.putString("EXTRA_TITLE", "字数范围");
        limitOptions = CopyReadOptions.getOptions();
        // CopyReadOptions maps the stored limit to a list index. The item's id, not its value, is
        // kept in selectedLimit so it can be matched against the radio ids.
        int selectedOptionIndex = CopyReadOptions.indexOfOption(CopyReadPrefs.getTextLimit());
        RadioSettingItem limitItem = limitOptions.get(selectedOptionIndex);
        selectedLimit = limitItem.getId();
    }

    /**
     * 设置页面的UI界面
     *
     * @param context
     */
    private void initViews(Context context) {
        PageTitleView pageTitle = (PageTitleView) findViewById(R.id.page_title_view);
        pageTitle.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                .setMiddleSize(17.0f)
                .setMiddleText("复制朗读")
                .setRightText("使用帮助")
                .setRightTextSize(14.0f)
                .setRightTextVisible(true)
                .setRightTextClickListener(new CopyReadHelpClickListener(this));
        linkSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_link);
        textSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_text);
        textLimitLayout = (LinearLayout) findViewById(R.id.layout_copy_read_text_limit_setting);
        limitRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        linkSwitch.setOnClickListener(clickListener);
        textSwitch.setOnClickListener(clickListener);
        textLimitLayout.setOnClickListener(clickListener);
        limitRadioGroup.setOnCheckedChangeListener(checkListener);
        RadioButton selectedRadio = null;
        for (int i = 0; i < limitOptions.size(); i++) {
            RadioSettingItem item = limitOptions.get(i);
            // Inflated without a parent, so the radio takes its size from the layout params given
            // to addView below.
            RadioButton radio = (RadioButton) LayoutInflater.from(context).inflate(
                    R.layout.ra_view_setting_radio_button, null);
            SkinManagerFactory.getSkinManager().applySkin(radio, false);
            // Each radio's view id is its option id, so a checked id can be mapped back with
            // findLimitOption.
            radio.setId(item.getId());
            radio.setText(item.getName());
            LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 55.0));
            limitRadioGroup.addView(radio, btnLayoutParams);
            // A 1-pixel divider is added between radios but not after the last one, so n options
            // give 2n-1 children, for example seven for four options.
            if (i != limitOptions.size() - 1) {
                View view = new View(this);
                SkinManagerFactory.createSkinAttrBuilder(view)
                        .addAttr("background", R.color.ra_color_divider_light).apply(false);
                LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                limitRadioGroup.addView(view, viewLayoutParams);
            }
            boolean isSelected = selectedLimit == item.getId();
            radio.setChecked(isSelected);
            if (isSelected) {
                selectedRadio = radio;
            }
        }
        // If no option id matched, selectedRadio is null and updateRadioSelection only clears
        // every radio.
        updateRadioSelection(selectedRadio);
        refreshSwitches();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads both switches from preferences whenever the page returns to the foreground.
        refreshSwitches();
    }

    /**
     * 监听设置项变化，保存选中的字数限制
     *
     * @param event
     */
    public void onEventMainThread(EventSelectSettingItem event) {
        RadioSettingItem item = event.getRadioSettingItem();
        if (null != item) {
            // The item's value, not its id, is what gets stored. setTextLimit ignores anything
            // outside the four allowed limits, but settingChanged is still set.
            int value = item.getValue();
            CopyReadPrefs.setTextLimit(value);
            settingChanged = true;
            // The limit is stored for every event, while the two statistics events are recorded
            // only for the event marked last.
            if (event.isLast()) {
                DataStatisticsHelper.recordOpEventWithBuilder("FT10008",
                        EventExtraBuilder.create().setExtra("d_textlimit",
                                String.valueOf(value)));
                DataStatisticsHelper.recordOpEventWithBuilder("IF10003",
                        EventExtraBuilder.create().setExtra("d_textlimit",
                                String.valueOf(value)));
            }
        }
        // Runs even when the event carries no item.
        refreshSwitches();
    }

    /**
     * 更新单选按钮的选中状态
     *
     * @param radioButton
     */
    void updateRadioSelection(RadioButton radioButton) {
        // The group also holds divider views, so only RadioButton children are cleared.
        for (int i = 0; i < limitRadioGroup.getChildCount(); i++) {
            View child = limitRadioGroup.getChildAt(i);
            // 只处理单选按钮，跳过分割线
            if (child instanceof RadioButton) {
                child.setSelected(false);
            }
        }
        if (radioButton == null) {
            return;
        }
        radioButton.setSelected(true);
    }

    /**
     * 查找 id 对应的设置项
     *
     * @param value
     * @return
     */
    final RadioSettingItem findLimitOption(int value) {
        // When several items share the id the last one is returned, and null is returned when none
        // match.
        RadioSettingItem option = null;
        for (RadioSettingItem item : limitOptions) {
            if (item.getId() == value) {
                option = item;
            }
        }
        return option;
    }

    /**
     * 更新设置页面中与开关相关的设置信息
     */
    final void refreshSwitches() {
        // These getters may first run the migration in CopyReadPrefs and write the new keys.
        boolean isLinkEnabled = CopyReadPrefs.isCopyLinkEnabled();
        String linkSwitchTip = "复制链接朗读" + (isLinkEnabled ? "开启" : "关闭");
        linkSwitch.setSelected(isLinkEnabled);
        linkSwitch.setContentDescription(linkSwitchTip);

        boolean isTextEnabled = CopyReadPrefs.isCopyTextEnabled();
        String textSwitchTip = "复制文字朗读" + (isTextEnabled ? "开启" : "关闭");
        textSwitch.setSelected(isTextEnabled);
        textSwitch.setContentDescription(textSwitchTip);

        // The limit row is shown only while copied-text reading is on.
        textLimitLayout.setVisibility(isTextEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusManager.unregisterIfRegistered(this, EventBusType.SETTING);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
