/*
 * Settings row for the privacy policy: a CommonSettingView item titled with TITLE, 10 dp tall and
 * without an icon, whose click opens PrivacyActivity.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * @ClassName: AgreementPrivacyView
 * @Description: 隐私条款
 *
 */
public class AgreementPrivacyView extends CommonSettingView {
    private static final String TITLE = "隐私政策";

    public AgreementPrivacyView(Context context) {
        this(context, null);
    }

    public AgreementPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors chain here, so the row stays GONE until other code shows it.
        setVisibility(View.GONE);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.AGREEMENT_PRIVACY;
    }

    @Override
    public int getItemHeight() {
        return DimensionUtils.dip2px(context, 10);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return TITLE;
    }

    @Override
    protected void onClick() {
        // No extras are passed, only the target activity class.
        AndroidUtil.gotoActivity(getContext(), PrivacyActivity.class, null);
    }
}
