/*
 * Turns protobuf objects from the server into the app's model objects, with one converter per
 * message type and a list form for most of them. Each single converter returns null for null input
 * and otherwise copies fields into a new model, passing nested messages to EntityConverter or to
 * other converters here. The list forms skip entries that convert to null. convertItems and
 * convertTags also drop entries that fail isValidItem or isValidLabel. convertSections and
 * convertColumns return null whenever CollectionUtils.isEmpty holds for the array. isValid stands
 * apart and checks whether a splash is still within its end time.
 */
package com.iflytek.readassistant.biz.data.judge;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.data.voice.BookSiteInfo;
import com.iflytek.readassistant.biz.data.voice.ChapterFileInfo;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import com.iflytek.readassistant.biz.data.voice.SplashInfo;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.biz.data.voice.model.AlertMessage;
import com.iflytek.readassistant.biz.data.voice.model.HtEntry;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.dependency.base.util.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.ProtoBook;
import com.iflytek.readassistant.dependency.generated.proto.ProtoColumn;
import com.iflytek.readassistant.dependency.generated.proto.ProtoItem;
import com.iflytek.readassistant.dependency.generated.proto.ProtoNote;
import com.iflytek.readassistant.dependency.generated.proto.ProtoPaper;
import com.iflytek.readassistant.dependency.generated.proto.ProtoProfile;
import com.iflytek.readassistant.dependency.generated.proto.ProtoProfileTag;
import com.iflytek.readassistant.dependency.generated.proto.ProtoRoute;
import com.iflytek.readassistant.dependency.generated.proto.ProtoSection;
import com.iflytek.readassistant.dependency.generated.proto.ProtoSession;
import com.iflytek.readassistant.dependency.generated.proto.ProtoShelfItem;
import com.iflytek.readassistant.dependency.generated.proto.ProtoTag;
import com.iflytek.readassistant.dependency.generated.proto.common.stat.ProtoStat;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * proto对象转换为model对象
 */

public class ModelConverter {

	/**
	 * 用户配音
	 */
	public static List<UserVoice> convertItems(ProtoItem[] items) {
		// A null array gives null, but an empty array gives an empty list.
		if(items == null) {
			return null;
		}
		List<UserVoice> voiceList = new ArrayList<UserVoice>();
		for(ProtoItem item : items) {
			UserVoice voice = convertItem(item);
			// Voices failing isValidItem are dropped, so the list can be shorter than the array.
			// For example, three items where one speaker has an empty nickname give two voices.
			if(isValidItem(voice)) {
				voiceList.add(voice);
			}
		}
		return voiceList;
	}
	
	/**
	 * 是否有效的配音
	 */
	private static boolean isValidItem(UserVoice voice) {
		if(voice == null) {
			return false;
		}
		// 作者不能为空
		SpeakerInfo speaker = voice.getSpeakerInfo();
		if(speaker == null) {
			return false;
		}
		// 昵称不能为空
		if(StringUtils2.isEmpty(speaker.getNickName())) {
			return false;
		}
		// 配音人名称不能为空（状态为2时除外）
		String url = speaker.getName();
		int status = speaker.getStatus();
		// The speaker's name, held in url, may be empty only when status is 2. A name of "" with
		// status 2 passes, "" with status 1 fails, and any non-empty name passes whatever the
		// status.
		if(StringUtils2.isEmpty(url) && status != 2) {
			return false;
		}
		return true;
	}
	
	/**
	 * 是否有效的活动
	 */
	private static boolean isValidLabel(ActivityInfo activity) {
		if(activity == null) {
			return false;
		}
		// 活动id不能为空
		if (StringUtils2.isEmpty(activity.getActivityId())) {
			return false;
		}
		
		// 活动url不能为空
		if (StringUtils2.isEmpty(activity.getUrl())) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 用户配音
	 */
	public static UserVoice convertItem(ProtoItem item) {
		if(item == null) {
			return null;
		}
		
		// The voice itself is not validated here: convertItems applies isValidItem afterwards,
		// while direct callers get the voice as built.
		SpeakerInfo speaker = EntityConverter.toAuthor(item.speaker);
		
		UserVoice voice = new UserVoice();
		voice.setSpeakerInfo(speaker);
        voice.setType(item.type);
        voice.setStatus(item.status);
        voice.setCanModify(item.canModify);
        voice.setCanDelete(item.canDelete);
        
        // 配音活动
        ActivityInfo activity = convertTag(item.activity);
		// A missing or invalid activity is never set, leaving the voice's activity at whatever
		// UserVoice holds by default.
		if(isValidLabel(activity)) {
			voice.setActivityInfo(activity);
		}
		
		return voice;
	}

	/**
	 * 导读点
	 */
	public static List<GuideSiteInfo> convertNotes(ProtoNote[] notes) {
		if(notes == null) {
			return null;
		}
		List<GuideSiteInfo> guideList = new ArrayList<GuideSiteInfo>();
		for(ProtoNote note : notes) {
			// Each note's conversion is delegated to GuideSiteInfo.fromGenerated, and notes for
			// which it returns null are skipped.
			GuideSiteInfo guideSiteInfo = GuideSiteInfo.fromGenerated(note);
			if(guideSiteInfo != null) {
				guideList.add(guideSiteInfo);
			}
		}
		return guideList;
	}
	
	/**
	 * 推送消息条目
	 */
	private static PushMessageInfo convertSection(ProtoSection section) {
		// Only convertSections calls this, and it has already skipped null entries, so this check
		// is a second guard.
		if (section == null) {
			return null;
		}
		PushMessageInfo msg = new PushMessageInfo();
		msg.setMsgId(section.msgId);
		msg.setTitle(section.title);
		msg.setText(section.text);
		// Action and icon go through EntityConverter; the other fields are copied unchanged.
		msg.setActionInfo(EntityConverter.toLink(section.action));
		msg.setUpdateTime(section.updateTime);
		msg.setIcon(EntityConverter.toImage(section.icon));
		return msg;
	}

	/**
	 * 推送消息条目数组
	 */
	public static List<PushMessageInfo> convertSections(ProtoSection[] sections) {
		// Unlike convertItems, this returns null rather than an empty list when
		// CollectionUtils.isEmpty holds for the array, so callers must handle null.
		if (CollectionUtils.isEmpty(sections))
			return null;

		ArrayList<PushMessageInfo> result = new ArrayList<PushMessageInfo>();
		for (ProtoSection section : sections) {
			// Null entries are skipped before conversion.
			if (section == null)
				continue;

			PushMessageInfo msg = convertSection(section);
			if (msg != null) {
				result.add(msg);
			}
		}

		return result;
	}
	
	/**
	 * 活动
	 */
	public static ActivityInfo convertTag(ProtoTag protoTag) {
		if (protoTag == null) {
			return null;
		}
		
		// Fields are copied without validation. Callers that need a usable activity check it with
		// isValidLabel, as convertItem and convertTags do.
		ActivityInfo activity = new ActivityInfo();
		activity.setActivityId(protoTag.activityId);
		activity.setUrl(protoTag.url);
		activity.setType(protoTag.type);
		activity.setStatus(protoTag.status);
		activity.setLabel(protoTag.label);
		
		return activity;
	}
	
	/**
	 * 活动，只保留有效的活动
	 */
	public static List<ActivityInfo> convertTags(ProtoTag[] protoTagArr) {
		if (protoTagArr == null) {
			return null;
		}
		List<ActivityInfo> tagList = new ArrayList<ActivityInfo>();
		for (ProtoTag protoTag : protoTagArr) {
			ActivityInfo tag = convertTag(protoTag);
			// Only activities with both a non-empty id and a non-empty url are kept.
			if (isValidLabel(tag)) {
				tagList.add(tag);
			}
		}
		return tagList;
	}
	
	/**
	 * 弹框消息
	 */
	public static AlertMessage convertPaper(ProtoPaper paper) {
		if(paper == null) {
			return null;
		}
		
		AlertMessage alertMessage = new AlertMessage();
		alertMessage.setMsgId(paper.msgId);
		alertMessage.setTitle(paper.title);
		alertMessage.setType(paper.type);
		alertMessage.setImageDataList(EntityConverter.toCovers(paper.images));
		// Entries go through convertStats, so a null entries array leaves a null list here rather
		// than an empty one.
		alertMessage.setHtEntryList(ModelConverter.convertStats(paper.entries));
		alertMessage.setActionInfoList(EntityConverter.toCards(paper.actions));
		
		return alertMessage;
	}
	
	/**
	 * 弹框消息
	 */
	public static List<AlertMessage> convertPapers(ProtoPaper[] paperArr) {
		if(paperArr == null) {
			return null;
		}
		
		List<AlertMessage> alertMessageList = new ArrayList<AlertMessage>();
		for(ProtoPaper paper : paperArr) {
			AlertMessage alertMessage = convertPaper(paper);
			// convertPaper returns null only for a null entry, so only null entries are dropped.
			if(alertMessage != null) {
				alertMessageList.add(alertMessage);
			}
		}
		
		return alertMessageList;
	}
	
	/**
	 * 话题
	 */
	public static HtEntry convertStat(ProtoStat protoStat) {
		if (protoStat == null) {
			return null;
		}
		
		HtEntry htEntry = new HtEntry();
		htEntry.setEntryId(protoStat.entryId);
		htEntry.setEntryText(protoStat.entryText);
		
		return htEntry;
	}
	
	/**
	 * 话题
	 */
	public static List<HtEntry> convertStats(ProtoStat[] protoStatArr) {
		if (protoStatArr == null) {
			return null;
		}
		
		List<HtEntry> tagList = new ArrayList<HtEntry>();
		for (ProtoStat protoStat : protoStatArr) {
			HtEntry tag = convertStat(protoStat);
			// Only null entries are dropped; entries with an empty id or text are kept.
			if (tag != null) {
				tagList.add(tag);
			}
		}
		return tagList;
	}
	
	/**
	 * 我的书架栏目
	 */
	public static BookSiteInfo convertBook(ProtoBook book) {
		if(book == null) {
			return null;
		}
		
		BookSiteInfo bookSiteInfo = new BookSiteInfo();
		bookSiteInfo.setBookId(book.bookId);
		bookSiteInfo.setSiteId(book.siteId);
		bookSiteInfo.setSiteName(book.siteName);
		// A missing last chapter gives a null last chapter, because convertRoute returns null for
		// null.
		bookSiteInfo.setLastChapter(convertRoute(book.lastChapter));
		bookSiteInfo.setChapterCount(book.chapterCount);
		bookSiteInfo.setWords(book.words);
		bookSiteInfo.setFinished(book.finished);
		
		return bookSiteInfo;
	}
	
	/**
	 * 我的书架栏目
	 */
	public static List<BookSiteInfo> convertBooks(ProtoBook[] bookArr) {
		if(bookArr == null) {
			return null;
		}
		
		List<BookSiteInfo> bookSiteInfoList = new ArrayList<BookSiteInfo>();
		for(ProtoBook book : bookArr) {
			BookSiteInfo bookSiteInfo = convertBook(book);
			if(bookSiteInfo != null) {
				bookSiteInfoList.add(bookSiteInfo);
			}
		}
		
		return bookSiteInfoList;
	}
	
	/**
	 * 章节信息
	 */
	private static ChapterInfo convertRoute(ProtoRoute route) {
		if(route == null) {
			return null;
		}
		
		ChapterInfo chapterInfo = new ChapterInfo();
		chapterInfo.setId(route.id);
		chapterInfo.setChapterName(route.chapterName);
		chapterInfo.setIndex(route.index);
		
		return chapterInfo;
	}
	
	/**
	 * 分享卡片
	 */
	public static ShareInfo convertProfile(ProtoProfile profile) {
		if(profile == null) {
			return null;
		}
		
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setShareId(profile.shareId);
		shareInfo.setType(profile.type);
		// User, article and speaker go through EntityConverter; the counters and times are copied
		// unchanged.
		shareInfo.setUserInfo(EntityConverter.toRecordEntry(profile.user));
		shareInfo.setArticleInfo(EntityConverter.toRecord(profile.article));
		shareInfo.setSpeakerInfo(EntityConverter.toAuthor(profile.speaker));
		shareInfo.setRate(profile.rate);
		shareInfo.setStatus(profile.status);
		shareInfo.setShareTime(profile.shareTime);
		shareInfo.setPv(profile.pv);
		shareInfo.setUv(profile.uv);
		shareInfo.setChannel(profile.channel);
		
		return shareInfo;
	}
	
	/**
	 * 分享卡片
	 */
	public static List<ShareInfo> convertProfiles(ProtoProfile[] arr) {
		if(arr == null) {
			return null;
		}
		
		List<ShareInfo> list = new ArrayList<ShareInfo>();
		for(ProtoProfile profile : arr) {
			ShareInfo shareInfo = convertProfile(profile);
			if(shareInfo != null) {
				list.add(shareInfo);
			}
		}
		
		return list;
	}
	
	/**
	 * 分享卡片标识
	 */
	public static ShareCardInfo convertProfileTag(ProtoProfileTag profileTag) {
		if(profileTag == null) {
			return null;
		}
		
		ShareCardInfo cardInfo = new ShareCardInfo();
		// The article is converted first so that applyReadFlag below can adjust it.
		cardInfo.setArticleInfo(EntityConverter.toRecord(profileTag.article));
		cardInfo.setType(profileTag.type);
		cardInfo.setPv(profileTag.pv);
		cardInfo.setLastShareTime(profileTag.lastShareTime);
		cardInfo.setUv(profileTag.uv);
		cardInfo.setEnabled(profileTag.enabled);
		
		// 根据卡片类型更新文章状态
		applyReadFlag(cardInfo.getArticleInfo(), cardInfo.getType());
		
		return cardInfo;
	}
	
	/**
	 * 分享卡片标识
	 */
	public static List<ShareCardInfo> convertProfileTags(ProtoProfileTag[] profileTagArr) {
		if(profileTagArr == null) {
			return null;
		}
		
		List<ShareCardInfo> list = new ArrayList<ShareCardInfo>();
		for(ProtoProfileTag profileTag : profileTagArr) {
			ShareCardInfo shareCardInfo = convertProfileTag(profileTag);
			if(shareCardInfo != null) {
				list.add(shareCardInfo);
			}
		}
		
		return list;
	}
	
	/**
	 * 根据卡片类型设置文章是否有服务端内容
	 */
	private static void applyReadFlag(ArticleInfo articleInfo, String shardCardType) {
		// Types "1" and "5" set the flag to false, and types "2" to "4" set it to true; for
		// example, type "3" sets true. Any other value, including null, leaves the article
		// untouched, because the constant sits on the left of equals. Only types "1" to "5" touch
		// articleInfo at all.
		if("1".equals(shardCardType)) {
			articleInfo.setHasServerContent(false);
			return;
		}
		if("2".equals(shardCardType)) {
			articleInfo.setHasServerContent(true);
			return;
		}
		if("3".equals(shardCardType)) {
			articleInfo.setHasServerContent(true);
			return;
		}
		if("4".equals(shardCardType)) {
			articleInfo.setHasServerContent(true);
			return;
		}
		if("5".equals(shardCardType)) {
			articleInfo.setHasServerContent(false);
		}
	}
	
	/**
	 * 用户会话
	 */
	public static UserIndexData convertSession(ProtoSession session) {
		if(session == null) {
			return null;
		}
		
		// Listen and share statistics are copied as they are, with no range checks.
		UserIndexData userIndexData = new UserIndexData();
		userIndexData.setShareCount(session.shareCount);
		userIndexData.setListenCount(session.listenCount);
		userIndexData.setPlayTime(session.playTime);
		userIndexData.setListenDays(session.listenDays);
		userIndexData.setListenWords(session.listenWords);
		
		return userIndexData;
	}
	
	/**
	 * 书本内容项
	 */
	public static ChapterFileInfo convertShelfItem(ProtoShelfItem item) {
		if(item == null) {
			return null;
		}
		
		ChapterFileInfo chapterFileInfo = new ChapterFileInfo();
		chapterFileInfo.setSiteId(item.siteId);
		chapterFileInfo.setDownloadUrl(item.downloadUrl);
		chapterFileInfo.setResolveRule(item.resolveRule);
		
		return chapterFileInfo;
	}
	
	/**
	 * 听每日专栏的时长和标识ID
	 */
	public static DayListenInfo convertColumn(ProtoColumn column) {
		if(column == null) {
			return null;
		}
		
		DayListenInfo dayListenInfo = new DayListenInfo();
		dayListenInfo.setDayListenId(column.dayListenId);
		dayListenInfo.setDuration(column.duration);
		
		return dayListenInfo;
	}
	
	/**
	 * 听每日专栏的时长和标识ID
	 */
	public static List<DayListenInfo> convertColumns(ProtoColumn[] arr) {
		// Same rule as convertSections: it returns null when CollectionUtils.isEmpty holds, and
		// otherwise skips null entries.
		if (CollectionUtils.isEmpty(arr))
			return null;
		
		ArrayList<DayListenInfo> result = new ArrayList<DayListenInfo>();
		for (ProtoColumn column : arr) {
			if (column == null)
				continue;
			
			DayListenInfo dayListenInfo = convertColumn(column);
			if (dayListenInfo != null) {
				result.add(dayListenInfo);
			}
		}
		
		return result;
	}
	
	/**
	 * 判断闪屏信息是否仍在有效期内
	 */
	public static boolean isValid(SplashInfo info) {
		if (info == null) {
			return false;
		}
		// 永久有效
		if (info.getEndTime() <= 0) {
			return true;
		}
		// 尚未到结束时间
		if (info.getEndTime() > System.currentTimeMillis()) {
			return true;
		}
		// This line is reached once the end time is positive and not after now. The end time is
		// compared with System.currentTimeMillis, so it is read as epoch milliseconds, and an end
		// time exactly equal to now already counts as expired.
		return false;
	}
}
