/*
 * Settings row for the phone binding. Its tip reads unbound or bound depending on whether the
 * session's original user info has a phone number. The tip is computed in the constructor and
 * again whenever a user data change event of type 0 arrives on the USER event bus. The view is
 * subscribed to that bus only while it is attached to a window. A tap opens the bind screen when
 * no phone is set and the change-binding screen otherwise.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.biz.session.ui.ChangePhoneBindActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 绑定手机设置项
 */
public class BindPhoneSettingView extends CommonSettingView {

    /**
     * 构造方法
     *
     * @param context
     */
    public BindPhoneSettingView(Context context) {
        super(context);
        setupItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The IfNotRegistered guard keeps repeated attaches from subscribing twice. The matching
        // unregister in onDetachedFromWindow stops events from reaching a detached view.
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusType.USER);
    }

    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof UserSessionApi.UserDataChangeEvent) {
            UserSessionApi.UserDataChangeEvent userDataChangeEvent = (UserSessionApi.UserDataChangeEvent) event;
            // Other event types, and change events of any other type, are ignored and leave the
            // tip as it was.
            if (userDataChangeEvent.getType() == 0) {
                setupItem();
            }
        }
    }

    private void setupItem() {
        UserInfo info = UserSessionProvider.getUserSession().getOriginalUserInfo();
        // With no user info the tip is left untouched, and onClick likewise does nothing.
        if (info != null) {
            if (TextUtils.isEmpty(info.getPhone())) {
                setTip("未绑定");
            } else {
                setTip("已绑定");
            }
        }
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.bind_phone);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.BIND_PHONE;
    }

    @Override
    protected void onClick() {
        UserInfo info = UserSessionProvider.getUserSession().getOriginalUserInfo();
        if (info != null) {
            if (TextUtils.isEmpty(info.getPhone())) {
                AndroidUtil.startActivitySafely(context, new Intent(context, BindPhoneActivity.class));
            } else {
                AndroidUtil.startActivitySafely(context, new Intent(context, ChangePhoneBindActivity.class));
            }
        }
    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context,10.0);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_bind_phone;
    }
}
