/*
 * Relays loading and error notices from the shared-article adapter to the presenter's view, and
 * ignores them while no view is attached. Errors go through the presenter's showMessage, and the
 * loading calls go straight to the controller's hint methods.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import com.iflytek.readassistant.biz.userprofile.ui.share.ShareArticleAdapter;

class ArticleShareListener implements ShareArticleAdapter.ShareArticleStatusListener {
	final ShareArticlePresenter presenter;

	ArticleShareListener(ShareArticlePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showLoading(String text) {
		if (null != presenter.controller) {
			presenter.controller.showLoadingHint(text);
		}
	}

	@Override
	public void hideLoading() {
		if (null != presenter.controller) {
			presenter.controller.hideLoadingHint();
		}
	}

	@Override
	public void showError(String errDesc) {
		if (null != presenter.controller) {
			presenter.showMessage(errDesc);
		}
	}
}
