/*
 * Lets the user choose the copy-read range with a group of three radio buttons. On create it reads
 * the stored range key from ReadRangeStore, checks the matching button and keeps that option's
 * label in selectedRange. Check changes go to a RangeCheckedListener that holds this activity. The
 * static showCheckedIcon draws the tick next to one button at a time. On destroy, whatever
 * selectedRange holds is sent as a stats event value.
 */
package com.iflytek.readassistant.ui.copy;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 复制朗读范围设置
 */
public class CopyReadSetActivity extends BaseActivity {

    /** 状态标题 */
    private PageTitleView titleView;

    /** 范围选择按钮组 */
    private RadioGroup rangeGroup;

    /** 全部范围 */
    RadioButton allRadio;

    /** 链接、文字 */
    RadioButton urlRadio;

    /** 文字 */
    RadioButton textRadio;

    /** 默认选中范围 */
    String selectedRange = "链接、文字";

    /**
     * 只在选中的按钮右侧显示勾选图标
     */
    static void showCheckedIcon(CopyReadSetActivity activity, RadioButton button) {
        // All three buttons are cleared first, so after the call only the given button shows the
        // tick.
        activity.allRadio.setCompoundDrawables(null, null, null, null);
        activity.urlRadio.setCompoundDrawables(null, null, null, null);
        activity.textRadio.setCompoundDrawables(null, null, null, null);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_range_checked);
        // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic size, so
        // without these bounds the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The third argument is the right-hand slot, which puts the tick after the button text.
        button.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_copyread_setting);

        titleView = (PageTitleView) findViewById(R.id.title_bar);
        rangeGroup = (RadioGroup) findViewById(R.id.rg_copy_range);
        allRadio = (RadioButton) findViewById(R.id.rb_all_range);
        urlRadio = (RadioButton) findViewById(R.id.rb_text_and_url);
        textRadio = (RadioButton) findViewById(R.id.rb_text);

        titleView.setTitlePadding(DisplayUtils.dpToPx(this, 15.0),DisplayUtils.dpToPx(this, 15.0)).setTitleSize(17.0F).setTitleColor(R.color.textColorSecond).setTitleText("朗读范围");

        // The listener is attached before the setChecked calls below, so it also sees the initial
        // selection. The field is set at construction, so it is not null here.
        rangeGroup.setOnCheckedChangeListener(checkListener);

        String range = ReadRangeStore.getRange();

        // Uses the same key mapping as the switch page: "read_url" and "read_text" pick their own
        // buttons, and any other value, null included, falls back to all range. selectedRange is
        // replaced with the resource label for that option.
        if ("read_url".equals(range)) {
            urlRadio.setChecked(true);
            selectedRange = getResources().getString(R.string.copy_url_and_text);
        } else if ("read_text".equals(range)) {
            textRadio.setChecked(true);
            selectedRange = getResources().getString(R.string.copy_text);
        } else {
            allRadio.setChecked(true);
            selectedRange = getResources().getString(R.string.all_range);
        }
    }

    /**
     * 状态切换监听器
     */
    private RadioGroup.OnCheckedChangeListener checkListener = new RangeCheckedListener(this);

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map key is the same as the event id, and its value is the selectedRange label at the
        // moment the page closes.
        HashMap<String,String> map = new HashMap<>();
        map.put("copyRead_range_choose",selectedRange);
        UMengStatsHelper.getInstance().recordEventValue(getApplicationContext(),"copyRead_range_choose",map);
    }
}
