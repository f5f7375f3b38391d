/*
 * Helpers for document items (articles) and document sets (categories): they read fields out of an
 * item's MetaData, build new items and sets, sort them, look them up through the
 * DocumentListController singleton and show list toasts. Every extract method parses the item's
 * MetaData again and returns a fallback (null, false or 4) when the item is null or parsing gives
 * nothing. Two reserved ids, one for all articles and one for uncategorized ones, stand for pseudo
 * categories that are built on the fly, and the query methods check for them before asking the
 * controller.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 文档（文章及文章集合）相关工具类
 *
 */

public class DocumentUtils {
	
	/**分类id*/
	public static final String CATEGORY_ALL_ID = "category_all";
	
	/**分类id*/
	public static final String CATEGORY_NONE_ID = "category_none";
		
	/**
	 * 获取文章ID
	 * @param documentInfo
	 * @return
	 */
	public static String extractArticleId(DocumentItem documentInfo){
		if(documentInfo == null){
			return null;
		}
		
		// Parsing runs on every call and nothing is kept, so a caller that needs several fields
		// pays for several parses.
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		if(articleInfo != null){
			return articleInfo.getArticleId();
		}
		
		return null;
	}
	public static boolean extractHasServerContent(DocumentItem documentInfo){
		if(documentInfo == null){
			return false;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		// True only when parsing succeeds and the article reports server content; a null item and
		// unparsable MetaData both give false.
		if(articleInfo != null && articleInfo.isHasServerContent()){
			return true;
		}
		
		return false;
	}
	
	/**
	 * 获取来源名称<br>
	 * eg:明月阅读
	 * @param documentInfo
	 * @return
	 */
	public static String extractSubscribeName(DocumentItem documentInfo){
		if(documentInfo == null){
			return null;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		if(articleInfo != null){
			return articleInfo.getSubscribeInfoName();
		}
		
		return null;
	}
	
	/**
	 * 获取来源源名称<br>
	 * eg:新华日报
	 * @param documentInfo
	 * @return
	 */
	public static String extractSourceName(DocumentItem documentInfo){
		if(documentInfo == null){
			return null;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		if(articleInfo != null){
			return articleInfo.getSourceName();
		}
		
		return null;
	}
	
	/**
	 * 获取来源页
	 * @param documentInfo
	 * @return
	 */
	public static String extractSourcePage(DocumentItem documentInfo){
		if(documentInfo == null){
			return null;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		if(articleInfo != null){
			return articleInfo.getSourcePage();
		}
		
		return null;
	}
	
	/**
	 * 抽取文章来源
	 * @param documentInfo
	 * @return 内容来源值，无法获取时返回4
	 */
	public static int extractResultFrom(DocumentItem documentInfo){
		// The fallback 4 covers both a null item and MetaData that does not parse, and it matches
		// the value MetaDataUpdateHelper.getResultFrom falls back to.
		if(documentInfo == null){
			return 4;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		if(articleInfo != null){
			return articleInfo.getResultFrom();
		}
		
		return 4;
	}
	
	/**
	 * 提取文章配图
	 * @param documentInfo
	 * @return
	 */
	public static List<ImageData> extractLargeImageDataList(DocumentItem documentInfo) {
		if(documentInfo == null){
			return null;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		if(articleInfo != null){
			return articleInfo.getLargeImageDataList();
		}
		
		return null;
	}
	
	/**
	 * 组织DocumentItem信息
	 * @param metaData
	 * @param source 文章来源
	 * @return
	 */
	public static DocumentItem createDocumentInfo(MetaData metaData, DocumentSource source) {
		if(metaData == null || source == null){
			return null;
		}
		
		DocumentItem documentItem = new DocumentItem();
		// One timestamp serves as both order and update time, so the newest item has the highest
		// order and comes first under sortItemListByOrder.
		long curTime = System.currentTimeMillis();
		documentItem.setOriginId(metaData.getOriginId());
		documentItem.setMetaData(metaData);
		// The DocumentSource is carried over by its numeric value, converted to the ArticleSource
		// with that code.
		documentItem.setSource(ArticleSource.fromCode(source.getValue()));
		documentItem.setOrder(curTime);	// 默认新添加的最新
		documentItem.setUpdateTime(curTime);
		documentItem.setServerId(null);
		documentItem.setExtraServerId(null);
		return documentItem;
	}
	
	/**
	 * 组织PlayListItem信息
	 * @param metaData
	 * @param source 文章来源
	 * @return
	 */
	public static PlayListItem createPlayListItem(MetaData metaData, DocumentSource source) {
		if(metaData == null || source == null){
			return null;
		}
		// Unlike createDocumentInfo, no order is set here; only origin id, metadata, source and
		// update time are filled in.
		PlayListItem item = new PlayListItem();
		long curTime = System.currentTimeMillis();
		item.setOriginId(metaData.getOriginId());
		item.setMetaData(metaData);
		item.setSource(ArticleSource.fromCode(source.getValue()));
		item.setUpdateTime(curTime);
		return item;
	}
	
	/**
	 * 对文章集合列表按order排序
	 * @param setList 文章集合列表
	 * @return
	 */
	public static List<DocumentSet> sortSetListByOrder(List<DocumentSet> setList){
		if(ArrayUtils.isEmpty(setList)){
			return setList;
		}
		
		// Sorts the list in place and returns the same list, with larger order first: orders 100,
		// 300, 200 end up as 300, 200, 100.
		Collections.sort(setList, new Comparator<DocumentSet>() {

			@Override
			public int compare(DocumentSet lhs, DocumentSet rhs) {
				// A null left element returns -1, which puts nulls ahead of non-null sets.
				if(lhs == null){
					return -1;
				}
				if(rhs == null){
					return 1;
				}
				
				if(lhs.getOrder() < rhs.getOrder()){
					return 1;
				}else if(lhs.getOrder() > rhs.getOrder()){
					return -1;
				}else{
					return 0;
				}
			}
		});
		return setList;
	}
	
	/**
	 * 对文章列表按order排序
	 * @param itemList 文章列表
	 * @return
	 */
	public static List<DocumentItem> sortItemListByOrder(List<DocumentItem> itemList){
		if(ArrayUtils.isEmpty(itemList)){
			return itemList;
		}
		
		// Same descending order as sortSetListByOrder, so with orders taken from creation time the
		// most recent item comes first. Items with equal order compare as 0 and keep their
		// relative places, because Collections.sort is stable.
		Collections.sort(itemList, new Comparator<DocumentItem>() {

			@Override
			public int compare(DocumentItem lhs, DocumentItem rhs) {
				if(lhs == null){
					return -1;
				}
				if(rhs == null){
					return 1;
				}
				
				if(lhs.getOrder() < rhs.getOrder()){
					return 1;
				}else if(lhs.getOrder() > rhs.getOrder()){
					return -1;
				}else{
					return 0;
				}
			}
		});
		
		return itemList;
	}
	
	/**
	 * 生成文章集合id
	 * @param name 文章集合名称
	 * @return
	 */
	public static String generateSetId(String name){
		// Null or empty names give null; otherwise the id is the MD5 of the name, so equal names
		// always yield the same id.
		if(StringUtils.isEmpty(name)){
			return null;
		}
		return MD5Utils.md5Encode(name);
	}
	
	/**
	 * 生成文章集合
	 * @param name 文章集合名称
	 * @return
	 */
	public static DocumentSet generateSet(String name){
		DocumentSet documentSet = new DocumentSet();
		// The id is a random UUID rather than generateSetId's hash, so two sets made with the same
		// name still get different ids.
		documentSet.setId(UUID.randomUUID().toString());
		documentSet.setName(name);
		documentSet.setUpdateTime(System.currentTimeMillis());
		return documentSet;
	}
	
	/**
	 * 获取文章图片的url
	 * @param documentInfo
	 * @return
	 */
	public static String extractArticleImageUrl(DocumentItem documentInfo){
		if(documentInfo == null){
			return null;
		}
		
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(documentInfo.getMetaData());
		return TemplateViewUtils.getImageUrl(articleInfo);
	}
	
	public static List<DocumentItem> queryItemListByCategoryId(String categoryId) {
		List<DocumentItem> result = null;
		// Calling equals on the constant lets a null categoryId fall through to the group lookup
		// instead of throwing.
		if (CATEGORY_ALL_ID.equals(categoryId)) {
			result = DocumentListController.getInstance().getAllEntries();
		} else if (CATEGORY_NONE_ID.equals(categoryId)) {
			result = DocumentListController.getInstance().getItemsWithoutCategory();
		} else {
			result = DocumentListController.getInstance().getEntriesByGroup(categoryId);
		}
		
		return result;
	}
	
	public static List<DocumentSet> queryAllCategory(boolean addAll, boolean addNo) {
		// Pseudo categories are inserted at index 0 of the list the controller returns, or of a
		// new empty list when it returns null.
		List<DocumentSet> categoryList = DocumentListController.getInstance().getAllRecords();
		if (categoryList == null) {
			categoryList = new ArrayList<DocumentSet>();
		}
		

		if (addNo) {
			DocumentSet documentSet = new DocumentSet();
			documentSet.setId(CATEGORY_NONE_ID);
			documentSet.setName("未分类");
			categoryList.add(0, documentSet);
		}
		
		// This entry is also inserted at index 0, after the uncategorized one, so with both flags
		// set the list starts with all articles, then uncategorized, then the stored categories.
		if (addAll) {
			DocumentSet documentSet = new DocumentSet();
			documentSet.setId(CATEGORY_ALL_ID);
			documentSet.setName("全部文章");
			categoryList.add(0, documentSet);
		}
		
		return categoryList;
	}
	
	public static DocumentSet queryCategoryById(String categoryId) {
		if(StringUtils.isEmpty(categoryId)){
			return null;
		}
		
		// Each of the two reserved ids gets a fresh DocumentSet on every call, with the same id
		// and name queryAllCategory uses; only other ids reach the controller.
		if(categoryId.equals(CATEGORY_NONE_ID)){
			DocumentSet documentSet = new DocumentSet();
			documentSet.setId(CATEGORY_NONE_ID);
			documentSet.setName("未分类");
			return documentSet;
		}
		
		if (categoryId.equals(CATEGORY_ALL_ID)) {
			DocumentSet documentSet = new DocumentSet();
			documentSet.setId(CATEGORY_ALL_ID);
			documentSet.setName("全部文章");
			return documentSet;
		}
		return DocumentListController.getInstance().getCategoryById(categoryId);
	}
	
	public static DocumentItem queryUrlParseItem(String contentUrl) {
		// A throwaway ArticleInfo that holds only the URL is passed to the generator with
		// URL_PARSE, and the resulting origin id is the key for the stored entry.
		ArticleInfo articleInfo = new ArticleInfo();
		articleInfo.setContentUrl(contentUrl);
		String id = OriginIdGenerator.generateOriginId(articleInfo, DataModule.URL_PARSE);
		return DocumentListController.getInstance().getEntry(id);
	}
	
	public static void showAddToListToast(Context context) {
		// The flag defaults to true, so the first call shows the first-time message and stores
		// false; every later call shows the regular message.
		boolean first = IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_FIRST_ADD_TO_LIST", true);
		if (first) {
			ToastUtils.toast(context, R.string.already_add_to_list_first);
			IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_FIRST_ADD_TO_LIST", false);
		} else {
			ToastUtils.toast(context, R.string.already_add_to_list);
		}
	}
	
	public static void showRemoveFromListToast(Context context) {
		ToastUtils.toast(context, R.string.already_remove_from_list);
	}
	
	public static DocumentSet queryDocumentSetByServerId(final String serverId) {
		// Null or empty server ids return null without touching the controller.
		if (TextUtils.isEmpty(serverId)) {
			return null;
		}
		
		
		// Linear scan over all stored sets that skips null entries and returns the first set whose
		// server id matches.
		List<DocumentSet> sets = DocumentListController.getInstance().getAllRecords();
        
        if(!ArrayUtils.isEmpty(sets)) {
            for(DocumentSet set : sets) {
                if(set != null && serverId.equals(set.getServerId())) {
                    return set;
                }
            }
        }
        
        return null;
	}
	
	public static DocumentItem queryDocumentItemByServerId(final String serverId) {
		if (TextUtils.isEmpty(serverId)) {
			return null;
		}
		
		// Same first-match linear scan as queryDocumentSetByServerId, this time over all document
		// entries.
		List<DocumentItem> docItems = DocumentListController.getInstance().getAllEntries();
        if(!ArrayUtils.isEmpty(docItems)) {
            for(DocumentItem docItem : docItems) {
                if(docItem != null && serverId.equals(docItem.getServerId())) {
                    return docItem;
                }
            }
        }
        
        return null;
	}

	public static PlayListItem generatePlaylistItemForShareArticle(ArticleInfo articleInfo, String portalId) {
		// The defaults are the subscribe source with server TTS data. Any portalId not listed,
		// null included, keeps them, and "2" maps to the same values.
		DataModule dataModule = DataModule.SERVER_TTS;
		DocumentSource source = DocumentSource.subscribe;
		if ("1".equals(portalId)) {
			source = DocumentSource.url_parse;
		} else if ("2".equals(portalId)) {
			source = DocumentSource.subscribe;
		} else if ("3".equals(portalId)) {
			source = DocumentSource.user_edit;
		} else if ("4".equals(portalId)) {
			// Only portal "4" changes the data module, to server audio, and so changes the
			// MetaData built below.
			source = DocumentSource.column;
			dataModule = DataModule.SERVER_AUDIO;
		} else if ("5".equals(portalId)) {
			source = DocumentSource.uc_news;
		}
		
		MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, dataModule);
		
		PlayListItem playlistItem = new PlayListItem();
		// The raw portalId is kept as the share type, separate from the source mapping.
		playlistItem.setShareType(portalId);
		playlistItem.setOriginId(metaData.getOriginId());
		playlistItem.setMetaData(metaData);
		playlistItem.setUpdateTime(System.currentTimeMillis());
		playlistItem.setSource(ArticleSource.fromCode(source.getValue()));
		return playlistItem;
	}
	
	public static String replaceSynthesizeControlTag(String articleText) {
		// Null or empty text is returned unchanged.
		if (TextUtils.isEmpty(articleText)) {
			return articleText;
		}
		// For example, "ab[p12]cd" becomes "abcd", while "[p]" stays because the pattern needs at
		// least one digit.
		return articleText.replaceAll("\\[p\\d+]", ""); // 剔除类似[p1]的合成控制标记
	}
	
}
