/*
 * Forwards a click to the view's listener as an item click with the view's current item; nothing
 * happens while no listener is set.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.view.View;

/**
 * 精选内容界面的重试监听器
 */

class DayListenRetryClickListener implements View.OnClickListener{

    final DayListenView view;

    DayListenRetryClickListener(DayListenView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.listener != null){
            view.listener.onItemClick(view.item);
        }
    }

}
