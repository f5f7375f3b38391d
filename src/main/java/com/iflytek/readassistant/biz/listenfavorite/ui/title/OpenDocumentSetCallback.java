/*
 * Runs once the user is logged in: it opens DocumentItemManagerActivity for the category selected
 * in DocumentFilterManager, records an op event, and then hides the popup owned by the
 * TitleClickListener's manager.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class OpenDocumentSetCallback implements LoginHelper.LoggedInCallback {
    final TitleClickListener owner;

    OpenDocumentSetCallback(TitleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedIn() {
        // The category is read here, after login, so the screen opens on whatever the filter holds
        // at that moment.
        String documentSetId = DocumentFilterManager.getInstance()
                .getSelectedCategory();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID",
                documentSetId);
        AndroidUtil.gotoActivity(owner.owner.context,
                DocumentItemManagerActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent(
				"FT01049");
        owner.owner.hide();
    }
}
