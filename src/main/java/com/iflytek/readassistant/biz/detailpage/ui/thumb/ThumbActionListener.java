/*
 * Links the dialog's item action to the item view: an action retries the picture load, and a reset
 * does nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

class ThumbActionListener implements ThumbDialog.ItemActionCallback {

	final ThumbSingleItemView itemView;

	ThumbActionListener(ThumbSingleItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onItemAction() {
		itemView.retryLoad();
	}

	@Override
	public void onItemReset() {

	}
}
