/*
 * Reloads the ranked articles through the activity's presenter when the error view's retry is
 * clicked.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.view.View;

class RankArticleRetryListener implements View.OnClickListener {

	final RankArticleActivity activity;

	RankArticleRetryListener(RankArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.loadArticles();
	}
}
