/*
 * Keeps the locally saved novel list in a database-backed cache and announces changes on the NOVEL
 * event bus. init asks the cache to load and, when its listener fires, adds default novels and
 * posts a change event marked as init. insertItem, updateItem and the delete methods write the
 * cache and then post a non-init change event. Deletes also post a delete event and remove novel
 * folders on a background handler. queryAll returns items newest order first, and
 * searchLocalNovels builds highlighted clones of the novels whose title or author matches.
 */
package com.iflytek.readassistant.biz.novel.model;

import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.impl.cache.NovelListCacheDbHelper;
import com.iflytek.readassistant.biz.data.intefaces.ICacheInitListener;
import com.iflytek.readassistant.biz.data.utils.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.event.EventNovelDelete;
import com.iflytek.readassistant.biz.novel.model.event.EventNovelListChange;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSourceSite;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 小说列表的控制器
 */
public class NovelListController {

	private static final String TAG = "NovelListController";

	/**
	 * Created in the constructor; every read and write of the list goes through it.
	 */
	NovelListCacheDbHelper mCacheHelper;

	private static NovelListController mInstance;

	/**
	 * Creates the single instance lazily under the class lock; the inner check stops two threads
	 * from each creating one.
	 */
	public static NovelListController getInstance() {
		if (mInstance == null) {
			synchronized (NovelListController.class) {
				if (mInstance == null) {
					mInstance = new NovelListController();
				}
			}
		}
		return mInstance;
	}

	private NovelListController() {
		mCacheHelper = new NovelListCacheDbHelper(ReadAssistantApp.getAppContext());
	}

	/**
	 * Only this path posts a change event with isInit true, after default novels are inserted, so
	 * listeners can tell the first load from later edits.
	 */
	public void init() {
		if(mCacheHelper != null) {
			mCacheHelper.init(new ICacheInitListener<NovelItem>() {
				@Override
				public void onInitFinish(List<NovelItem> result) {
					Logging.d(TAG, "onInitFinish");
					DefaultNovelHelper.insertDefaultNovel(mCacheHelper);
					sendEventNovelChange(true);
				}
			});
		}
	}

	/**
	 * True until the cache reports that loading has finished.
	 */
	public boolean isIniting() {
		return !mCacheHelper.isCacheInit();
	}

	public void insertItem(NovelItem info) {
		if (info == null) {
			Logging.i(TAG, "insertOrUpdatePlayListInfo but info is empty");
			return;
		}
		// A novel already stored under this id is left as is: no event is posted and its order is
		// not refreshed.
		NovelItem novelItem = (NovelItem) mCacheHelper.queryItem(info.getNovelId());
		if(novelItem != null){
			Logging.d(TAG, "insertItem()| has item, not exist");
			return;
		}

		DataStatisticsHelper.recordOpEvent("FT11003", EventExtraBuilder.newBuilder()
				.setExtra("d_type", "4")
				.setExtra("d_source", null)
				.setExtra("d_article_id", null)
				.setExtra("d_title", info.getTitle())
				.setExtra("d_url", null)
				.build());
		// Order is the insert time in milliseconds; queryAll sorts it descending, so the novel
		// added last comes first.
		info.setOrder(System.currentTimeMillis());
		mCacheHelper.insertItem(info);
		sendEventNovelChange(false);
	}

	public void deleteItemByKey(String novelId) {
		if (TextUtils.isEmpty(novelId)) {
			Logging.i(TAG, "deleteItemByKey but novelId is empty");
			return;
		}
		// The stored item is fetched before deleting so the delete event and the folder removal
		// get the full item.
		NovelItem novelItem = (NovelItem) mCacheHelper.queryItem(novelId);
		//判断是否存在
		if(novelItem == null){
			Logging.d(TAG, "deleteItemByKey()| novel not exists, return");
			return;
		}

		mCacheHelper.deleteByKey(novelId);
		// 发送小说列表变化通知
		sendEventNovelChange(false);
		sendEventNovelDelete(novelItem);
		// Folder removal runs later on the background handler, so listeners may see the deletion
		// before the folder is gone.
		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				NovelFileUtils.deleteNovelDir(novelItem);
			}
		});
	}

	public void deleteList(List<NovelItem> items) {
		if(ArrayUtils.isEmpty(items)){
			Logging.d(TAG, "deleteList()| param is empty");
			return;
		}
		// Unlike deleteItemByKey, the items are not looked up first; every item passed is put in
		// the delete event.
		mCacheHelper.deleteList(items);
		NovelItem[] novelItems = new NovelItem[items.size()];
		items.toArray(novelItems);
		sendEventNovelChange(false);
		sendEventNovelDelete(novelItems);
		// A copy, so later changes to the caller's list do not affect the background folder
		// removal.
		final ArrayList<NovelItem> deleteItemList = new ArrayList<NovelItem>(items);
		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				for(NovelItem novelItem :deleteItemList){
					NovelFileUtils.deleteNovelDir(novelItem);
				}
			}
		});
	}

	/**
	 * 更新小说
	 */
	public void updateItem(NovelItem info, boolean isSentEventChange) {
		if (info == null) {
			Logging.i(TAG, "updateItem item is empty");
			return;
		}
		if (mCacheHelper != null) {
			mCacheHelper.updateItem(info);
		}
		// Callers updating several items can pass false and post a single change event themselves.
		if(isSentEventChange) {
			sendEventNovelChange(false);
		}
	}

	public void updateItem(NovelItem info) {
		updateItem(info,true);
	}

	public void clearNovelHistory() {
		// Clears the cache only; no change event is posted and no folders are removed.
		mCacheHelper.clear();
	}

	/**
	 * 查找历史记录中是否存在
	 */
	public NovelItem queryItem(String novelId) {
		return (NovelItem) mCacheHelper.queryItem(novelId);
	}

	public List<NovelItem> queryAll() {
		List<NovelItem> queryAll = mCacheHelper.queryAll();
		// Sorts the list returned by the cache in place before handing it out.
		sortListByOrder(queryAll);
		return queryAll;
	}

	/**
	 * 设置是否有更新
	 *
	 * @param novelItem
	 * @param hasUpdate
	 */
	public void setUpdate(NovelItem novelItem, boolean hasUpdate) {
		Logging.d(TAG, "setUpdate() novelItem = " + novelItem + ", hasUpdate = " + hasUpdate);
		if (novelItem == null) {
			return;
		}
		// 将当前小说源的状态设置为hasUpdate
		NovelSourceSite novelSourceSite = novelItem.getCurrentSourceSite();
		if (novelSourceSite == null) {
			return;
		}
		novelSourceSite.setHasUpdate(hasUpdate);
		// 同步源列表中与当前源相同站点的更新状态
		List<NovelSourceSite> sourceSites = novelItem.getNovelSourceSiteList();
		if (!ArrayUtils.isEmpty(sourceSites)) {
			for (NovelSourceSite sourceSite : sourceSites) {
				if (StringUtils.isEqual(sourceSite.getSiteId(), novelSourceSite.getSiteId())) {
					sourceSite.setHasUpdate(hasUpdate);
				}
			}
		}
		getInstance().updateItem(novelItem);
	}

	public boolean hasUpdate(NovelItem novelItem) {
		if (novelItem == null) {
			return false;
		}
		NovelSourceSite novelSourceSite = novelItem.getCurrentSourceSite();
		if (novelSourceSite == null) {
			return false;
		}
		return novelSourceSite.isHasUpdate();
	}

	/**
	 * Returns null for a blank keyword or an empty list, otherwise a list that may be empty.
	 */
	public List<NovelItem> searchLocalNovels(String keyword) {
		if (keyword != null) {
			keyword = keyword.trim();
		}
		if (StringUtils.isEmpty(keyword)) {
			return null;
		}
		List<NovelItem> novels = queryAll();
		if (ArrayUtils.isEmpty(novels)) {
			return null;
		}
		List<NovelItem> result = new ArrayList<NovelItem>();
		int color = SkinManager.getInstance().getResourceManager().getColor(R.color.ra_color_main);
		String colorString = ColorUtils.colorToRGBString(color);
		for (NovelItem novel : novels) {
			String title = novel.getTitle();
			ServerNovelInfo serverNovelInfo = NovelUtils.parseServerNovelInfo(novel);
			String author = null;
			if (serverNovelInfo != null) {
				author = serverNovelInfo.getAuthor();
			}
			// Case-sensitive substring match on the title or on the author parsed from the novel's
			// server info.
			if ((!StringUtils.isEmpty(title) && title.contains(keyword))
					|| (!StringUtils.isEmpty(author) && author.contains(keyword))) {
				// Highlight fields are set on a clone, so the items returned by the cache keep
				// their plain text.
				NovelItem clone = novel.clone();
				if (!StringUtils.isEmpty(title)) {
					// String.replace marks every occurrence: with title "ABCAB" and keyword "AB"
					// the origin form is "<hl>AB</hl>C<hl>AB</hl>". The font form uses the skin's
					// main color.
					clone.setHighLightTitle(title.replace(keyword, "<font color=\"" + colorString
							+ "\">" + keyword + "</font>"));
					clone.setOriginTitle(title.replace(keyword, "<hl>" + keyword + "</hl>"));
				}
				if (!StringUtils.isEmpty(author)) {
					clone.setHighLightAuthor(author.replace(keyword, "<font color=\"" + colorString
							+ "\">" + keyword + "</font>"));
					clone.setOriginAuthor(author.replace(keyword, "<hl>" + keyword + "</hl>"));
				}
				result.add(clone);
			}
		}
		return result;
	}

	private void sortListByOrder(List<NovelItem> items) {
		if (items == null) {
			return;
		}
		// Larger order first: orders 100, 300, 200 come out as 300, 200, 100. A null left item is
		// placed before the other.
		Collections.sort(items, new Comparator<NovelItem>() {
			// 按order从大到小排序
			@Override
			public int compare(NovelItem lhs, NovelItem rhs) {
				if (lhs == null) {
					return -1;
				}
				if (rhs == null) {
					return 1;
				}
				if (lhs.getOrder() > rhs.getOrder()) {
					return -1;
				}
				if (lhs.getOrder() < rhs.getOrder()) {
					return 1;
				}
				return 0;
			}
		});
	}

	/**
	 * The isInit flag is set to true only from init.
	 */
	public void sendEventNovelChange(boolean isInit) {
		EventNovelListChange eventNovelListChange = new EventNovelListChange();
		eventNovelListChange.setIsInit(isInit);
		EventBusManager.getEventBus(EventModuleType.NOVEL).post(eventNovelListChange);
	}

	/**
	 * deleteItemByKey passes one item, deleteList passes every item in a single event.
	 */
	private void sendEventNovelDelete(NovelItem... items) {
		EventNovelDelete eventNovelDelete = new EventNovelDelete(items);
		EventBusManager.getEventBus(EventModuleType.NOVEL).post(eventNovelDelete);
	}
}
