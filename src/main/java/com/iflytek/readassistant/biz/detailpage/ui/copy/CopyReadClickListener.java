/*
 * Routes each click in the copy-read dialog, by view id, to an action on the owning
 * CopyReadDialogActivity. Background, settings and close taps finish the activity at once. Play
 * and next-read start asynchronous chains: play goes through a user-action request and then
 * VipCheckCallback, and next-read goes through a login check and then NextReadCallback. Those
 * callbacks reach the activity again through the activity field.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.UserActionDataHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 复制朗读窗口的点击监听
 */
class CopyReadClickListener implements View.OnClickListener {
    /**
     * Package-visible because VipCheckCallback and NextReadCallback read it through their parent
     * listener.
     */
    final CopyReadDialogActivity activity;

    CopyReadClickListener(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps on mainPart also reach this switch but match no case, so they fall to default and
        // do nothing. Only taps on the root background outside the card finish the dialog.
        switch (view.getId()) {

            // 当空白区域被点击时，结束当前页面
            case R.id.copy_read_dialog_root_part:
                activity.finish();
                break;
            // 设置按钮
            case R.id.copy_read_dialog_set_btn:
                activity.openSetting();
                // 复制朗读窗口位置，点击设置按钮的事件统计
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(), "copyReadDialog_setting_click");
                // 点击复制朗读悬浮窗设置按钮
                DataStatisticsHelper.recordOpEvent("FT10004");
                // The settings jump is requested before finishing, so it is dispatched while this
                // activity is still alive.
                activity.finish();
                break;
            // 关闭按钮
            case R.id.copy_read_dialog_close_btn:
                // 复制朗读窗口位置，点击关闭按钮的统计
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(), "copyReadDialog_close_click");
                // 点击复制朗读窗口关闭按钮
                DataStatisticsHelper.recordOpEvent("FT10005");
                // 复制朗读关闭按钮
                DataStatisticsHelper.recordHtEventWithParams("FT10011",
                        EventExtraBuilder.create().setExtra("d_content",
                                StringUtils2.truncate(activity.clipboardContent, 256)).getExtraMap());
                // 关闭按钮直接关闭对话框
                activity.finish();
                break;
            // 播放按钮
            case R.id.copy_read_dialog_play_btn:
                // No reading happens here; the result arrives in VipCheckCallback, which runs the
                // voice-lock check before reading starts.
                new UserActionDataHelper(activity)
                        .request(2, true, new VipCheckCallback(this));
                break;
            // 下一篇按钮
            case R.id.copy_read_dialog_play_next_btn:
                // NextReadCallback calls startNextRead on any login result, whatever its success
                // flag is.
                LoginHelper.requireLoginWithResult(new NextReadCallback(this));
                break;
            default:
                break;
        }
    }
}
