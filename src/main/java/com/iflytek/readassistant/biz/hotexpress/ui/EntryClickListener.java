/*
 * Click handler for a HotExpressEntryView: a click on the root part or on the play button first
 * hides the update-count badge, then, if a listener is set, reports the bound theme as an item
 * click or a play click.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class EntryClickListener implements View.OnClickListener {

	final HotExpressEntryView owner;

	EntryClickListener(HotExpressEntryView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.hot_express_entry_root_part:
				owner.hideUpdateCount();
				if(owner.listener != null){
					owner.listener.onItemClick(owner.theme);
				}
				break;
			case R.id.hot_express_entry_play_btn:
				owner.hideUpdateCount();
				if(owner.listener != null){
					owner.listener.clickPlay(owner.theme);
				}
				break;
			default:
				break;
		}
	}
}
