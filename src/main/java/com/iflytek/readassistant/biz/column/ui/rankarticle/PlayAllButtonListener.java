/*
 * Passes clicks from the play-all button to the guide view's playAllListener when one is set, and
 * ignores clicks from views with any other id.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.view.View;

import com.iflytek.readassistant.R;

/**
 * “全部播放”按钮点击事件监听器
 *
 */
class PlayAllButtonListener implements View.OnClickListener {

	final RankArticleGuideView guideView;

	PlayAllButtonListener(RankArticleGuideView v) {
		guideView = v;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rank_article_play_all_btn:
				if(guideView.playAllListener!=null)
					guideView.playAllListener.onPlayAll();
				break;

			default:

				break;
		}
	}

}
