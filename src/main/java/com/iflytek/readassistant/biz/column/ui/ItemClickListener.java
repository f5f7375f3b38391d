/*
 * Routes clicks inside a ColumnArticleItemView by view id. The play wrapper calls onPlayClicked
 * and the title calls onTitleClicked, both with the item's article. Other ids, and clicks when no
 * listener is set, are ignored.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class ItemClickListener implements View.OnClickListener{

	final ColumnArticleItemView item;
	
	ItemClickListener(ColumnArticleItemView item){
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_column_article_item_play_wrapper:
			if(item.listener != null){
				item.listener.onPlayClicked(item.article);
			}
			break;
		case R.id.txtview_column_article_item_title:
			if(item.listener != null){
				item.listener.onTitleClicked(item.article);
			}
			break;
		}
	}

}
