/*
 * Handles a tap on a title popup item by requiring login first. OpenDocumentSetCallback does the
 * real work once login has succeeded.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

/**
 * 标题下拉弹出项点击监听
 *
 */
class TitleClickListener implements View.OnClickListener {

    final TitleMorePopupWindowManager owner;

    TitleClickListener(TitleMorePopupWindowManager owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        LoginHelper.requireLogin(new OpenDocumentSetCallback(this));
    }
};
