/*
 * Click handler for the add-article row. It records op event FT01059 and posts
 * EventHomeCurrentPage with index 0 on the EXTERNAL bus, which asks the home screen to switch to
 * its first page.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class AddArticleClickListener implements View.OnClickListener {
    final DocumentAddArticleView owner;

    AddArticleClickListener(DocumentAddArticleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01059");
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new EventHomeCurrentPage(0));
    }
}
