/*
 * Singleton facade over the favorite document list: it forwards each read and write for documents
 * and their categories to a FavoriteDataSource, and after most writes posts a DocumentChangeEvent
 * on the DOCUMENT event bus so listeners reload. Many writes also build a SyncEventItem through
 * SyncHelper, pass it to handleEventItems, and record statistics or favorite-action tracking.
 * Batch deletion is the only write moved off the caller's thread, run as a DeleteItemsTask on a
 * single-thread executor so batches run one at a time in submission order. init starts the store
 * load, and its callback seeds default data and posts the initial refresh.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteCache;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteDataSource;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.document.impl.DocumentListHelperImpl;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocumentListController implements FavoriteCache {

	private static final String TAG = "DocumentListController";

	/**
	 * Created lazily by getInstance; the null check is repeated inside the class lock so two
	 * racing first callers still end up with one instance.
	 */
	private static DocumentListController instance;

	/**
	 * One worker thread, so queued batch deletions run strictly one after another, though
	 * concurrently with calls made on other threads.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Package-private so DeleteItemsTask can delete through it directly; getStore also hands it
	 * out.
	 */
	FavoriteDataSource store;

	private DocumentListController() {
		this.store = new DocumentListHelperImpl();
	}

	public static final DocumentListController getInstance() {
		if(instance == null) {
			synchronized(DocumentListController.class) {
				if(instance == null) {
					instance = new DocumentListController();
				}
			}
		}

		return instance;
	}

	@Override
	public void init() {
		// The store hands its result to DocumentListInitCallback, which seeds default data and
		// posts the refresh flagged as initial.
		store.loadAll(new DocumentListInitCallback(this));
	}

	@Override
	public boolean isLoading() {
		return store.isLoading();
	}

	@Override
	public void insertItem(DocumentItem item) {

		if(item == null) {
			SdkLog.debug(TAG, "insertItem()| param is illegal");

			return;
		}

		// Duplicates are detected by origin id, so a second insert of the same article records no
		// statistics, count, store write or sync event.
		if(getEntry(item.getOriginId()) != null) {
			// 如果已存在，则直接返回
			SdkLog.debug(TAG, "insertItem()| exist item, not insert");
			return;
		}

		// 收藏统计
		ArticleStatisticsHelper.recordArticleActionEvent("FT11003",
				ArticleEntityConverter.toArticleDetail(item.getMetaData()), item.getSource());

		openItemPage("favorite", item);
		AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());

		// 保存
		store.addItem(item);

		// 存储分类信息
		final String categoryId = DocumentFilterManager.getInstance()
				.getSelectedCategory();
		// Under a real category filter the new item is also linked to the selected category; the
		// none and all filters link nothing, so the item stays uncategorized.
		if(!"category_none".equals(categoryId)
				&& !"category_all".equals(categoryId)) {
			store.linkRecords(item.getOriginId(), categoryId);
		}

		postRefresh(false);

		// 同步事件
		SyncEventItem eventItem = SyncHelper.addArticle(item.getOriginId(),
				item.getUpdateTime());
		// The add event is keyed by origin id and carries the item's own update time.
		SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
		RecommendStatisticsHelper.getInstance().recordAddToListEvent(true, item);
		// order index.
		UserIndexDataManager.getInstance()
				.requestUserIndexData();
	}

	@Override
	public void removeItem(DocumentItem item) {
		// Unlike removeById, there is no existence lookup first and no request for user index data
		// afterwards.
		RecommendStatisticsHelper.getInstance().recordAddToListEvent(false, item);

		store.removeItem(item);
		postRefresh(false);

		// 同步事件
		if(!TextUtils.isEmpty(item.getServerId())) {
			SyncEventItem eventItem = SyncHelper
					.deleteArticles(new String[]{item.getServerId()});
			SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
		}
		openItemPage("cancelfavorite", item);
		AddDocumentCountManager.getInstance().deleteDocumentId(item.getOriginId());
	}

	@Override
	public void removeById(String id) {
		// Fetched before deletion so its server id and origin id are still available for sync and
		// counting afterwards.
		DocumentItem item = store.getEntryById(id);
		if(item == null) {
			SdkLog.debug(TAG, "removeById()| item is null");
			return;
		}

		store.deleteItemById(id);
		postRefresh(false);

		// 同步事件
		if(!TextUtils.isEmpty(item.getServerId())) {
			SyncEventItem eventItem = SyncHelper
					.deleteArticles(new String[]{item.getServerId()});
			SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
		}

		openItemPage("cancelfavorite", item);
		AddDocumentCountManager.getInstance().deleteDocumentId(item.getOriginId());
		// order index.
		UserIndexDataManager.getInstance()
				.requestUserIndexData();
	}

	@Override
	public void deleteItems(List<DocumentItem> items) {
		// Returns at once; the store change and refresh happen later on the executor thread, so a
		// caller reading entries right after may still see the deleted items.
		executor.execute(new DeleteItemsTask(this, items));
	}

	@Override
	public void updateItem(DocumentItem item) {
		// storeItem persists without a refresh, this adds the refresh; neither queues a sync
		// event.
		storeItem(item);
		postRefresh(false);
	}

	@Override
	public void storeItem(DocumentItem item) {
		store.updateItem(item);
	}

	@Override
	public void updateItems(List<DocumentItem> items) {
		store.updateItems(items);

		postRefresh(false);
	}

	@Override
	public List<DocumentItem> getAllEntries() {
		final List<DocumentItem> items = store.getAllEntries();
		SubscribeUtils.sortSubscribeItems(items);

		return items;
	}

	@Override
	public DocumentItem getEntry(String id) {
		return store.getEntryById(id);
	}

	@Override
	public void insertCategory(DocumentSet docSet) {

		if(docSet == null) {
			SdkLog.debug(TAG, "insertCategory()| param is illegal");
			return;
		}

		if(store.findRecordById(docSet.getId()) != null) {
			// 如果已存在，则直接返回
			SdkLog.debug(TAG, "insertCategory()| exist set, not insert");
			return;
		}

		// A negative order means none was assigned; the current time in milliseconds is used, so
		// categories created later get larger order values.
		if(docSet.getOrder() < 0) {
			docSet.setOrder(System.currentTimeMillis());
		}

		// 保存
		store.addSet(docSet);
		postRefresh(false);

		// 同步事件
		SyncEventItem eventItem = SyncHelper.addCategory(docSet.getId(),
				docSet.getUpdateTime());
		SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});

		RecommendStatisticsHelper.getInstance()
				.recordDocumentCategoryCreateEvent(docSet);
	}

	@Override
	public void removeCategory(DocumentSet docSet) {
		// 移除
		store.removeSet(docSet);
		postRefresh(false);
	}

	@Override
	public void removeCategories(List<DocumentSet> docSets) {
		store.deleteSets(docSets);
		postRefresh(false);

		// Each removed set is recorded with a null item list, after the store change and refresh.
		for(DocumentSet set : docSets) {
			RecommendStatisticsHelper.getInstance()
					.recordDocumentCategoryCreateWithItemsEvent(set,
							(List<DocumentItem>) null);
		}
	}

	@Override
	public void updateCategory(DocumentSet docSet) {
		// 修改
		storeCategory(docSet);
		// The sync modify event is keyed by the category id and carries the set's update time.
		postRefresh(false);

		// 同步事件
		SyncEventItem eventItem = SyncHelper.modifyCategory(docSet.getId(),
				docSet.getUpdateTime());
		SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
	}

	@Override
	public void storeCategory(DocumentSet item) {
		store.saveSet(item);
	}

	@Override
	public void updateCategories(List<DocumentSet> items) {
		// Passes the whole list to saveSets, then refreshes. No sync event is queued.
		store.saveSets(items);

		postRefresh(false);
	}

	@Override
	public List<DocumentSet> getAllRecords() {
		final List<DocumentSet> items = store.getAllRecords();
		SubscribeUtils.sortCategories(items);

		return items;
	}

	@Override
	public DocumentSet getCategoryByName(String name) {
		return store.findSetByName(name);
	}

	@Override
	public DocumentSet getCategoryById(String id) {
		return store.findRecordById(id);
	}

	@Override
	public void setCategories(String itemId, List<DocumentSet> categories) {
		if(StringUtils2.isEmpty(itemId)
				|| CollectionUtils.isEmpty(categories)) {
			SdkLog.debug(TAG, "setCategoryList()| param is empty");
			return;
		}

		// Empty id or empty list returns before any change, so clearing all of an item's
		// categories goes through clearCategoriesOf instead; no sync event is queued here.
		store.updateRecordsFor(itemId, categories);

		for(DocumentSet category : categories) {
		}

		// 通知列表刷新
		postRefresh(false);
	}

	// 增加收藏时指定分类收藏
	@Override
	public void addToCategory(List<DocumentItem> items, DocumentSet category) {

		if(CollectionUtils.isEmpty(items)) {
			SdkLog.debug(TAG, "addToCategory()| param is illegal");
			return;
		}

		if(category == null) { // 无分类的情况. 将文档对应的分类记录清除.
			// Both branches count every item as added, whether or not a category is given.
			for(final DocumentItem item : items) {
				clearCategoriesOf(item.getOriginId());
				AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
			}
		}
		else {
			for(DocumentItem item : items) {
				AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
			}
			store.addItemsToSet(items, category);
		}

		// One refresh and one sync event cover the whole batch; with no category the event carries
		// a null category id and the full item list.
		postRefresh(false);

		// 同步修改内容事件
		SyncEventItem eventItem = SyncHelper.modifyArticlesCategory(
				(category != null ? category.getId() : null), items);
		SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
	}

	@Override
	public void addCategory(String itemId, DocumentSet category) {

		if(StringUtils2.isEmpty(itemId) || category == null) {
			SdkLog.debug(TAG, "addCategory()| param is null");
			return;
		}

		// The item must already be in the list; an unknown id changes no links and sends no sync
		// event.
		DocumentItem item = getEntry(itemId);
		if(item == null) {
			SdkLog.debug(TAG, "addCategory()| item is null");
			return;
		}

		store.linkSet(itemId, category);

		postRefresh(false);

		// 同步修改内容事件
		List<DocumentItem> items = new ArrayList<DocumentItem>();
		items.add(item);
		SyncEventItem eventItem = SyncHelper.modifyArticlesCategory(
				category.getId(), items);
		SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});

	}

	@Override
	public void addCategoryById(String itemId, String categoryId) {
		if (StringUtils2.isEmpty(itemId) || StringUtils2.isEmpty(categoryId)) {
			SdkLog.debug(TAG, "addCategory()| param is null");
			return;
		}

		// Resolves the id to a stored set, then goes through addCategory so the same item check,
		// refresh and sync apply.
		DocumentSet category = store.findRecordById(categoryId);
		if (category == null) {
			SdkLog.debug(TAG, "addCategory()| category is null");
			return;
		}

		addCategory(itemId, category);
	}

	@Override
	public void removeFromCategory(String itemId, DocumentSet category) {

		if(StringUtils2.isEmpty(itemId) || category == null) {
			return;
		}

		// The link is removed and the refresh posted before the item lookup, so an unknown item id
		// can still change the store while queueing no sync event.
		store.removeFromSet(itemId, category);

		postRefresh(false);

		// 同步修改内容事件
		final DocumentItem item = store.getEntryById(itemId);
		if(item == null) {
			return;
		}
		List<DocumentItem> items = new ArrayList<DocumentItem>();
		items.add(item);
		// The sync event is sent with a null category id, unlike addCategory, which passes the
		// category's id.
		SyncEventItem eventItem = SyncHelper.modifyArticlesCategory(null, items);
		SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
	}

	@Override
	public void removeFromCategories(String itemId, List<DocumentSet> categories) {
		if(StringUtils2.isEmpty(itemId)
				|| CollectionUtils.isEmpty(categories)) {
			return;
		}

		// Removes links only: no refresh is posted and no sync event is queued.
		store.removeFromSets(itemId, categories);
	}

	@Override
	public void clearCategoriesOf(String itemId) {

		if(StringUtils2.isEmpty(itemId)) {
			SdkLog.debug(TAG, "clearAllCategory()| param is empty");
			return;
		}

		// Posts no refresh. addToCategory calls this in a loop and refreshes once afterwards.
		store.removeFromAllSets(itemId);
	}

	@Override
	public void deleteCategoryWithItems(DocumentSet category) {

		if(category == null) {
			SdkLog.debug(TAG, "deleteItemListAndCategory()| param is empty");
			return;
		}

		// Only the category id is passed to deleteSetWithItems. No sync event is queued.
		store.deleteSetWithItems(category.getId());

		postRefresh(false);
	}

	@Override
	public void deleteCategoriesWithItems(List<DocumentSet> categories) {
		if(CollectionUtils.isEmpty(categories)) {
			SdkLog.debug(TAG, "deleteItemListAndCategory()| param is empty");
			return;
		}

		RecommendStatisticsHelper statisticsHelper = RecommendStatisticsHelper
				.getInstance();
		// Null entries are skipped; statistics and deletion run category by category, and one
		// refresh follows the whole loop.
		for(DocumentSet category : categories) {
			if(category == null) {
				continue;
			}

			// The category's items are fetched for statistics before deleteSetWithItems runs for the
			// same id.
			statisticsHelper.recordDocumentCategoryCreateWithItemsEvent(category,
					getEntriesByGroup(category.getId()));

			store.deleteSetWithItems(category.getId());
		}

		postRefresh(false);
	}

	@Override
	public void deleteCategoryWithItemsById(String categoryId) {
		if(StringUtils2.isEmpty(categoryId)) {
			SdkLog.debug(TAG, "deleteItemListAndCategoryById()| param is empty");
			return;
		}

		// Unlike deleteCategoriesWithItems, no statistics are recorded for deletes by id.
		store.deleteSetWithItems(categoryId);

		postRefresh(false);
	}

	@Override
	public void deleteCategoriesWithItemsByIds(List<String> categoryIds) {
		if(CollectionUtils.isEmpty(categoryIds)) {
			SdkLog.debug(TAG, "deleteItemListAndCategoryByIdList()| " +
					"param is empty");
			return;
		}

		// Each id is passed to the store as given, and one refresh follows the loop.
		for(String id : categoryIds) {
			store.deleteSetWithItems(id);
		}

		postRefresh(false);
	}

	@Override
	public DocumentSet getRecord(String docId, String categoryId) {
		return store.findRecord(docId, categoryId);
	}

	@Override
	public List<DocumentSet> getCategoriesOf(String itemId) {

		// Sorted with the same category ordering as getAllRecords.
		final List<DocumentSet> items = store.getRecordsOf(itemId);
		SubscribeUtils.sortCategories(items);

		return items;
	}

	@Override
	public List<DocumentItem> getItemsOf(DocumentSet category) {
		return store.getItemsOfSet(category);
	}

	@Override
	public List<DocumentItem> getEntriesByGroup(String categoryId) {
		return store.getEntriesOf(categoryId);
	}

	@Override
	public List<DocumentItem> getItemsWithoutCategory() {
		return store.getItemsWithoutSet();
	}

	@Override
	public void modifyItem(DocumentItem oldItem,
	                        DocumentItem newItem) {
		if(oldItem == null || newItem == null) {
			return;
		}

		// Equal origin ids mean nothing is moved; the swap only proceeds when the origin id
		// changes.
		if(StringUtils2.isEqual(oldItem.getOriginId(), newItem.getOriginId())) {
			// 如果没有变化，则直接返回
			SdkLog.debug(TAG, "modifyItem()| has no change, return");
			return;
		}

		// 保存分类信息
		List<DocumentSet> docSets = store.getRecordsOf(oldItem.getOriginId());

		// 删除
		store.removeItem(oldItem);
		store.removeFromAllSets(oldItem.getOriginId());

		// Server ids carry over, so the sync below depends on the old item: e.g. old server id S
		// yields a content-modify event for the new origin id, while no server id yields an add
		// event. The update time is reset to now for that event.
		newItem.setExtraServerId(oldItem.getExtraServerId());
		newItem.setServerId(oldItem.getServerId());
		newItem.setUpdateTime(System.currentTimeMillis());
		store.addItem(newItem);

		// 重新存储分类信息
		store.updateRecordsFor(newItem.getOriginId(), docSets);

		postRefresh(false);

		// save sync event
		if(!TextUtils.isEmpty(newItem.getServerId())) {
			SyncEventItem event = SyncHelper.modifyArticleContent(
					newItem.getOriginId(), newItem.getUpdateTime());
			SyncHelper.handleEventItems(new SyncEventItem[]{event});
		} else {
			SyncEventItem event = SyncHelper.addArticle(newItem.getOriginId(),
					newItem.getUpdateTime());
			SyncHelper.handleEventItems(new SyncEventItem[]{event});
		}
	}

	public FavoriteDataSource getStore() {
		return store;
	}

	/*============================================================
	 * Function    : DocumentListController | postRefresh
	 * Description : 发送刷新通知
	 ============================================================*/
	void postRefresh(boolean isInit) {
		// isInit is true only when sent from DocumentListInitCallback; every write in this class
		// passes false.
		final DocumentChangeEvent event = new DocumentChangeEvent();
		event.setInitialized(isInit);
		EventBusManager.getEventBus(EventBusType.DOCUMENT)
				.post(event);
	}

	/*============================================================
	 * Function    : DocumentListController | extractSetCover
	 * Description : 候选封面提取
	 ============================================================*/
	private void extractSetCover(String categoryId, List<DocumentItem> items) {
		// Fills a cover only when the category has none: it scans items in order and each item's
		// middle image list, taking the first non-empty URL. E.g. if the first item has no article
		// info and the second has images [null, "", u], u is chosen and saved via updateCategory,
		// which also refreshes and queues a category modify sync event.
		if(StringUtils2.isEmpty(categoryId) || CollectionUtils.isEmpty(items)) {
			return;
		}

		DocumentSet category = store.findRecordById(categoryId);
		if(category == null) {
			return;
		}

		// check　先检查收藏内容集合是否有封面，没有才提取
		String boundCover = category.getImageUrl();
		if(!StringUtils2.isEmpty(boundCover)) {
			SdkLog.debug(TAG, "extractSetCover()| not need extract cover for: "
					+ category);
			return;
		}

		String candidateCover = null;

		// Walks a copy of the list rather than the caller's list itself.
		List<DocumentItem> dupItems = new ArrayList<DocumentItem>(items);
		for(final DocumentItem item : dupItems) {
			ArticleInfo articleInfo = MetaDataUtils
					.toArticle(item.getMetaData());
			if(articleInfo == null) {
				continue;
			}

			List<ImageData> candidateCovers = articleInfo
					.getMiddleImageDataList();
			if(CollectionUtils.isEmpty(candidateCovers)) {
				continue;
			}

			for(ImageData covers : candidateCovers) {
				if(covers == null) {
					continue;
				}

				candidateCover = covers.getImageUrl();
				if(!StringUtils2.isEmpty(candidateCover)) {
					break;
				}
			}

			if(!StringUtils2.isEmpty(candidateCover)) {
				break;
			}
		}

		if(!StringUtils2.isEmpty(candidateCover)) {
			category.setImageUrl(candidateCover);

			// 存储
			updateCategory(category);
		}
	}

	// 收藏列表埋点.
	private void openItemPage(final String arg1, final DocumentItem item) {

		// Playable content reports its article id and subscribe name, falling back to the source
		// name when that is empty; url_parse content reports only the subscribe name; other types
		// report just the type code.
		if(item == null) {
			return;
		}

		final ArticleInfo info = ArticleEntityConverter.toArticleDetail(item.getMetaData());
		if(info == null) {
			return;
		}

		String articleId = null;
		String source = null;
		final ArticleSource contentType = item.getSource();
		String type = ContentTypeUtils.getTypeCode(contentType);
		// 播放内容埋点
		if(ContentTypeUtils.isPlayableType(contentType)) {
			articleId = info.getArticleId();
			source = info.getSubscribeInfoName();
			if(TextUtils.isEmpty(source)) {
				source = info.getSourceName();
			}
		}
		else if(contentType == ArticleSource.url_parse) {
			source = info.getSubscribeInfoName();
		}

		UserActionManager.getInstance().recordFavoriteAction(arg1,
				articleId, type, source, null);
	}

	// 批量收藏埋点
	final void reportItems(final String arg1, final List<DocumentItem> items) {

		if(CollectionUtils.isEmpty(items)) {
			return;
		}

		// One map per item with articleId, type and source, chosen by the same rules as
		// openItemPage, all recorded in a single call.
		final List<HashMap<String, String>> argsList = new ArrayList<HashMap<String, String>>();
		String articleId = null;
		String source = null;
		String type = null;

		for(final DocumentItem item : items) {
			// Reset per item so an earlier item's values do not leak into the next map.
			articleId = null;

			if(item == null) {
				continue;
			}

			final ArticleInfo info = ArticleEntityConverter
					.toArticleDetail(item.getMetaData());
			if(info == null) {
				return;
			}

			final ArticleSource contentType = item.getSource();
			type = ContentTypeUtils.getTypeCode(contentType);
			source = null;
			// 播放内容埋点
			if(ContentTypeUtils.isPlayableType(contentType)) {
				articleId = info.getArticleId();
				source = info.getSubscribeInfoName();
				if(TextUtils.isEmpty(source)) {
					source = info.getSourceName();
				}
			} else if(contentType == ArticleSource.url_parse) {
				source = info.getSubscribeInfoName();
			} else {
				articleId = null;
				source = null;
			}

			final HashMap<String, String> argsMap = new HashMap<String, String>();
			argsMap.put("articleId", articleId);
			argsMap.put("type", type);
			argsMap.put("source", source);
			argsList.add(argsMap);
		}
		UserActionManager.getInstance().recordFavoriteActions(arg1, argsList, null);
	}
}
