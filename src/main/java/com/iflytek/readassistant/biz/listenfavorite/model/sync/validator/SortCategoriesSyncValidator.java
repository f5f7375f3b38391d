/*
 * Turns a recorded category-sort sync event into a request. Each entry of the event's
 * categoryItems array is matched against the local category store from the base class. An entry is
 * kept only if its category still exists, has a server id and still has the recorded order.
 * Returning null means no request is sent for this event.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SortCategoriesSyncValidator
 */

class SortCategoriesSyncValidator extends BaseSyncValidator {

	private static final String TAG = "SortCategoriesSyncValidator";

	@Override
	protected ReqListenEventInfo buildEventInfo(SyncEventItem event, JSONObject data) {
		// A missing array yields null, so a malformed event produces no request.
		JSONArray categoryItems = data.optJSONArray("categoryItems");
		if (categoryItems == null) {
			return null;
		}
		List<ReqListenCategory> listenCategories = new ArrayList<>();
		for (int i = 0, len = categoryItems.length(); i < len; i++) {
			JSONObject categoryItem = categoryItems.optJSONObject(i);
			// Null array entries and entries with an empty id are skipped, not treated as errors.
			if (categoryItem == null) {
				continue;
			}
			String categoryId = categoryItem.optString("categoryId");
			long order = categoryItem.optLong("order");
			if (TextUtils.isEmpty(categoryId)) {
				continue;
			}
			// A category deleted locally since the event was recorded is dropped silently.
			DocumentSet category = getDataSource().getCategoryById(categoryId);
			if (category == null) {
				SdkLog.debug(TAG, "validate() category with cid " + categoryId + " is deleted, ignore");
				continue;
			}
			// One category without a server id abandons the whole event, including entries already
			// collected, because the server cannot address it.
			if (TextUtils.isEmpty(category.getServerId())) {
				SdkLog.debug(TAG, "validate() category has no sid, return");
				return null;
			}
			// 只同步排序未再变化的分类
			if (category.getOrder() == order) {
				ReqListenCategory listenCategory = new ReqListenCategory();
				listenCategory.setCategorySid(category.getServerId());
				listenCategory.setOrder(order);
				listenCategories.add(listenCategory);
			} else {
				// For example, if the event recorded order 3 but the category now has order 5, the
				// entry is left out.
				SdkLog.debug(TAG, "validate() category'order already changed, ignore");
			}
		}
		// If every entry was filtered out, nothing is sent.
		if (CollectionUtils.isEmpty(listenCategories)) {
			SdkLog.debug(TAG, "validate() no category order changed, return");
			return null;
		}
		ReqListenEventInfo eventInfo = new ReqListenEventInfo();
		// Fixed action code for a category sort request; the event time is carried over unchanged.
		eventInfo.setAction("4");
		eventInfo.setTime(event.getTime());
		eventInfo.setListenCategories(listenCategories);
		return eventInfo;
	}

	@Override
	public String getValidatorName() {
		return TAG;
	}

}
