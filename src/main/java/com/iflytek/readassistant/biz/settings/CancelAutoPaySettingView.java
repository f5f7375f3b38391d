/*
 * Switch row for the auto-renewal contract that starts in the checked position. Switching it off
 * only shows a toast. Switching it on calls the ReopenListener, which AutoPaySettingActivity uses
 * to open the cancel confirmation dialog.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;

/****************************************
 * 功能说明:自动续费签约开关设置项
 *
 * <BR>
 ****************************************
 */
public class CancelAutoPaySettingView extends CommonSwitchSettingView {
    /**
     * Optional; while it is null, switching on has no effect beyond the switch itself.
     */
    private ReopenListener reopenListener;

    public CancelAutoPaySettingView(Context context) {
        super(context);
    }

    public CancelAutoPaySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taps on the row do nothing here; all behaviour comes through onSwitchChanged.
     */
    @Override
    protected void onClick() {

    }

    @Override
    protected SettingType getSettingType() {
        return null;
    }

    @Override
    public int getItemHeight() {
        return DimensionUtils.dip2px(context, 10);
    }

    @Override
    protected void initView(Context context) {
        // Called after the parent has built its views, so the switch exists before it is set to
        // on.
        super.initView(context);
        //展示打开样式
        setChecked(true);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "开通会员自动续费服务";
    }

    @Override
    protected void onSwitchChanged(boolean isChecked) {
        // Checked calls the listener if one is set; unchecked only shows the toast and sends no
        // request.
        if (isChecked) {
            if (reopenListener != null) {
                reopenListener.onReopen();
            }
        } else {
            ToastUtils.toast(getContext(), "已取消签约，重新签约请到会员中心页");
        }
    }

    public void setReopenListener(ReopenListener reopenListener) {
        this.reopenListener = reopenListener;
    }

    public interface ReopenListener {
        void onReopen();
    }
}
