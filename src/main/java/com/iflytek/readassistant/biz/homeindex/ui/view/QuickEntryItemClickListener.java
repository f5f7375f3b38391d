/*
 * Routes a tap on a quick entry tile. The tile first hides its label and dismisses its hint, then
 * the tile's listener, if one is set, receives the bound entry.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.view.View;

class QuickEntryItemClickListener implements View.OnClickListener {
    final QuickEntryItemView item;

    QuickEntryItemClickListener(QuickEntryItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onEntryClicked();
        if (item.clickListener != null) {
            item.clickListener.onEntryClick(item.entry);
        }
    }
}
