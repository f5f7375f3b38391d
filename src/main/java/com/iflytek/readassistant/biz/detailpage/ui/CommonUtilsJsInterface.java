/*
 * Lets JavaScript in a WebView call into the app through @JavascriptInterface methods. The getters
 * build small JSON strings with JsonBuilder from the user session, app version, skin mode and font
 * mode. The action methods parse a JSON argument with JsonUtils and then hand the work to one of
 * three places: a login-gated callback via LoginHelper, a runnable posted to the main handler, or
 * a storage-permission callback. Each of these receives this interface. The page data is set from
 * native code with setPageData and then read back by the page through getPageData. Results reach
 * the page through injectWebViewClientOptionDone.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONObject;

public class CommonUtilsJsInterface extends BaseWebInterface {
    private static final String TAG = "CommonUtilsJsInterface";

    private static final String DATA = "data";

    //登陆成功前缀
    private static final String TYPE_LOGIN_SUCCESS = "loginSuccess";
    //用户id
    private static final String USER_ID = "userId";
    private static final String RESOURCE_ID = "resourceId";
    //是否需要登陆
    private static final String NEED_LOGIN = "needLogin";
    //页面数据自定义
    private static final String PAGE_DATA = "pageData";
    private static final String TITLE = "title";
    private static final String URL = "url";
    //当前字体大小
    public static final String CURRENT_FONT_SIZE = "currentFontSize";
    //当前皮肤模式
    public static final String CURRENT_SKIN_MODE = "currentSkinMode";
    private static final String VERSION = "version";
    //登陆后刷新网页
    private static final String REFRESH_CURRENT_PAGE_AFTER_LOGIN = "refreshCurrentPageAfterLogin";

    //分享类型
    private static final String SHARE_TYPE = "type";

    private static final String CAN_ADD = "canAdd";

    private static final String CAN_PLAY = "canPlay";

    private static final String CAN_SHARE = "canShare";

    private static final String CAN_SHOW_MORE = "canShowMore";

    private static final String FILE_TYPE = "fileType";

    private static final String FILE_TYPE_IMAGE = "image";

    private static final String FILE_URL = "fileUrl";

    private static final String IMAGE_DATA = "imageData";

    private static final String IMAGE_URL = "imageUrl";

    private static final String NICK_NAME = "nickName";

    private static final String PHONE = "phone";

    private static final String SEX = "sex";

    private static final String SID = "sid";

    private static final String SIGNATURE = "signature";

    private static final String TOKEN = "token";

    private static final String TYPE = "type";

    private static final String USER_NAME = "userName";

    private static final String USER_PIC = "userPic";

    private static final String ACCOUNT_ID = "accountId";


    public CommonUtilsJsInterface(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * Returned verbatim to the page by getPageData, and null until setPageData has been called.
     */
    private String mPageData;

    /**
     * Returns this so the call can be chained directly after the constructor.
     */
    public CommonUtilsJsInterface setPageData(String pageData) {
        mPageData = pageData;
        return this;
    }

    @JavascriptInterface
    public String getUserId(){
        // Uses the route entity's user info, whose resource id is reported as userId. When the
        // session has no user info, a null userId goes into the builder.
        com.iflytek.readassistant.route.common.entities.UserInfo userData = UserSessionProvider.getUserSession().getUserInfo();
        String userId = null;
        if (userData != null) {
            userId = userData.getResourceId();
        }

        // The result has the shape {"userId": ...} with only this single key.
        return JsonBuilder.create().put(USER_ID, userId).toJsonString();
    }

    @JavascriptInterface
    public String getPageData() {
        return mPageData;
    }

    @JavascriptInterface
    public void closePage() {
        // The activity to close comes from the app-wide ActivityStack, not from mContext. If the
        // stack has no top activity, nothing is closed.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null ) {
            topActivity.finish();
        }
    }

    @JavascriptInterface
    public void refreshUserInfo() {
        // Starts a VIP info request and then opens VipCenterActivity with the extra "type.key" set
        // to "VIP". The activity opens without waiting for the request.
        VipInfoManager.getInstance().requestVipInfo();
        Intent intent = new Intent(mContext, VipCenterActivity.class);
        intent.putExtra("type.key", "VIP");
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public String getUserInfo(){
        // Reads the passport SDK user object rather than the route entity. Note that userId is
        // filled from getResourceId while accountId is filled from getUserId.
        UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
        String userId = null;
        String sid = null;
        String userName = null;
        String nickName = null;
        String userPic = null;
        String signature = null;
        String accountId = null;;
        String sex = null;
        String phone = null;

        // When no one is logged in, all nine values stay null, but every key is still passed to
        // the builder.
        if (userInfo != null){
            userId = userInfo.getResourceId();
            sid = userInfo.getSid();
            userName = userInfo.getUserName();
            nickName = userInfo.getNickname();
            userPic = userInfo.getFigureUrl();
            signature = userInfo.getSignature();
            accountId = userInfo.getUserId();
            sex = userInfo.getGender();
            phone = userInfo.getPhone();
        }

        return JsonBuilder.create().put(USER_ID, userId)
                .put(SID, sid)
                .put(USER_NAME, userName)
                .put(NICK_NAME, nickName)
                .put(USER_PIC, userPic)
                .put(SIGNATURE, signature)
                .put(ACCOUNT_ID, accountId)
                .put(SEX,sex)
                .put(PHONE,phone)
                .toJsonString();
    }

    @JavascriptInterface
    public String getVersion(){
        String version = EnvironmentInfo.getVersionName();
        return JsonBuilder.create().put(VERSION, version).toJsonString();
    }

    /**
     * 当前皮肤模式
     */
    @JavascriptInterface
    public String getCurrentSkinMode() {
        // The value is the string "day" when NightModeManager reports day mode, and "night"
        // otherwise.
        return JsonBuilder.create().put(CURRENT_SKIN_MODE,
                NightModeManager.getInstance(ReadAssistantApp.getAppContext()).isDayMode() ?
                "day" : "night").toJsonString();
    }

    /**
     * 当前字体大小
     */
    @JavascriptInterface
    public String getCurrentFontSize() {
        // The value is whatever FontModeHelper reports as the current mode, passed through
        // unchanged.
        return JsonBuilder.create().put(CURRENT_FONT_SIZE, FontModeHelper.getInstance().getMode())
                .toJsonString();
    }

    @JavascriptInterface
    public void startBrowser(String data) {
        //browser参数
        String title = JsonUtils.parseStringOpt(data, "title");
        // Reads the literal keys "title" and "url", which match the TITLE and URL constants.
        String url = JsonUtils.parseStringOpt(data, "url");

        // Each of the four toolbar flags defaults to false. A true value becomes
        // FLAG_SHOW_WITH_ACTION and false becomes FLAG_NOT_SHOW.
        boolean canPlay = JsonUtils.parseBooleanOpt(data, CAN_PLAY, false);
        boolean canAdd = JsonUtils.parseBooleanOpt(data, CAN_ADD, false);
        boolean canShare = JsonUtils.parseBooleanOpt(data, CAN_SHARE, false);
        boolean canShowMore = JsonUtils.parseBooleanOpt(data, CAN_SHOW_MORE, false);

        //其它页面参数
        boolean needLogin = JsonUtils.parseBooleanOpt(data, NEED_LOGIN, true);
        boolean refreshCurrentPageAfterLogin = JsonUtils.parseBooleanOpt(data, REFRESH_CURRENT_PAGE_AFTER_LOGIN,true);
        String pageData = JsonUtils.parseStringOpt(data, PAGE_DATA);

        BrowserData.ShowFlag playFlag = canPlay? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW;
        BrowserData.ShowFlag addToDocFlag = canAdd? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW;
        BrowserData.ShowFlag shareFlag = canShare? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW;
        BrowserData.ShowFlag moreFlag = canShowMore? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW;

        BrowserData browserData = BrowserData.create()
                .setTitle(title)
                .setUrl(url)
                .setShareFlag(shareFlag)
                .setAddToDocFlag(addToDocFlag)
                .setPlayFlag(playFlag)
                .setMoreFlag(moreFlag)
                .setPageData(pageData)
                .setEntry(BrowserData.EntryType.ACTIVITY_URL);

        // When login is required, the browser data and the refresh flag are handed to
        // ReloadAfterCheckCallback, which LoginHelper invokes. Otherwise the browser opens at once
        // with mContext.
        if (needLogin) {
            LoginHelper.requireLogin(new ReloadAfterCheckCallback(this, refreshCurrentPageAfterLogin, browserData));
        } else {
            AndroidUtil.openBrowser(mContext, browserData);
        }

    }

    @JavascriptInterface
    public void startLogin(String data){
        String token = JsonUtils.parseStringOpt(data, TOKEN);
        // The token taken from the page is carried into the callback that runs once login
        // succeeds.
        LoginHelper.requireLogin(new LoginSuccessCallback(this, token));
    }

    @JavascriptInterface
    public void trainVoice(){
        // Voice training starts only through the callback that runs after a login check.
        LoginHelper.requireLogin(new StartVoiceMakeCallback(this));
    }

    /**
     * 通用分享
     * @param data
     */
    @JavascriptInterface
    public void toShare(String data){
        // Only the type values "image" and "link" do anything; any other type value is ignored.
        String type = JsonUtils.parseStringOpt(data, SHARE_TYPE);
        if(type.equals("image")){
            String url = JsonUtils.parseStringOpt(data, IMAGE_URL);
            String imgData =JsonUtils.parseStringOpt(data, IMAGE_DATA);
            SdkLog.debug(TAG, "sharePicture()| imageUrl = " + url + ", imageData = " + imgData);

            // An image share is dropped silently unless the context is an Activity. The "link"
            // branch has no such check.
            if (!(mContext instanceof Activity)) {
                return;
            }
            // JavascriptInterface methods run on a WebView background thread, so the share UI work
            // is posted to the main thread.
            TaskRunner.getMainHandler().post(new SharePictureRunnable(this, url, imgData));
        }else if(type.equals("link")){
            // Link shares read their own keys: shareTitle, shareLink, shareDesc and shareImgUrl.
            String title = JsonUtils.parseStringOpt(data, "shareTitle");
            String outerUrl = JsonUtils.parseStringOpt(data, "shareLink");
            String descript = JsonUtils.parseStringOpt(data, "shareDesc");
            String logoUrl = JsonUtils.parseStringOpt(data,"shareImgUrl");

            TaskRunner.getMainHandler().post(new ShareCustomRunnable(this,title, outerUrl, descript, logoUrl ));
        }
    }

    /**
     * 分享图片：支持类型：data数据/网络图片
     * @param data imageData; url
     */
    @JavascriptInterface
    public void sharePicture(String data) {
        // Reads the same imageUrl and imageData keys as the image branch of toShare, but posts
        // SharePictureDataRunnable instead.
        String url = JsonUtils.parseStringOpt(data, IMAGE_URL);
        String imgData =JsonUtils.parseStringOpt(data, IMAGE_DATA);
        SdkLog.debug(TAG, "sharePicture()| imageUrl = " + url + ", imageData = " + imgData);

        if (!(mContext instanceof Activity)) {
            return;
        }
        TaskRunner.getMainHandler().post(new SharePictureDataRunnable(this, url, imgData));
    }

    /**
     * 缓存地址到本地文件
     * @param data 要保存地址
     */
    @JavascriptInterface
    public void saveFile(String data) {
        String fileUrl = JsonUtils.parseStringOpt(data, FILE_URL);
        String fileType = JsonUtils.parseStringOpt(data, FILE_TYPE);
        SdkLog.debug(TAG, "saveFile()| fileUrl = " + fileUrl + ", fileType = " + fileType);
        //目前只支持对图片的保存
        if (!FILE_TYPE_IMAGE.equals(fileType)) {
            ToastUtils.showToast(mContext, "暂不支持该类型文件保存");
            return;
        }

        //申请存储读写权限
        PermissionHandlers.getStorageRequest().requestWithTip(mContext, new SavePicturePermissionCallback(this, fileUrl));
    }

    /**
     * 内部回调
     * @param jsonString
     */
    final void injectWebViewClientOptionDone(String jsonString){
        // Does nothing when the WebView has already been cleared.
        if (mWebView == null) {
            return;
        }
        SdkLog.debug(TAG, "injectWebViewClientOptionDone()| jsonString = " + jsonString);
        //以 JS 字符串字面量传入，避免内容中的引号破坏脚本
        mWebView.loadUrl("javascript:onClientOptionDone(" + JSONObject.quote(jsonString) + ")");

    }

    public void savePicture(String data) {
        if (StringUtils2.isEmpty((CharSequence) data)) {
            ToastUtils.showToast(mContext, "图片地址为空");
            return;
        }
        TaskRunner.getMainHandler().post(new SaveThumbnailRunnable(this, data));
    }

}
