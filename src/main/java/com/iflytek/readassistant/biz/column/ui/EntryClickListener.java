/*
 * Forwards a click to the ColumnEntryItemView's listener along with its entry, and does nothing
 * when no listener is set.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

class EntryClickListener implements View.OnClickListener{

	final ColumnEntryItemView item;
	
	EntryClickListener(ColumnEntryItemView item){
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if(item.listener != null){
			item.listener.onEntryClicked(item.entry);
		}
	}

}
