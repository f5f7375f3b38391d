package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 隐私政策设置项
 *
 */

public class AgreementPrivacySettingView extends CommonSettingView {

    private static final String TITLE = "隐私政策";
    private static final String URL = "http://s1.agreements.example/app-protocol/privacy-protocol.html";

    /**
     * Set by PrivacyActivity for each of its items. Left null, the default title and address
     * apply. No initializer, because the super constructor already reads the title.
     */
    private String title;
    private String url;


    public AgreementPrivacySettingView(Context context) {
        this(context, null);
    }

    public AgreementPrivacySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Agreement items never show a bottom divider.
        setDividerVisibility(View.GONE);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.AGREEMENT_PRIVACY;
    }

    @Override
    protected int getIconRes() {
        // 0 means no icon, so the icon view is hidden.
        return 0;
    }


    @Override
    protected String getTitle() {
        return title != null ? title : TITLE;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shows the title given to setTitle.
     */
    public void refreshTitle() {
        titleView.setText(getTitle());
    }

    @Override
    protected void onClick() {

        Bundle bundle = new Bundle();
        // These keys must match what CommonAgreementActivity reads; an empty filePath makes its
        // parseIntent return false.
        bundle.putString("EXTRA_TITLE", getTitle());
        bundle.putString("filePath", url != null ? url : URL);
        AndroidUtil.gotoActivity(getContext(), CommonAgreementActivity.class, bundle);
    }

    @Override
    public int getItemPadding() {
        // 10dp extra padding for this item.
        return DisplayUtils.dpToPx(this.context, 10.0);
    }


}
