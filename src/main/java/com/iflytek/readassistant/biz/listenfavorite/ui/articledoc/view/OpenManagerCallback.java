/*
 * Runs once login succeeds after the manager button is tapped. It opens
 * DocumentItemManagerActivity with the selected category id under EXTRA_DOCUMENT_SET_ID, then
 * records op event FT01049. It reaches the context through the click listener's owner view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class OpenManagerCallback implements LoginHelper.LoggedInCallback {
    final GuideLineClickListener owner;

    OpenManagerCallback(GuideLineClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedIn() {
        // The id is read when this callback runs rather than at tap time, so the category selected
        // at that moment is the one passed.
        String documentSetId = DocumentFilterManager.getInstance().getSelectedCategory();
        Bundle data = new Bundle();
        data.putSerializable("EXTRA_DOCUMENT_SET_ID", documentSetId);
        AndroidUtil.gotoActivity(this.owner.owner.getContext(), DocumentItemManagerActivity.class, data);
        DataStatisticsHelper.recordOpEvent("FT01049");
    }
}
