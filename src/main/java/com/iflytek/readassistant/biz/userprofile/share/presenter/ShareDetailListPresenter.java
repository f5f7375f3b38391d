/*
 * Content presenter for the share-detail list. After every content change it places fixed
 * placeholder entries around the loaded items: one first, one second and one at the end.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.List;

public class ShareDetailListPresenter extends
		ContentPresenter<Object, ShareInfo> {

	private static final String TAG = "UserShareArticleDetailListViewPresenter";

	/**
	 * These placeholders hold empty ShareInfo content and are created once, so the same objects
	 * are removed and reinserted on each change.
	 */
	private IndexedValue<ShareInfo> firstSection = new IndexedValue<ShareInfo>(
			1, new ShareInfo());
	private IndexedValue<ShareInfo> secondSection = new IndexedValue<ShareInfo>(
			2, new ShareInfo());
	private IndexedValue<ShareInfo> thirdSection = new IndexedValue<ShareInfo>(
			2, new ShareInfo());

	@Override
	public void load() {
		super.load();
	}

	@Override
	protected void onContentChanged(List<IndexedValue<ShareInfo>> indexedValue,
			boolean append) {
		super.onContentChanged(indexedValue, append);

		// 固定项先移除再插入，保证各自位置只有一项
		// 置于首位
		model.remove(firstSection);
		model.insertArray(0, new IndexedValue[] { firstSection });
		// 置于第二位
		model.remove(secondSection);
		model.insertArray(1, new IndexedValue[] { secondSection });
		// 置于末尾
		model.remove(thirdSection);
		// Inserting at model.size() puts this placeholder after every entry already in the model,
		// so it follows the loaded items.
		model.insertArray(model.size(), new IndexedValue[] {thirdSection });
	}

}
