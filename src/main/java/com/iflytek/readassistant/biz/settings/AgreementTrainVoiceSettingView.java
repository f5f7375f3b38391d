/*
 * Settings row for the voice-cloning service agreement. It has no icon and its divider is hidden.
 * A tap opens CommonAgreementActivity with the fixed title and address as the EXTRA_TITLE and
 * filePath extras.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 声音复刻服务协议设置项
 *
 */

public class AgreementTrainVoiceSettingView extends CommonSettingView {

    private static final String TITLE = "声音复刻服务协议";

    public AgreementTrainVoiceSettingView(Context context) {
        this(context, null);
    }

    public AgreementTrainVoiceSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The divider already exists here because the super constructor inflated the row before
        // this line.
        setDividerVisibility(View.GONE);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.AGREEMENT_TRAIN_VOICE;
    }

    @Override
    protected int getIconRes() {
        // Zero counts as no icon, so setupViews hides iconView and indents the divider by 15 dp.
        return 0;
    }


    @Override
    protected String getTitle() {
        return TITLE;
    }

    @Override
    protected void onClick() {

        Bundle bundle = new Bundle();
        // These keys must match what CommonAgreementActivity reads; an empty filePath makes its
        // parseIntent return false.
        bundle.putString("EXTRA_TITLE", TITLE);
        bundle.putString("filePath", "http://s1.agreements.example/app-protocol/voiceproduce-protocol.html");
        AndroidUtil.gotoActivity(getContext(), CommonAgreementActivity.class, bundle);
    }

    @Override
    public int getItemPadding() {
        // Converting 0 dp always yields 0 pixels, so this row reports no custom padding, unlike
        // the 10 dp of the user agreement row.
        return DisplayUtils.dpToPx(this.context, 0.0);
    }


}
