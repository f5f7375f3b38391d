/*
 * Shows the copy-read settings page: the on/off switch icon and a row for the read range. On
 * create it reads the switch flag from FlySettings once and copies it into three booleans, then
 * draws the icon and the range label. Clicks on the icon and the range row go to listener objects
 * that get this activity, so they can reach the package-private copyReadOpen and updateIcon. When
 * the page closes, the flag is read again and compared with the value from creation, and an event
 * goes out only if it changed.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.detailpage.ui.copy.EventCopyReadState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 复制朗读窗口
 */
public class CopyReadActivity extends BaseActivity {
    /**
     * Tag for the debug log written in onDestroy.
     */
    private static String TAG = "CopyReadActivity";

    /** 状态标题 */
    private PageTitleView titleView;
    /** 开关图标 */
    private ImageView iconView;
    /** 朗读范围条目 */
    private LinearLayout copyLayout;
    /** 朗读范围文本 */
    private TextView rangeText;

    /**
     * 复制朗读开关状态，初始状态
     */
    boolean copyReadOpen;

    /** 初始开关状态 */
    private boolean initialOpen;

    /** 当前开关状态 */
    private boolean currentOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_copyread);

        titleView = (PageTitleView) findViewById(R.id.title_bar);
        iconView = (ImageView) findViewById(R.id.iv_switch);
        copyLayout = (LinearLayout) findViewById(R.id.rl_copy_range);
        rangeText = (TextView) findViewById(R.id.tv_read_range);

        titleView.setTitlePadding(DisplayUtils.dpToPx(this, 15.0),DisplayUtils.dpToPx(this, 15.0)).setTitleSize(17.0F).setTitleColor(R.color.textColorSecond).setTitleText("复制朗读");

        // All three flags start equal; initialOpen is only the baseline that onDestroy compares
        // against.
        copyReadOpen = FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
        initialOpen = copyReadOpen;
        currentOpen = copyReadOpen;

        // Must run after iconView is looked up above, since updateIcon uses it without a null
        // check.
        updateIcon();
        updateRangeText();

        iconView.setOnClickListener(new IconClickListener(this));

        copyLayout.setOnClickListener(new CopyLayoutClickListener(this));

        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(),"copyRead_onCreate");
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 更新朗读范围文本
     */
    private void updateRangeText() {
        // The view is looked up in onCreate; the guard covers any call made before that.
        if (rangeText != null) {
            String range = ReadRangeStore.getRange();
            // Maps the stored key to a label: "read_url" gives the link-and-text label,
            // "read_text" gives the text label, and any other value, null included, gives the
            // all-range label. Calling equals on the literal keeps a null range from throwing.
            if ("read_url".equals(range)) {
                rangeText.setText(R.string.copy_url_and_text);
            } else if ("read_text".equals(range)) {
                rangeText.setText(R.string.copy_text);
            } else {
                rangeText.setText(R.string.all_range);
            }
        }
    }

    /**
     * 设置开关图标
     */
    final void updateIcon() {
        // 按钮开启
        if (copyReadOpen) {
            iconView.setImageResource(R.drawable.ic_switch_on);
        } else {
            iconView.setImageResource(R.drawable.ic_switch_off);
        }
    }

    @Override
    protected void onRestart() {
        // onCreate does not run again when the user comes back to a stopped page, so the label is
        // refreshed here to pick up a range chosen elsewhere.
        super.onRestart();

        // 更新朗读范围文本
        updateRangeText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Re-reads the stored setting rather than using copyReadOpen, so a change saved while the
        // page was open is counted.
        currentOpen = FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
        // Example: the page opened with false and the setting now reads true, so an event carrying
        // true is posted. If the switch was turned on and then off again, both values are equal
        // and nothing is posted.
        if (initialOpen != currentOpen) {
            EventCopyReadState copyReadEvent = new EventCopyReadState("000000","");
            copyReadEvent.setIsOpenCopyRead(currentOpen);
            SdkLog.debug(TAG, "onDestroy() | event = " + copyReadEvent.toString());
            EventBusManager.getEventBus(EventBusType.COPY_READ).post(copyReadEvent);
        }
    }
}
