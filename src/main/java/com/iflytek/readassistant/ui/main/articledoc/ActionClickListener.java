package com.iflytek.readassistant.ui.main.articledoc;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.session.user.LoginHelper;

/**
 * The strip's action: once the user is logged in, opens the manager page of the strip's category,
 * as the manager button of the document guide line does.
 */
class ActionClickListener implements View.OnClickListener, LoginHelper.LoggedInCallback {
    final GuideLineView owner;

    ActionClickListener(GuideLineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginHelper.requireLogin(this);
    }

    @Override
    public void onLoggedIn() {
        // The category is read when login completes. Without one the manager page gets no id and
        // closes with its parameter error.
        Bundle data = new Bundle();
        data.putString("EXTRA_DOCUMENT_SET_ID", owner.category == null ? null : owner.category.getId());
        AndroidUtil.gotoActivity(owner.getContext(), DocumentItemManagerActivity.class, data);
    }
}
