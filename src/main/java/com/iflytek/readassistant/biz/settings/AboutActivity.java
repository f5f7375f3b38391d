/*
 * Builds the about page. onCreate inflates the layout, then initViews sets up the title bar and
 * fills the version label from EnvironmentInfo. initViews also hides both agreement entries when
 * FeatureConfig marks the AGREEMENT module hidden. The swipe-back override returns true, so the
 * page can be closed with a swipe.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * 关于页
 *
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    private final static String TAG = AboutActivity.class.getSimpleName();

    /**
     * Entry rows for the service agreement and the privacy policy; they stay visible unless the
     * AGREEMENT feature is hidden.
     */
    private View serviceItem, privacyItem;

    private TextView versionText;

    private TextView companyText;

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    private PageTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findView lookup there searches
        // this content view.
        setContentView(R.layout.ra_activity_about);
        initViews(this);
    }

    private void initViews(Context context) {
        titleView = (PageTitleView) findView(R.id.page_title_view);
        titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                .setMiddleSize(17)
                .setMiddleText("关于");

        this.versionText = (TextView) findView(R.id.ra_about_version);
        versionText.setText(EnvironmentInfo.getVersionName());

        this.serviceItem = (View) findView(R.id.about_agreement_service_item);
        this.privacyItem = (View) findView(R.id.about_agreement_privacy_item);
        // Both rows are hidden together, so the page never shows one agreement entry without the
        // other.
        if (FeatureConfig.getInstance().isHidden(FeatureModule.AGREEMENT)) {
            this.serviceItem.setVisibility(View.GONE);
            this.privacyItem.setVisibility(View.GONE);
        }
        this.companyText = (TextView) findView(R.id.ra_about_company);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
