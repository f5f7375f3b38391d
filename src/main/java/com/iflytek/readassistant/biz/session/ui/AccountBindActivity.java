/*
 * Shows the signed-in account's masked phone number and its bind state for the wx, qq and wb
 * account types, and handles clicks on the bind labels and a few other rows. onCreate lays out the
 * views, shows loading while queryBindInfo asks AccountApi for third-party info by session id, and
 * registers for USER events. Clicks go through AccountBindClickListener, and results come back
 * through AccountBindCallback, UnbindTask and SnsAuthListener. The package-visible fields and
 * static helpers give those classes access to the views and loading state. Auth results arrive
 * through onActivityResult, and a user-state event with action 1 closes the screen.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.account.AccountApi;
import com.iflytek.account.thirdlogin.sns.AccountPlatform;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * 账号绑定管理
 */
public class AccountBindActivity extends BaseActivity {
    private static final String TAG = "AccountBindActivity";

    /**
     * Created at field initialization, so it exists before initViews attaches it to six views.
     */
    private View.OnClickListener clickListener = new AccountBindClickListener(this);

    TextView phoneText;
    TextView wxText;
    TextView qqText;
    TextView wbText;

    TextView bindWxText;
    TextView bindQqText;
    TextView bindWbText;

    View rootView;

    private View updatePasswordView;
    private View deleteView;
    private PageTitleView titleView;

    private SmallLoadingView loadingView;

    boolean isLoading;
    boolean isBinding;
    boolean isUnbinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this;
        initViews(context);

        loadBindInfo();

        WeakReference<Activity> activityWeakRef = new WeakReference<>(this);
        AccountPlatform.weiboLogin(activityWeakRef.get());
    }

    private void initViews(Context context) {
        setContentView(R.layout.ra_activity_account_bind);

        loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);
        titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
        rootView = findViewById(R.id.ll_account_root);
        phoneText = (TextView) findViewById(R.id.tv_account_phone);
        wxText = (TextView) findViewById(R.id.tv_account_wx);
        bindWxText = (TextView) findViewById(R.id.tv_account_bindwx);
        qqText = (TextView) findViewById(R.id.tv_account_qq);
        bindQqText = (TextView) findViewById(R.id.tv_account_bindqq);
        wbText = (TextView) findViewById(R.id.tv_account_wb);
        bindWbText = (TextView) findViewById(R.id.tv_account_bindwb);

        updatePasswordView = findViewById(R.id.ll_account_update_password);
        deleteView = findViewById(R.id.ll_account_delete);

        bindWxText.setOnClickListener(clickListener);
        bindQqText.setOnClickListener(clickListener);
        bindWbText.setOnClickListener(clickListener);
        updatePasswordView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        findViewById(R.id.ll_account_center).setOnClickListener(clickListener);

        // Sets a title font size of 17 and a left padding of 15 dp, converted to pixels for this
        // screen's density.
        titleView.setMiddleSize(17.0F).setLeftPadding(
                DisplayUtils.dpToPx(context, 15.0),
                DisplayUtils.dpToPx(context, 15.0)).setMiddleText("账号管理");

        // getPhone may return null, in which case the phone label keeps its layout text.
        String phone = UserSessionProvider.getUserSession().getOriginalUserInfo().getPhone();
        if (phone != null) {
            // Masks the middle four digits of any run of 11 digits, so "12345678901" becomes
            // "123****8901"; a value without 11 consecutive digits is shown unchanged.
            String phoneNo = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneText.setText(phoneNo);
        }
    }

    /**
     * 展示加载框效果
     */
    private void loadBindInfo() {
        // Shows loading, starts the query, then registers on the USER bus; onDestroy undoes the
        // registration.
        showLoading(true);
        queryBindInfo();

        // 监听用户事件
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    /**
     * 查询用户关联信息
     */
    final void queryBindInfo() {
        // Needs a current UserInfo from UserSessionManager, whose session id, not the user id,
        // identifies the account to AccountApi.
        UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
        AccountApi.getInstance().queryThirdInfo(
                userInfo.getSId(), new AccountBindCallback(this));
    }

    /**
     * 解除绑定，还是绑定
     *
     * @param isUnBind 是否解绑
     * @param type     类型wx/qq/wb
     */
    private void handleThirdPartyClick(boolean isUnBind, final String type) {
        // The loading message and spinner are set before either branch, so the unbind confirmation
        // sheet appears over a visible loading view.
        String isUnBindStr = isUnBind ? "正在解绑" : "正在绑定";
        showLoadingMessage(isUnBindStr);
        showLoading(true);

        String typeStr = null;

        // Maps the type code to the display name used in the unbind prompt; any code other than
        // wx, qq or wb leaves typeStr null.
        switch (type) {
            case "wx":
                typeStr = "微信";
                break;
            case "qq":
                typeStr = "QQ";
                break;
            case "wb":
                typeStr = "微博";
                break;
        }

        // Unbinding waits for the user to confirm in a non-cancelable sheet whose choice goes to
        // UnbindTask; binding starts at once.
        if (isUnBind) {
            ActionSheetBuilder.create()
                    .setTitle("解绑后你将无法使用该"+typeStr+"登录\n此账号，确定要解绑？")
                    .setCancelText("取消")
                    .setConfirmText("确定解绑").setCancelable(false)
                    .setCallback(new UnbindTask(this, type, typeStr))
                    .show(this);
        } else {
            startThirdPartyBind(type);
        }
    }

    private void startThirdPartyBind(final String type) {
        UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
        Platform platform = null;
        // Uses the same type codes as handleThirdPartyClick; an unknown code leaves platform null.
        switch (type) {
            case "wx":
                platform = Platform.WEIXIN;
                break;
            case "qq":
                platform = Platform.QQ;
                break;
            case "wb":
                platform = Platform.WEIBO;
                break;
        }
        // The user info read before auth is handed to SnsAuthListener together with the type.
        AccountPlatform.ssoLogin(AccountBindActivity.this,
                platform, new SnsAuthListener(this, type, userInfo));
    }

    // 设置账号是否绑定
    void setAccountText(TextView textView, String text, int color) {
        // Two trailing spaces are appended to the text. The color goes through the skin manager as
        // a textColor attribute with applySkin(false).
        textView.setText(text + "  ");
        SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor", color).applySkin(false);
    }

    // 供回调类处理第三方账号点击
    static void handleThirdPartyClick(AccountBindActivity activity, boolean isUnBind, String type) {
        activity.handleThirdPartyClick(isUnBind, type);
    }

    // 供回调类设置账号绑定状态文字
    static void setAccountText(AccountBindActivity activity, TextView textView, String text, int color) {
        activity.setAccountText(textView, text, color);
    }

    // 供回调类切换加载视图
    static void showLoading(AccountBindActivity activity, boolean show) {
        activity.showLoading(show);
    }

    void showLoading(boolean show) {
        // Does nothing before initViews has set loadingView.
        if (null == loadingView) {
            return;
        }
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        } else {
            // Hiding uses GONE, so the view takes no layout space.
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showLoadingMessage(String msg) {
        if (null == loadingView) {
            return;
        }
        loadingView.setLoadingText(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadBindInfo.
        EventBusManager.unregisterIfRegistered(this, EventBusType.USER);
    }

    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        // Only action 1 closes the screen; other actions are ignored.
        if (event.getAction() == 1) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //通知第三方平台登录的回调函数
        AccountPlatform.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected boolean isOverlayEnabled() {
        // This screen disables the base overlay and enables swipe-back.
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

}
