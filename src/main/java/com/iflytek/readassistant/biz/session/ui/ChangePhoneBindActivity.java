/*
 * Shows the phone number bound to the signed-in account, with a change button whose click listener
 * is constructed with this activity. The number comes from the session's original user info. It is
 * drawn on creation and again whenever a UserDataChangeEvent of type 0 arrives on the main thread.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * ChangePhoneBindActivity用于修改绑定的手机号
 */

public class ChangePhoneBindActivity extends BaseActivity {
    private static final String TAG = "ChangePhoneBindActivity";

    //页面标题
    private PageTitleView pageTitleView;

    //手机号文字
    private TextView phoneNumText;

    //修改手机绑定按钮
    private LinearLayout changePhoneButton;

    /**
     * 获取页面所归属的模块，以响应对应的模块事件
     */
    @Override
    protected EventBusType[] getEventBusTypes() {
        // USER is the only bus type listed, and UserDataChangeEvent is the event handled below.
        return new EventBusType[] { EventBusType.USER };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    private void initView(Context context) {
        setContentView(R.layout.ra_activity_change_phone_bind);

        pageTitleView = findView(R.id.fl_page_title_view);
        phoneNumText = findView(R.id.phone_num);
        changePhoneButton = findView(R.id.change_phone_bind_btn);

        pageTitleView
                .setMiddleTextRes(R.string.bind_phone)
                .setMiddleSize(17)
                .setLeftPadding(
                        DisplayUtils.dpToPx(context, 15),
                        DisplayUtils.dpToPx(context, 15));

        // initListeners also fills in the phone number before attaching the click listener.
        initListeners(context);
    }

    private void initListeners(Context context) {
        showPhoneNumber();
        changePhoneButton.setOnClickListener(new OpenBindPhoneListener(this));
    }

    /**
     * 展示手机号
     */
    private void showPhoneNumber() {
        // A null user info leaves the text view as the layout set it. A present user info with a
        // null phone sets empty text.
        UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
        if (userInfo != null){
            String phone = userInfo.getPhone();
            phoneNumText.setText(phone);
        }
    }

    /**
     * 用户数据事件类型为0时重新展示手机号
     */
    @Override
    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof UserSessionApi.UserDataChangeEvent) {
            UserSessionApi.UserDataChangeEvent userDataChangeEvent =
                    (UserSessionApi.UserDataChangeEvent) param;
            // Only type 0 triggers a redraw; other types and other event classes are ignored.
            if (userDataChangeEvent.getType() == 0) {
                showPhoneNumber();
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
