package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logger;
import com.iflytek.lib.storage.setting.SettingStore;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventKeys;
import com.iflytek.readassistant.business.stats.StatsAgent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 复制朗读窗口
 */
public class CopyReadActivity extends BaseActivity {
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

        titleView.setHorizontalPadding(UiUtils.dp2px(this, 15.0),UiUtils.dp2px(this, 15.0)).setTitleSize(17.0F).setTitleColor(getResources().getColor(R.color.textColorSecond)).setTitleText("复制朗读");

        copyReadOpen = SettingStore.get("FLYSETTING").getBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
        initialOpen = copyReadOpen;
        currentOpen = copyReadOpen;

        updateIcon();
        updateRangeText();

        iconView.setOnClickListener(new IconClickListener(this));

        copyLayout.setOnClickListener(new CopyLayoutClickListener(this));

        StatsAgent.getInstance().onEvent(getApplicationContext(),"copyRead_onCreate");
    }

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    /**
     * 更新朗读范围文本
     */
    private void updateRangeText() {
        if (rangeText != null) {
            String range = ReadRangeStore.getRange();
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
        super.onRestart();

        // 更新朗读范围文本
        updateRangeText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        currentOpen = SettingStore.get("FLYSETTING").getBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
        if (initialOpen != currentOpen) {
            CopyReadEvent copyReadEvent = new CopyReadEvent("000000","");
            copyReadEvent.setOpen(currentOpen);
            Logger.debug(TAG, "onDestroy() | event = " + copyReadEvent.toString());
            EventBusManager.getEventBus(EventKeys.COPY_READ_EVENTS).post(copyReadEvent);
        }
    }
}
