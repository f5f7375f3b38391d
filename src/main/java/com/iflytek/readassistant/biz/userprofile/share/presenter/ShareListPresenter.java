/*
 * Content presenter for the shared-article card list. Both overrides only delegate to
 * ContentPresenter, so it adds nothing beyond fixing the content type to ShareCardInfo.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.List;

public class ShareListPresenter extends
		ContentPresenter<Object, ShareCardInfo> {

	private static final String TAG = "UserShareArticleListViewPresenter";

	@Override
	public void load() {
		super.load();
	}

	@Override
	protected void onContentChanged(List<IndexedValue<ShareCardInfo>> indexedValue,
									boolean append) {
		super.onContentChanged(indexedValue, append);
	}

}
