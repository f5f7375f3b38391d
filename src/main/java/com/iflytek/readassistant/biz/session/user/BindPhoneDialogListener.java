/*
 * Confirm policy for the bind-phone action sheet. A positive click starts BindPhoneActivity from
 * the given activity, then returns whatever the base ClickPolicy returns for that click.
 */
package com.iflytek.readassistant.biz.session.user;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

final class BindPhoneDialogListener extends ActionSheetBuilder.ClickPolicy {

    final Activity activity;

    BindPhoneDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPositiveClick() {
        AndroidUtil.startActivitySafely(activity, new Intent(activity, BindPhoneActivity.class));
        return super.onPositiveClick();
    }
}
