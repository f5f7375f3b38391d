/*
 * Recolours the detail page's status bar as its list scrolls, using how far the immersive title
 * has scrolled in.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class DetailScrollListener implements AbsListView.OnScrollListener {

	final HotExpressDetailActivity owner;
	DetailScrollListener(HotExpressDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(view instanceof ListViewEx){
			// The ratio comes from the title view for the list's current scroll offset; only
			// ListViewEx lists report an offset, so other lists leave the colour unchanged.
			float ratio = owner.titleView.getScrollRatio(((ListViewEx)view).getScrollOffset());
			// At a ratio of 1 or more the bar takes the skin's white background together with the
			// day-mode flag; below that it turns transparent with false.
			if(ratio >= 1.0f){
				owner.setStatusBarColor(SkinManagerFactory.getSkinManager().getSkinResources().getColor(R.color.color_white_bg),
						NightModeManager.getInstance(owner.getApplicationContext()).isDayMode());
			}else{
				owner.setStatusBarColor(owner.getResources().getColor(R.color.transparent), false);
			}
		}
	}
}
