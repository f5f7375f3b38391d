/*
 * Turns cards of articles into readable items and hands them to DocumentManager for playback. A
 * list request runs in three hops: playArticles or playFromList posts PlayListTask to the
 * background handler, and that task calls playListFrom to collect the articles and find the start
 * index. playListAt then builds CommonReadable records and posts PlayAtIndexTask to the main
 * handler, which starts playList. playSingleArticle skips the handlers and plays at once on the
 * caller's thread. Column sources get the SERVER_AUDIO id prefix; all others get SERVER_TTS.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPlayUtils {

	private static final String TAG = "ArticleListPlayUtils";

	/**
	 * 从一组数据中进行播放
	 * 
	 * @param items
	 *            数据列表
	 * @param entity
	 *            播放内容
	 * @param config
	 *            播放来源类型
	 */
	public static void playArticles(List<IndexedValue<CardsInfo>> items, ArticleInfo entity,
			DocumentType document, ArticleSource config) {
		ArrayList<CardsInfo> cards = new ArrayList<CardsInfo>();
		for (IndexedValue<CardsInfo> i : items) {
			// Only entries whose index field is 0 and whose content is non-null go on; all others
			// are skipped.
			if (i.index != 0)
				continue;
			CardsInfo card = i.content;
			if (card == null)
				continue;
			cards.add(card);
		}
		playFromList(cards, entity, document, config);
	}

	public static void playFromList(List<CardsInfo> items, ArticleInfo entity, DocumentType document,
			ArticleSource config) {
		// Building the records happens off the caller's thread. The list is passed by reference,
		// so changes made to it before the task runs are seen by the task.
		TaskRunner.getBackgroundHandler().post(new PlayListTask(items, entity, document, config));
	}

	/**
	 * 播放某篇具体的文章
	 * 
	 * @param entity
	 *            具体业务文章
	 * @param config
	 *            文章来源
	 */
	public static void playSingleArticle(ArticleInfo entity, ArticleSource config) {
		// 生成单篇播放对象
		IdPrefixType prefix = IdPrefixType.SERVER_TTS;
		if (ContentTypeUtils.isColumn(config)) {
            prefix = IdPrefixType.SERVER_AUDIO;
        }
		PlayListItem record = SubscribeUtils
				.createSubscribeRecord(MetaDataUtils.buildMetaData(entity, prefix), config);
		CommonReadable readable = new CommonReadable(
				record);

		// 播放
		DocumentManager.getInstance().play(readable);
	}

	/**
	 * 从一组数据中进行播放
	 * 
	 * @param items
	 *            数据列表
	 * @param entity
	 *            播放内容
	 * @param config
	 *            播放来源类型
	 */
	static void playListFrom(List<CardsInfo> items, ArticleInfo entity, DocumentType document,
			ArticleSource config) {
		if (items == null) {
			return;
		}

		// 整理播放内容列表
		List<ArticleInfo> list = new ArrayList<ArticleInfo>();
		for (CardsInfo item : items) {
			if (item == null)
				continue;
			// Each card adds only its first article, and cards without one are dropped, so
			// positions can differ from those in the card list.
			ArticleInfo article = item.getFirstArticle();
			if (article == null)
				continue;
			list.add(article);
		}

		if (list.size() == 0) {
			SdkLog.debug(TAG, "playList()| no content to play, return");
			return;
		}

		// 查找本篇下标
		int index = 0;
		// Matching is by identity, so entity must be the very object a card returned. With the
		// list A, B, C and entity B, the index is 1; an unmatched entity starts playback at 0.
		for (int i = 0; i < list.size(); i++) {
			if (entity == list.get(i)) {
				index = i;
				break;
			}
		}
		// 播放
		playListAt(list, index, document, config);
	}

	/**
	 * 播放文章列表中的指定文章
	 * 
	 * @param items
	 *            播放列表
	 * @param index
	 *            指定下标
	 * @param document
	 *            文档类型
	 */
	private static void playListAt(List<ArticleInfo> items, int index, DocumentType document,
			ArticleSource config) {
		if (items == null || index < 0 || index > items.size() || document == null) {
			SdkLog.debug(TAG, "play()| param not legal, return");
			return;
		}

		// 生成播放对象
		ArrayList<CommonReadable> list = new ArrayList<CommonReadable>();
		IdPrefixType prefix = IdPrefixType.SERVER_TTS;
		if (ContentTypeUtils.isColumn(config)) {
            prefix = IdPrefixType.SERVER_AUDIO;
        }
		for (ArticleInfo item : items) {
			if (item == null)
				continue;
			PlayListItem record = SubscribeUtils
					.createSubscribeRecord(MetaDataUtils.buildMetaData(item, prefix), config);
			list.add(new CommonReadable(record));
		}
		// Playback is started on the main handler after the records have been built in the
		// background.
		TaskRunner.getMainHandler().post(new PlayAtIndexTask(list, index, document));
	}
}
