/*
 * Shows a help page in the common browser screen, with a custom title bar and two JavaScript
 * bridges added to the page. The page URL comes from a global config lookup, with a fallback built
 * from the app version code. Both the title bar's "去反馈" text and the page's HelpUtils.startSuggest
 * call end in openProductSuggest, which opens the product-suggestion screen. initViews is called
 * after super.onCreate and works on the inherited webView.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.text.MessageFormat;

public class HelpSettingActivity extends CommonBrowserActivity {

    /**
     * Built during field initialization with this activity, so the page's suggest requests come
     * back to openProductSuggest.
     */
    private HelpUtilsJsInterface.HelpActionListener listener = new HelpSettingListener(
            this);

    private PageTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected String getPageTitle()
    {
        return null;
    }

    @Override
    protected String getUrl() {
        // Concatenating with "" turns the version code into a string first, so MessageFormat
        // inserts it as is rather than formatting it as a number with grouping (12345 instead of
        // 12,345).
        String defaultUrl = MessageFormat.format("https://help.example/voice-help/index.html?ver={0}&os=Android", "" + EnvironmentInfo.getVersionCode());

        // defaultUrl is passed as the fallback value for this config lookup.
        return GlobalConfigHelper.getInstance().getConfigWithFallback(
                "operator_explain", "GLOBAL_CONFIG_OPERATOR_MANUAL_URL", defaultUrl);
    }

    @Override
    protected View getCustomTitleView() {
        titleView = new PageTitleView(this);
        // The right-hand text "去反馈" is made visible and wired to SuggestClickListener, which
        // records an event before opening the suggestion screen.
        titleView.setMiddleSize(17.0F).setMiddleText("常见帮助")
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0),
                        DisplayUtils.dpToPx(this, 15.0)).setRightText("去反馈")
                .setRightTextSize(16.0F).setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextClickListener(new SuggestClickListener(this));
        return titleView;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }

    /**
     * Package-private so that HelpSettingListener and SuggestClickListener can both reach the same
     * navigation.
     */
    final void openProductSuggest() {
        AndroidUtil.gotoActivity(this, ProductSuggestActivity.class, null);
    }

    private void initViews() {
        // Page scripts reach the bridges registered below by the names "CommonUtils" and
        // "HelpUtils", so those strings must match what the page calls.
        webView.getSettings().setJavaScriptEnabled(true);
        CommonUtilsJsInterface jsInterface = new CommonUtilsJsInterface(this, webView);
        webView.addJavascriptInterface(jsInterface, "CommonUtils");
        HelpUtilsJsInterface helpUtilsJsInterface = new HelpUtilsJsInterface(this, webView, listener);
        webView.addJavascriptInterface(helpUtilsJsInterface, "HelpUtils");
    }

}
