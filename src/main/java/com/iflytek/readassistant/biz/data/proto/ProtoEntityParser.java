/*
 * Converts generated protobuf response messages into the app's own model objects, such as user
 * voices, activities, share cards, push and alert messages, and book-site data. Each single-item
 * parser returns null for a null message and otherwise copies fields into a new model, passing
 * nested messages to ProtoEntityParseUtils or to another parser here. Each list parser walks its
 * array and keeps only the items whose single parser returns non-null; user voices and activities
 * must also pass an isLegal check. All methods are static and share no state, so they can be
 * called in any order.
 */
package com.iflytek.readassistant.biz.data.proto;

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
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议实体转换类
 */
public class ProtoEntityParser {

	/**
	 * A null array gives null, but an array with no usable entries gives an empty list. Each
	 * element is parsed first and then checked by isLegal, so voices with missing speaker data
	 * never reach the caller.
	 */
	public static List<UserVoice> parseUserVoiceList(CommonResponseProto.UserVoice[] userVoiceProtoArray) {
		if (userVoiceProtoArray == null) {
			return null;
		}

		List<UserVoice> userVoiceList = new ArrayList<>();
		UserVoice userVoice = null;
		for (com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserVoice userVoiceProto : userVoiceProtoArray) {
			// The assignment inside the condition parses each proto once. Because of short-circuit
			// evaluation, isLegal only runs on a non-null result.
			if ((userVoice = parseUserVoice(userVoiceProto)) != null && isLegal(userVoice)) {
				userVoiceList.add(userVoice);
			}
		}

		return userVoiceList;
	}

	/**
	 * Rejects a voice with no speaker or an empty nickname. An empty speaker name is allowed only
	 * when the status is 2: name "" with status 2 passes, while name "" with status 1 is rejected.
	 */
	private static boolean isLegal(UserVoice userVoice) {
		if (userVoice == null) {
			return false;
		}

		SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
		if (speakerInfo == null) {
			return false;
		}

		// 发音人名称为空，认为非法
		if (StringUtils.isEmpty(speakerInfo.getNickName())) {
			return false;
		}

		// 发音人标识为空且发音人状态不为2，认为非法
		String speakerName = speakerInfo.getName();
		int speakerStatus = speakerInfo.getStatus();
		if (StringUtils.isEmpty(speakerName) && speakerStatus != 2) {
			return false;
		}

		return true;
	}

	/**
	 * An activity counts only when both its id and its url are non-empty. Type, status and label
	 * are not checked here.
	 */
	private static boolean isLegal(ActivityInfo info){
		if (info == null){
			return false;
		}

		//id 或者URL 为空的时候，不生效
		if (StringUtils.isEmpty(info.getActivityId())){
			return false;
		}

		if (StringUtils.isEmpty(info.getUrl())){
			return false;
		}

		return true;
	}

	/**
	 * Builds a voice from the proto even when its speaker proto is null, since this method checks
	 * only the outer message. Callers of parseUserVoiceList also get the isLegal filter, while
	 * direct callers of this method do not.
	 */
	public static UserVoice parseUserVoice(CommonResponseProto.UserVoice userVoiceProto) {
		if (userVoiceProto == null) {
			return null;
		}

		UserVoice userVoice = new UserVoice();
		userVoice.setSpeakerInfo(ProtoEntityParseUtils.parseSpeakerInfo(userVoiceProto.speaker));
		userVoice.setStatus(userVoiceProto.status);
		userVoice.setType(userVoiceProto.type);
		userVoice.setCanModify(userVoiceProto.canModify);
		userVoice.setCanDelete(userVoiceProto.canDelete);

		// The activity is attached only if it passes isLegal. A missing or incomplete activity
		// leaves the voice's activity unset rather than storing a partial one.
		ActivityInfo activityInfo = parseActivityInfo(userVoiceProto.activityInfo);
		if (isLegal(activityInfo)){
			userVoice.setActivityInfo(activityInfo);
		}

		return userVoice;
	}

	/**
	 * Same pattern as parseUserVoiceList: a null array gives null, and each element is kept only
	 * if it parses to non-null and has both an id and a url.
	 */
	public static List<ActivityInfo> parseActivityInfoList(CommonResponseProto.ActivityInfo[] activityInfoArray){
		if (activityInfoArray == null){
			return null;
		}

		List<ActivityInfo> activityInfoList = new ArrayList<>();
		ActivityInfo activityInfo = null;
		for (CommonResponseProto.ActivityInfo info : activityInfoArray){
			if ((activityInfo = parseActivityInfo(info)) != null && isLegal(activityInfo)){
				activityInfoList.add(activityInfo);
			}
		}

		return activityInfoList;
	}

	/**
	 * Copies the fields as they are, with no validation. Filtering is left to isLegal in the
	 * callers.
	 */
	public static ActivityInfo parseActivityInfo(CommonResponseProto.ActivityInfo activityInfo){
		if (activityInfo == null){
			return null;
		}

		ActivityInfo info = new ActivityInfo();
		info.setActivityId(activityInfo.activityId);
		info.setUrl(activityInfo.url);
		info.setType(activityInfo.type);
		info.setStatus(activityInfo.status);
		info.setLabel(activityInfo.label);

		return info;
	}

	/**
	 * Conversion of each element is handed to GuideSiteInfo.fromGenerated, and any element for
	 * which it returns null is dropped.
	 */
	public static List<GuideSiteInfo> parseGuideSiteInfoList(CommonResponseProto.GuideSiteInfo[] guideSiteProtoArray) {
		if (guideSiteProtoArray == null) {
			return null;
		}

		List<GuideSiteInfo> guildSiteInfoList = new ArrayList<>();
		GuideSiteInfo guideSiteInfo;
		for (CommonResponseProto.GuideSiteInfo guideSiteProto : guideSiteProtoArray) {
			if ((guideSiteInfo = GuideSiteInfo.fromGenerated(guideSiteProto)) != null) {
				guildSiteInfoList.add(guideSiteInfo);
			}
		}

		return guildSiteInfoList;
	}

	/**
	 * Copies only the id and the duration, without checking either.
	 */
	public static DayListenInfo parseDayListenInfo(CommonResponseProto.DayListenInfo dayListenInfoProto) {
		if (dayListenInfoProto == null) {
			return null;
		}

		DayListenInfo dayListenInfo = new DayListenInfo();
		dayListenInfo.setDayListenId(dayListenInfoProto.dayListenId);
		dayListenInfo.setDuration(dayListenInfoProto.duration);

		return dayListenInfo;
	}

	/**
	 * Unlike most list parsers here, this one returns null, not an empty list, when
	 * ArrayUtils.isEmpty reports the input empty. Callers must therefore handle null even for a
	 * present but empty array.
	 */
	public static List<DayListenInfo> parseDayListenInfoList(CommonResponseProto.DayListenInfo[] dayListenInfoProtoArray) {
		if (ArrayUtils.isEmpty(dayListenInfoProtoArray)) {
			return null;
		}

		List<DayListenInfo> dayListenInfoList = new ArrayList<>();
		DayListenInfo dayListenInfo;
		for (CommonResponseProto.DayListenInfo dayListenInfoProto : dayListenInfoProtoArray) {
			// The explicit null check repeats the one inside parseDayListenInfo, so a null element
			// is skipped without being parsed.
			if (dayListenInfoProto != null && (dayListenInfo = parseDayListenInfo(dayListenInfoProto)) != null) {
				dayListenInfoList.add(dayListenInfo);
			}
		}

		return dayListenInfoList;
	}

	/**
	 * Like parseDayListenInfoList, this returns null when ArrayUtils.isEmpty reports the array
	 * empty, and skips null elements.
	 */
	public static List<PushMessageInfo> parsePushMessageList(CommonResponseProto.PushMsgInfo[] msgInfoProtoArray) {
		if (ArrayUtils.isEmpty(msgInfoProtoArray)) {
			return null;
		}

		List<PushMessageInfo> msgInfoList = new ArrayList<>();
		PushMessageInfo pushMessageInfo;
		for (CommonResponseProto.PushMsgInfo msgInfoProto : msgInfoProtoArray) {
			if (msgInfoProto != null && (pushMessageInfo = parsePushMessageInfo(msgInfoProto)) != null) {
				msgInfoList.add(pushMessageInfo);
			}
		}

		return msgInfoList;
	}

	/**
	 * Private, so it is reached only through parsePushMessageList. The proto's date field becomes
	 * the model's update time, and the icon and action are converted by ProtoEntityParseUtils.
	 */
	private static PushMessageInfo parsePushMessageInfo(CommonResponseProto.PushMsgInfo pushMsgInfoProto) {
		if (pushMsgInfoProto == null) {
			return null;
		}

		PushMessageInfo pushMessageInfo = new PushMessageInfo();
		pushMessageInfo.setMsgId(pushMsgInfoProto.msgId);
		pushMessageInfo.setTitle(pushMsgInfoProto.title);
		pushMessageInfo.setText(pushMsgInfoProto.text);
		pushMessageInfo.setIcon(ProtoEntityParseUtils.parseImageData(pushMsgInfoProto.icon));
		pushMessageInfo.setUpdateTime(pushMsgInfoProto.date);
		pushMessageInfo.setActionInfo(ProtoEntityParseUtils.parseActionInfo(pushMsgInfoProto.actionInfo));

		return pushMessageInfo;
	}

	/**
	 * Copies the site id, download url and resolve rule without checking them.
	 */
	public static ChapterFileInfo parseChapterFileInfo(CommonResponseProto.ChapterFileInfo chapterFileInfoProto) {
		if (chapterFileInfoProto == null) {
			return null;
		}

		ChapterFileInfo chapterFileInfo = new ChapterFileInfo();
		chapterFileInfo.setSiteId(chapterFileInfoProto.siteId);
		chapterFileInfo.setDownloadUrl(chapterFileInfoProto.downloadUrl);
		chapterFileInfo.setResolveRule(chapterFileInfoProto.resolveRule);

		return chapterFileInfo;
	}

	/**
	 * A null array gives null. Null elements are skipped because parseBookSiteInfo returns null
	 * for them.
	 */
	public static List<BookSiteInfo> parseBookSiteInfoList(CommonResponseProto.BookSiteInfo[] bookSiteInfoProtoArray) {
		if (bookSiteInfoProtoArray == null) {
			return null;
		}

		List<BookSiteInfo> bookSiteInfoList = new ArrayList<>();
		BookSiteInfo bookSiteInfo;
		for (CommonResponseProto.BookSiteInfo bookSiteInfoProto : bookSiteInfoProtoArray) {
			if ((bookSiteInfo = parseBookSiteInfo(bookSiteInfoProto)) != null) {
				bookSiteInfoList.add(bookSiteInfo);
			}
		}

		return bookSiteInfoList;
	}

	/**
	 * The nested last-chapter proto goes through parseChapterInfo, so a missing lastChapter leaves
	 * that field null. The proto's ccount becomes the chapter count.
	 */
	public static BookSiteInfo parseBookSiteInfo(CommonResponseProto.BookSiteInfo bookSiteInfoProto) {
		if (bookSiteInfoProto == null) {
			return null;
		}

		BookSiteInfo bookSiteInfo = new BookSiteInfo();
		bookSiteInfo.setBookId(bookSiteInfoProto.bookId);
		bookSiteInfo.setSiteId(bookSiteInfoProto.siteId);
		bookSiteInfo.setSiteName(bookSiteInfoProto.siteName);
		bookSiteInfo.setLastChapter(parseChapterInfo(bookSiteInfoProto.lastChapter));
		bookSiteInfo.setChapterCount(bookSiteInfoProto.ccount);
		bookSiteInfo.setWords(bookSiteInfoProto.words);
		bookSiteInfo.setFinished(bookSiteInfoProto.finished);

		return bookSiteInfo;
	}

	/**
	 * Maps the proto's short names onto the model: cid becomes id, cname becomes chapter name, and
	 * cupdateTime becomes update time.
	 */
	private static ChapterInfo parseChapterInfo(CommonResponseProto.ChapterInfo chapterInfoProto) {
		if (chapterInfoProto == null) {
			return null;
		}

		ChapterInfo chapterInfo = new ChapterInfo();
		chapterInfo.setId(chapterInfoProto.cid);
		chapterInfo.setChapterName(chapterInfoProto.cname);
		chapterInfo.setUpdateTime(chapterInfoProto.cupdateTime);

		return chapterInfo;
	}

	/**
	 * A null array gives null, and null elements are dropped.
	 */
	public static List<ShareInfo> parseShareInfoList(CommonResponseProto.ShareInfo[] shareInfoProtoArray) {
		if (shareInfoProtoArray == null) {
			return null;
		}

		List<ShareInfo> shareInfoList = new ArrayList<>();
		ShareInfo shareInfo;
		for (CommonResponseProto.ShareInfo shareInfoProto : shareInfoProtoArray) {
			if ((shareInfo = parseShareInfo(shareInfoProto)) != null) {
				shareInfoList.add(shareInfo);
			}
		}

		return shareInfoList;
	}

	/**
	 * User, article and speaker are converted by ProtoEntityParseUtils. The proto's schannel
	 * becomes the model's channel.
	 */
	public static ShareInfo parseShareInfo(CommonResponseProto.ShareInfo shareInfoProto) {
		if (shareInfoProto == null) {
			return null;
		}

		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setShareId(shareInfoProto.shareId);
		shareInfo.setType(shareInfoProto.type);
		shareInfo.setUserInfo(ProtoEntityParseUtils.parseUserInfo(shareInfoProto.user));
		shareInfo.setArticleInfo(ProtoEntityParseUtils.parseArticleInfo(shareInfoProto.article));
		shareInfo.setSpeakerInfo(ProtoEntityParseUtils.parseSpeakerInfo(shareInfoProto.speaker));
		shareInfo.setRate(shareInfoProto.rate);
		shareInfo.setStatus(shareInfoProto.status);
		shareInfo.setShareTime(shareInfoProto.shareTime);
		shareInfo.setPv(shareInfoProto.pv);
		shareInfo.setUv(shareInfoProto.uv);
		shareInfo.setChannel(shareInfoProto.schannel);

		return shareInfo;
	}

	/**
	 * A null array gives null, and null elements are dropped. Each kept card has already had its
	 * article's server-content flag set from the card type.
	 */
	public static List<ShareCardInfo> parseShareCardInfoList(CommonResponseProto.ShareCardInfo[] shareCardInfoProtoArray) {
		if (shareCardInfoProtoArray == null) {
			return null;
		}
		List<ShareCardInfo> list = new ArrayList<>();
		ShareCardInfo info;
		for (CommonResponseProto.ShareCardInfo item : shareCardInfoProtoArray) {
			if ((info = parseShareCardInfo(item)) != null) {
				list.add(info);
			}
		}

		return list;
	}

	/**
	 * The article and the type must be set before the correction below, because
	 * modifyHasServerContent reads both back through the getters.
	 */
	public static ShareCardInfo parseShareCardInfo(CommonResponseProto.ShareCardInfo shareCardInfoProto) {
		if (shareCardInfoProto == null) {
			return null;
		}

		ShareCardInfo shareCardInfo = new ShareCardInfo();
		shareCardInfo.setArticleInfo(ProtoEntityParseUtils.parseArticleInfo(shareCardInfoProto.article));
		shareCardInfo.setType(shareCardInfoProto.type);
		shareCardInfo.setLastShareTime(shareCardInfoProto.lastShareTime);
		shareCardInfo.setPv(shareCardInfoProto.pv);
		shareCardInfo.setUv(shareCardInfoProto.uv);
		shareCardInfo.setShareCount(shareCardInfoProto.shareCount);
		//对ArticleInfo 做修正
		modifyHasServerContent(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
		return shareCardInfo;
	}

	/**
	 * Sets the article's server-content flag from the card type string. Types "2", "3" and "4" set
	 * it to true, while "1" and "5" set it to false. Any other value, including null, leaves the
	 * flag as parseArticleInfo produced it. For example, type "4" (a url with a docalias) sets
	 * true.
	 */
	private static void modifyHasServerContent(ArticleInfo articleInfo, String type) {
		// Comparing the literal against type stays null-safe when type is null.
		if ("1".equals(type)) { // docalias
			articleInfo.setHasServerContent(false);
		} else if ("2".equals(type)) { //doid， 有物料
			articleInfo.setHasServerContent(true);
		} else if ("3".equals(type)) {//url 有doid
			articleInfo.setHasServerContent(true);
		} else if ("4".equals(type)) {//url 有docalias
			articleInfo.setHasServerContent(true);
		} else if ("5".equals(type)) { //url 无doid 和docalias 参数有url
			articleInfo.setHasServerContent(false);
		}
	}

	/**
	 * Copies the user's share, listen, play-time, listen-day and listen-word counters without
	 * checking them.
	 */
	public static UserIndexData parseUserIndexData(com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserIndexData indexDataProto) {
		if (indexDataProto == null) {
			return null;
		}

		UserIndexData indexData = new UserIndexData();
		indexData.setShareCount(indexDataProto.shareCount);
		indexData.setListenCount(indexDataProto.listenCount);
		indexData.setPlayTime(indexDataProto.playTime);
		indexData.setListenDays(indexDataProto.listenDays);
		indexData.setListenWords(indexDataProto.listenWords);

		return indexData;
	}

	/**
	 * The proto's key becomes the entry id and its value becomes the entry text.
	 */
	public static HtEntry parseHTEntry(com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.HTEntry proto) {
		if (proto == null) {
			return null;
		}

		HtEntry htEntry = new HtEntry();
		htEntry.setEntryId(proto.key);
		htEntry.setEntryText(proto.value);

		return htEntry;
	}

	/**
	 * A null array gives null, and null elements are dropped, keeping the array order.
	 */
	public static List<HtEntry> parseHTEntryList(com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.HTEntry[] htEntryProtoArray) {
		if (htEntryProtoArray == null) {
			return null;
		}

		List<HtEntry> entryList = new ArrayList<>();
		HtEntry pbEntry;
		for (com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.HTEntry protoEntry : htEntryProtoArray) {
			if ((pbEntry = parseHTEntry(protoEntry)) != null) {
				entryList.add(pbEntry);
			}
		}

		return entryList;
	}

	/**
	 * The images and actions are converted by ProtoEntityParseUtils and the entries by
	 * parseHTEntryList. If the entrys array is null, the entry list is null.
	 */
	public static AlertMessage parseAlertMessage(com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.AlertMessage msgProto) {
		if (msgProto == null) {
			return null;
		}

		AlertMessage msg = new AlertMessage();
		msg.setMsgId(msgProto.msgId);
		msg.setTitle(msgProto.title);
		msg.setType(msgProto.type);
		msg.setImageDataList(ProtoEntityParseUtils.parseImageDataList(msgProto.imgs));
		msg.setHtEntryList(parseHTEntryList(msgProto.entrys));
		msg.setActionInfoList(ProtoEntityParseUtils.parseActionInfoList(msgProto.actionInfos));

		return msg;
	}

	/**
	 * A null array gives null, and null messages are dropped.
	 */
	public static List<AlertMessage> parseAlertMessageList(com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.AlertMessage[] msgProtoArray) {
		if (msgProtoArray == null) {
			return null;
		}

		List<AlertMessage> messageList = new ArrayList<>();
		AlertMessage message;
		for (com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.AlertMessage msg : msgProtoArray) {
			if ((message = parseAlertMessage(msg)) != null) {
				messageList.add(message);
			}
		}

		return messageList;
	}

	/**
	 * A splash counts as valid when its end time is zero or negative, which is treated as no
	 * expiry, or when the end time is later than the current epoch milliseconds. For example, end
	 * time 0 passes, while an end time one millisecond before now fails.
	 */
	public static boolean isLegal(SplashInfo info) {
		if (info == null){
			return false;
		}

		return info.getEndTime() <= 0 || info.getEndTime() > System.currentTimeMillis();

	}

}
