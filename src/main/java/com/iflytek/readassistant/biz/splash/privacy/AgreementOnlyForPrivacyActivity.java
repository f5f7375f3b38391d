/*
 * Opens a page that shows one agreement, whose title and address come from the starting intent's
 * "EXTRA_TITLE" and "filePath" extras. It fills in the hooks of the shared browser base class.
 * parseIntent stores both extras before the base builds the views, so createCustomTitle and getUrl
 * read values that are already set. It always supplies its own title bar and a light page
 * background.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class AgreementOnlyForPrivacyActivity extends BrowserOnlyForPrivacyActivity {
    private String title;
    private PageTitleView titleView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return this.url;
    }

    /**
     * The base hides its default title bar whenever this returns a view, which is every time here.
     * The left button closes the page, and both padding values are 15dp turned into pixels for the
     * current screen.
     */
    @Override
    protected View createCustomTitle() {
        this.titleView = new PageTitleView(this);
        this.titleView.setMiddleSize(17.0f).setMiddleText(this.title).setLeftClickListener(new AgreementFinishListener(this)).setLeftPadding(DisplayUtils.dpToPx(this, 15.0d), DisplayUtils.dpToPx(this, 15.0d));
        return this.titleView;
    }

    @Override
    protected boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        this.title = intent.getStringExtra("EXTRA_TITLE");
        this.url = intent.getStringExtra("filePath");
        return !StringUtils2.isEmpty((CharSequence) this.url);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean useDarkBackground() {
        return false;
    }
}
