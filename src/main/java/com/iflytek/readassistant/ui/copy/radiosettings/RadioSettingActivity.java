/*
 * Single-choice settings page shared by the copy-read settings. It reads a title, a list of
 * RadioSettingItem and a start index from the intent, and shows the page only if all three are
 * valid. Each item becomes a RadioButton whose view id is the item id, with dividers between
 * buttons. When the page is destroyed, the item matching selectedId is posted as a user-made
 * RadioSettingEvent on the COPY_READ_SETTING bus.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.common.lib.util.CharSequenceUtils;
import com.iflytek.common.lib.util.CollectionUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.business.event.EventBusKeys;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

import java.util.List;

/**
 * @ desc: 复制朗读单选设置页面统一Activity
 */
public class RadioSettingActivity extends BaseActivity {
    /**
     * 标题
     */
    private String title;
    /**
     * 数据source
     */
    private List<RadioSettingItem> items;
    /**
     * 当前选中项对应id
     */
    int selectedId;
    /**
     * 选项列表
     */
    RadioGroup radioGroup;

    /**
     * Receives the activity, so it can update selectedId and call selectButton.
     */
    private RadioGroup.OnCheckedChangeListener checkListener = new RadioCheckListener(this);

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //数据解析和初始化
        Intent intent = getIntent();
        // Valid only with a non-empty title, a non-empty list and an index inside the list; for
        // example, an index of 3 with three items is rejected.
        boolean isValid = false;
        if (intent == null) {
            isValid = false;
        } else {
            title = intent.getStringExtra("EXTRA_TITLE");
            if (CharSequenceUtils.isEmpty((CharSequence) title)) {
                isValid = false;
            } else {
                items = (List<RadioSettingItem>) intent.getSerializableExtra("EXTRA_LIST");
                if (CollectionUtils.isEmpty(items)) {
                    isValid = false;
                } else {
                    // A missing index defaults to 0, the first item.
                    int position = intent.getIntExtra("EXTRA_INDEX", 0);
                    if (position < 0 || position >= items.size()) {
                        isValid = false;
                    } else {
                        isValid = true;
                        // Stores the item's id, not its position, because button view ids and the
                        // later lookup both use ids.
                        selectedId = items.get(position).getId();
                    }
                }
            }
        }

        // On invalid data no layout is set and items may still be null; findItemById guards
        // against that for onDestroy.
        if(!isValid){
            showTip("数据为空");
        }else{
            initViews();
        }
    }

    void initViews(){
        setContentView(R.layout.activtiy_radio_setting);

        //标题
        PageTitleView titleView = (PageTitleView) findViewById(R.id.titleView);
        titleView.setLeftRightPadding(DensityUtils.dip2px(RadioSettingActivity.this, 15.0), DensityUtils.dip2px(RadioSettingActivity.this, 15.0))
                .setDetailTextSize(17.0f).setRootBackgroundColor(getResources().getColor(R.color.ra_color_bg_radio_setting))
                .setDetailText(title);

        //初始化选项列表
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(checkListener);

        RadioButton curButton = null;
        for (int i = 0; i < items.size(); i++) {
            RadioSettingItem actionItem = items.get(i);

            // Inflated without a parent, so the layout params are given explicitly below, with a
            // fixed 55 dp height.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(RadioSettingActivity.this).inflate(R.layout.item_radio_setting, null);
            // The view id doubles as the item id, so the ids in the list must be distinct and
            // valid view ids.
            radioButton.setId(actionItem.getId());
            radioButton.setText(actionItem.getName());
            LinearLayout.LayoutParams radioButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(RadioSettingActivity.this, 55.0));
            radioGroup.addView(radioButton, radioButtonParams);

            // Dividers go after every item except the last; three items give five children:
            // button, line, button, line, button. Each divider is 1 px tall and indented 15 dp
            // from the left.
            if (i != items.size() - 1) {
                LinearLayout lineContainer = new LinearLayout(RadioSettingActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                View leftLine = new View(RadioSettingActivity.this);
                leftLine.setBackgroundResource(R.color.ra_color_line);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lineParams.leftMargin = DensityUtils.dip2px(RadioSettingActivity.this, 15.0);
                lineContainer.addView(leftLine, lineParams);
                radioGroup.addView(lineContainer, layoutParams);
            }

            boolean selected = selectedId == actionItem.getId();
            radioButton.setChecked(selected);

            if (selected) {
                curButton = radioButton;
            }
        }
        // curButton is null when no item has selectedId, which leaves every button unchecked.
        selectButton(curButton);
    }

    /**
     * Clears every RadioButton first and skips the divider containers. It then checks the given
     * button and puts the tick drawable on its right; setCompoundDrawables needs the bounds set
     * just above.
     */
    final void selectButton(RadioButton radioButton){
        for(int i=0; i < radioGroup.getChildCount(); i++){
            View view = radioGroup.getChildAt(i);
            if(view instanceof RadioButton){
                ((RadioButton) view).setChecked(false);
                ((RadioButton) view).setCompoundDrawables(null,null,null,null);
            }
        }
        if(radioButton != null){
            radioButton.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.ra_radio_select_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radioButton.setCompoundDrawables(null,null,drawable,null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts even when the selection did not change, always marked as coming from the user.
        RadioSettingItem resultItem = findItemById(selectedId);
        if(resultItem != null){
            EventBusManager.getEventBus(EventBusKeys.COPY_READ_SETTING).post(new RadioSettingEvent(resultItem, true));
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins; returns
     * null when nothing matches.
     */
    final RadioSettingItem findItemById(int itemId) {
        RadioSettingItem radioSettingItem = null;
        // 数据无效时列表未初始化
        if (items == null) {
            return null;
        }
        for (RadioSettingItem item : items) {
            if (item.getId() == itemId) {
                radioSettingItem = item;
            }
        }
        return radioSettingItem;
    }
}
