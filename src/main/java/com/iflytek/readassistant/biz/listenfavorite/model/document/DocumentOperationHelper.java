/*
 * Creates favorite records and keeps them in the favorite store. saveHtmlDocument turns MetaData
 * into a DocumentItem through SubscribeUtils and, when asked, writes it into the FavoriteCache
 * from DocumentListController, reusing an entry already stored under the same origin id.
 * modifyDocument swaps an item for one built from new metadata and reads the result back from that
 * cache. saveFileDocument builds a NovelItem for a local file and can hand it to
 * NovelListController.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteCache;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.book.TaskFactory;
import com.iflytek.readassistant.dependency.base.util.EntityIdUtils;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 收藏记录创建工具类
 */
public class DocumentOperationHelper implements TaskFactory {
	private static final String TAG = "DocumentOperationHelper";

	/**
	 * Volatile so that a thread reading a non-null value in the unlocked check of getInstance sees
	 * a fully built object.
	 */
	private static volatile DocumentOperationHelper instance = null;

	private FavoriteCache dataStore;

	private DocumentOperationHelper() {
		dataStore = DocumentListController.getInstance();
	}

	public static DocumentOperationHelper getInstance() {
		if (instance == null) {
			synchronized (DocumentOperationHelper.class) {
				// Checked again under the lock because two threads may both have passed the first
				// check; without it each would build its own instance.
				if (instance == null) {
					instance = new DocumentOperationHelper();
				}
			}
		}

		return instance;
	}

	@Override
	public DocumentItem saveHtmlDocument(MetaData metaData, ArticleSource sourceEnum, boolean saveToDatabase) {
		SdkLog.debug(TAG, "saveHtmlDocument()| metaData = " + metaData + " " + "source = " + sourceEnum
				+ " insertToList= " + saveToDatabase);

		if (metaData == null) {
			return null;
		}

		DocumentItem documentItem  = SubscribeUtils.createSubscribeItem(metaData, sourceEnum);

		// Null metadata has already returned null; with saveToDatabase false the item is only
		// built and the store is left untouched.
		return saveToDatabase ? saveDocumentItem(documentItem) : documentItem;
	}

	/**
	 * 保存收藏资源对象到数据库
	 */
	private DocumentItem saveDocumentItem(DocumentItem documentItem){
		if (documentItem == null) {
			return null;
		}

		// 检查列表中是否已经有此数据
		DocumentItem newDocumentItem = dataStore.getEntry(documentItem.getOriginId());
		// A new origin id inserts and returns the freshly built item; a known one returns the
		// stored entry with only its update time changed, so the other fields of the new metadata
		// are not copied onto it.
		if (newDocumentItem == null) {
			dataStore.insertItem(documentItem);

			return documentItem;
		} else {
			newDocumentItem.setUpdateTime(System.currentTimeMillis());
			dataStore.updateItem(newDocumentItem);

			return newDocumentItem;
		}
	}


	@Override
	public DocumentItem modifyDocument(DocumentItem item, MetaData metaData,
			ArticleSource sourceEnum) {
		SdkLog.debug(TAG, "modifyDocument()| metaData = " + metaData + " " + "documentSource="
				+ sourceEnum);
		if (item == null || metaData == null) {
			return null;
		}

		// 根据metaData创建documentItem
		DocumentItem documentItem = SubscribeUtils.createSubscribeItem(metaData, sourceEnum);
		dataStore.modifyItem(item, documentItem);
		// Read back by the new metadata's origin id, so the result is whatever the store holds
		// after modifyItem, or null if nothing is stored under that id.
		DocumentItem newDocumentItem = dataStore.getEntry(metaData.getOriginId());

		return newDocumentItem;
	}

	@Override
	public NovelItem saveFileDocument(String filePath, String voiceName, SpeakerInfo speakerInfo, boolean saveCache) {
		SdkLog.debug(TAG, "saveFileDocument()| filePath= " + filePath);

		if (StringUtils2.isEmpty(filePath)) {
			return null;
		}

		String title = FileUtils.getFileName(filePath, "默认文件");
		NovelItem item = new NovelItem();
		item.setNovelId(EntityIdUtils.localId(filePath));
		item.setTitle(title);
		item.setSource(StorageType.file_system);
		// The voice name is kept in the cover URL field of the novel item.
		item.setCoverUrl(voiceName);
		item.setFilePath(filePath);
		// The counter grows by one per call, so two calls in the same millisecond still differ: at
		// 1000 ms with the counter at 0 then 1 they give 1000 and 1001; the same value sets the
		// order.
		long updateTime = System.currentTimeMillis() + idCounter++;
		item.setUpdateTime(updateTime);
		item.setOrder(updateTime);
		item.setSpeaker(speakerInfo);

		if(saveCache){
			NovelListController.getInstance().addNovel(item);
		}

		return item;
	}

	private static long idCounter = 0;
}
