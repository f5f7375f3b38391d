/*
 * Shared click handler for a HotExpressArticleItemView: a click on the play wrapper goes to
 * onPlayClick and a click on the item root goes to onItemClick, both with the article last bound;
 * with no listener set, clicks do nothing.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class ArticleItemClickListener implements View.OnClickListener {

	final  HotExpressArticleItemView owner;

	ArticleItemClickListener(HotExpressArticleItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_hot_express_item_play_wrapper:
				if(owner.listener != null){
					owner.listener.onPlayClick(owner.article);
				}
				break;
			case R.id.layout_hot_express_item_root:
				if(owner.listener != null){
					owner.listener.onItemClick(owner.article);
				}
				break;
			default:
				break;
		}
	}
}
