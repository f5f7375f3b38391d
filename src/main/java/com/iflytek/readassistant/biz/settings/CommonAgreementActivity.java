/*
 * Web page that shows an agreement. parseIntent reads the EXTRA_TITLE and filePath extras into
 * fields. getCustomTitleView then builds a title bar from the title, and getUrl hands the address
 * to the CommonBrowserActivity base. Night background and full-screen swipe-back are both turned
 * off.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 展示协议页面的通用web
 * <br/>该Activity使用时需要传入额外参数 EXTRA_TITLE 和 filePath<br/>
 *
 */
public class CommonAgreementActivity extends CommonBrowserActivity {

    private PageTitleView titleView;

    private String title;
    private String fileUrl;

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }


    @Override
    protected String getPageTitle() {
        // No page title is supplied here; the visible title text comes from the bar built in
        // getCustomTitleView.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isNightBackgroundEnabled() {
        return false;
    }

    @Override
    protected String getUrl() {
        return fileUrl;
    }

    @Override
    protected View getCustomTitleView() {
        // Each call creates a new PageTitleView and stores it in titleView, replacing any earlier
        // one.
        titleView = new PageTitleView(this);
        // If the EXTRA_TITLE extra was absent, title is null at this point and is passed to
        // setMiddleText as is.
        titleView.setMiddleSize(17)
                .setMiddleText(title)
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0));
        return titleView;
    }

    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }


    /**
     * Reads both extras. title and fileUrl stay null until this runs, and getCustomTitleView and
     * getUrl return them. Returns false with no intent or a null or empty filePath.
     */
    @Override
    protected boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        title = intent.getStringExtra("EXTRA_TITLE");
        fileUrl = intent.getStringExtra("filePath");
        // Example: a filePath of "" gives false, while any non-empty string gives true, even when
        // EXTRA_TITLE is missing.
        return !StringUtils2.isEmpty((CharSequence) fileUrl);
    }

}
