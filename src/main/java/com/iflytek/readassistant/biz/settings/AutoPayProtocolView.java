/*
 * Settings row that opens the auto-renewal agreement. A click packs a title and the agreement's
 * web address into a Bundle and starts CommonAgreementActivity with it. Unlike the privacy rows,
 * it is not hidden when built.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.util.app.DimensionUtils;

/****************************************
 * 功能说明:自动续费查看协议
 *
 * <BR>
 ****************************************
 */
public class AutoPayProtocolView extends CommonSettingView {
    public AutoPayProtocolView(Context context) {
        super(context);
    }

    public AutoPayProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getItemHeight() {
        // 0 dp converts to 0 pixels, so this row asks for a zero item height.
        return DimensionUtils.dip2px(context, 0);
    }

    @Override
    protected void onClick() {
        Bundle bundle = new Bundle();
        // The title and page address travel as string extras under the keys EXTRA_TITLE and
        // filePath.
        bundle.putString("EXTRA_TITLE", "自动续费协议");
        bundle.putString("filePath", "https://s1.app-docs.example/app-protocol/automatic-renewal-agreement.html");
        Bundle extras = bundle;
        AndroidUtil.gotoActivity(getContext(), CommonAgreementActivity.class, extras);
    }

    @Override
    protected SettingType getSettingType() {
        // No SettingType applies to this row, so null is returned.
        return null;
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "查看《自动续费协议》";
    }

    private static final String TITLE = "查看《自动续费协议》";
}
