/*
 * Shows a web page for sharing one user voice, built on CommonBrowserActivity's hooks. parseIntent
 * reads an app id, a token and a serialized UserVoice from the intent, and reports success only
 * when all three are present. getUrl takes the page address from global config, and
 * getCustomTitleView puts the speaker's nickname in the header. After the base onCreate,
 * initJsInterfaces enables JavaScript and exposes two bridges to the page, one of which carries
 * the app id, token and voice.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.voicemake.model.UserVoiceShareJsInterface;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 分享声音
 */
public class UserVoiceShareActivity extends CommonBrowserActivity {

    private final static String TAG = "UserVoiceShareActivity";

    /**
     * Default address, used only when global config has no user_voice_share_url entry.
     */
    private static final String SHARE_BASE_URL = "http://share.example/#/";

    private PageTitleView titleView;

    private UserVoice userVoice;
    private String appId;
    private String token;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initJsInterfaces();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected String getUrl() {
        // A config value for user_voice_share_url takes the place of the default address.
        return GlobalConfigHelper.getInstance().getConfig("user_voice_share_url", SHARE_BASE_URL);
    }

    @Override
    protected View getCustomTitleView() {
        // Requires userVoice, which parseIntent sets; a voice with no speaker info gives an empty
        // nickname in the title.
        SpeakerInfo speaker = userVoice.getSpeakerInfo();
        final String desc = speaker == null ? "" : speaker.getNickName();

        titleView = new PageTitleView(this);
        titleView.setMiddleSize(17.0F)
                .setMiddleText("复刻声音主播：" + desc)
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0));

        return titleView;
    }

    @Override
    protected boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        appId = intent.getStringExtra("EXTRA_APP_ID");
        token = intent.getStringExtra("EXTRA_TOKEN");
        userVoice = (UserVoice) intent.getSerializableExtra("EXTRA_USER_VOICE");

        // The log includes the app id and the voice but not the token.
        SdkLog.debug(TAG, "parseIntent() appId = " + appId + ", userVoice = " + userVoice);

        // All three values are required; a missing voice, or an empty app id or token, makes this
        // return false.
        return userVoice != null && !StringUtils2.isEmpty(appId) && !StringUtils2.isEmpty(token);
    }

    private void initJsInterfaces() {
        // If the base class has not created a webView, no bridges are added.
        if (webView == null) {
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // setMediaPlaybackRequiresUserGesture needs API 17 or later; turning it off lets the page
        // start audio without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // JS 接口
        webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView), "CommonUtils");

        // 分享JS接口
        UserVoiceShareJsInterface jsInterface = new UserVoiceShareJsInterface(this, webView);
        // The share bridge gets the values parseIntent read before it is exposed under the name
        // UserVoiceShareUtils.
        jsInterface.setAppId(appId).setToken(token).setUserVoice(userVoice);
        webView.addJavascriptInterface(jsInterface, "UserVoiceShareUtils");
    }

}
