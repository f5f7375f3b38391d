/*
 * Builds the fixed set of built-in speakers that the broadcast feature offers, without contacting
 * any server. A static map is filled once when the class loads and links each speaker name to its
 * audition audio address. Every voice built later copies its address from this map by calling get
 * with its own name. getDefaultUserVoices assembles five fresh UserVoice objects on each call,
 * four inline and one through getXiaopeiVoice, and gives each of them the status
 * LOCAL_FREE_VOICE_STATUS.
 */
package com.iflytek.readassistant.biz.broadcast.model.speakers;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.res.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 默认音色管理，提供几个固定的默认发音人。
 * 
 */
public class DefaultUserVoiceManager {
	/**
	 * Keyed by the speaker name passed to SpeakerInfo.setName, not by speaker id. Besides the five
	 * real entries, it holds a "Steve" key that points at the same address as "Steve_CE", and
	 * "Steve" is the key the Steve voice actually looks up. A name missing from the map makes get
	 * return null, which leaves that voice without an audition address.
	 */
	private static HashMap<String, String> sAuditionUrlMap = new HashMap<String, String>();
	/**
	 * Public speaker id used by getXiaopeiVoice; the ids of the other four built-in voices are
	 * string literals inside getDefaultUserVoices.
	 */
	public static final String SPEAKER_ID_XIAOPEI = "18";
	
	static {
		// 用于获取默认发音人的试听url
		sAuditionUrlMap.put("xiaoxi",
				"http://media.example/speaker/audio/xiaoxi.mp3");
		sAuditionUrlMap.put("Steve_CE",
				"http://media.example/speaker/audio/Steve_CE.mp3");
		sAuditionUrlMap.put("aisxmei",
				"http://media.example/speaker/audio/xiaomei.mp3");
		sAuditionUrlMap.put("xiaozhang",
				"http://media.example/speaker/audio/xiaozhang.mp3");
		sAuditionUrlMap.put("xiaopei",
				"http://media.example/speaker/audio/xiaopei.mp3");
		// 发音人名为Steve时，使用Steve_CE的试听url
		sAuditionUrlMap.put("Steve", sAuditionUrlMap.get("Steve_CE"));
	}

	/**
	 * 功能描述: 发音人试听url
	 * 
	 * @return
	 */
	public static HashMap<String, String> getAuditionUrlMap() {
		// Returns the live static map rather than a copy, so a caller's put or remove changes the
		// audition address that default voices built afterwards receive.
		return sAuditionUrlMap;
	}
	
	/**
	 * 本地默认免费音色的状态值
	 */
	public final static int LOCAL_FREE_VOICE_STATUS = -1024;

	/**
	 * 返回一组默认用户音色. 当前成员依次为：小佩(中英)、水哥、刚哥、Steve(英文)、孙萌(粤语)
	 * 
	 * @return
	 */
	public static List<UserVoice> getDefaultUserVoices() {
		// The list is filled only after all five voices are built, so the add calls at the end,
		// not the order of construction, decide the list order.
		ArrayList<UserVoice> defaultUserVoiceList = new ArrayList<>();

		// Each voice follows the same steps: a SpeakerInfo gets its id, name and display text,
		// volume and rate of 50, intonation as the string "50", and drawables for the list and
		// detail views. It then gets an image URI and an audition address derived from values
		// already set.
		UserVoice waterUserVoice = new UserVoice();
		SpeakerInfo waterSpeakerInfo = new SpeakerInfo();
		waterSpeakerInfo.setSpeakerId("2");
		waterSpeakerInfo.setName("xiaoxi");
		waterSpeakerInfo.setNickName("水哥");
		waterSpeakerInfo.setDesc("知名主播，声音大气稳重");
		waterSpeakerInfo.setVolume(50);
		waterSpeakerInfo.setIntonation("50");
		waterSpeakerInfo.setEngine("x");
		waterSpeakerInfo.setTag("小说");
		waterSpeakerInfo.setEngineType("cloud");
		waterSpeakerInfo.setAuditionText("大家好，我是主播水哥，我的声音大气稳重，适合朗读各类小说，快来试试吧。");
		waterSpeakerInfo.setRate(50);
		waterSpeakerInfo.setAmount(97566);
		waterSpeakerInfo
				.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoxi);
		waterSpeakerInfo
				.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaoxi_detail);
		// The image URI comes from the same drawable as the speaker icon and needs
		// ReadAssistantApp.getAppContext() to be available at call time.
		waterSpeakerInfo.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoxi));
		// Must come after setName, because the lookup key is read back through getName(); for
		// example, the name "xiaoxi" yields the "xiaoxi" entry of the map.
		waterSpeakerInfo
				.setAuditionUrl(sAuditionUrlMap.get(waterSpeakerInfo.getName()));

		waterUserVoice.setSpeakerInfo(waterSpeakerInfo);
		waterUserVoice.setStatus(LOCAL_FREE_VOICE_STATUS);

		UserVoice steveUserVoice = new UserVoice();
		SpeakerInfo steveSpeakerInfo = new SpeakerInfo();
		steveSpeakerInfo.setSpeakerId("6");
		// The name "Steve" has no entry among the first five puts of the static block and resolves
		// only through the alias added last, so renaming this speaker means updating that alias as
		// well.
		steveSpeakerInfo.setName("Steve");
		steveSpeakerInfo.setNickName("Steve");
		steveSpeakerInfo.setDesc("英语主播，纯正美式发音");
		steveSpeakerInfo.setVolume(50);
		steveSpeakerInfo.setIntonation("50");
		steveSpeakerInfo.setEngine("x");
		steveSpeakerInfo.setTag("英语男生");
		steveSpeakerInfo.setEngineType("cloud");
		steveSpeakerInfo
				.setAuditionText("Hi,I am Steve,I can speak English fluently,and my pronunciation is quite good.");
		steveSpeakerInfo.setRate(50);
		steveSpeakerInfo.setAmount(51121);
		steveSpeakerInfo
				.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_steve);
		steveSpeakerInfo
				.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_steve_detail);
		steveSpeakerInfo.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_steve));
		steveSpeakerInfo
				.setAuditionUrl(sAuditionUrlMap.get(steveSpeakerInfo.getName()));

		steveUserVoice.setSpeakerInfo(steveSpeakerInfo);
		steveUserVoice.setStatus(LOCAL_FREE_VOICE_STATUS);

		UserVoice sunmengUserVoice = new UserVoice();
		SpeakerInfo sunmengSpeakerInfo = new SpeakerInfo();
		sunmengSpeakerInfo.setSpeakerId("16");
		sunmengSpeakerInfo.setName("aisxmei");
		sunmengSpeakerInfo.setNickName("孙萌(粤语)");
		sunmengSpeakerInfo.setDesc("粤语主播");
		sunmengSpeakerInfo.setVolume(50);
		sunmengSpeakerInfo.setIntonation("50");
		sunmengSpeakerInfo.setTag("广东话");
		// Unlike the other four voices, this one sets the engine to "aisound" while keeping the
		// engine type "cloud".
		sunmengSpeakerInfo.setEngine("aisound");
		sunmengSpeakerInfo.setEngineType("cloud");
		sunmengSpeakerInfo
				.setAuditionText("大家好，我系主播孙萌，快啲畀我用广东话嚟畀大家朗读好听嘅文章啦。");
		sunmengSpeakerInfo.setRate(50);
		sunmengSpeakerInfo.setAmount(55143);
		sunmengSpeakerInfo
				.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_sunmeng);
		sunmengSpeakerInfo
				.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_sunmeng_detail);
		sunmengSpeakerInfo.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_sunmeng));
		sunmengSpeakerInfo
				.setAuditionUrl(sAuditionUrlMap.get(sunmengSpeakerInfo
						.getName()));

		sunmengUserVoice.setSpeakerInfo(sunmengSpeakerInfo);
		sunmengUserVoice.setStatus(LOCAL_FREE_VOICE_STATUS);

		UserVoice gangUserVoice = new UserVoice();
		SpeakerInfo gangSpeakerInfo = new SpeakerInfo();
		gangSpeakerInfo.setSpeakerId("17");
		gangSpeakerInfo.setName("xiaozhang");
		gangSpeakerInfo.setNickName("刚哥");
		gangSpeakerInfo.setDesc("知名主播，声音自然亲切");
		gangSpeakerInfo.setVolume(50);
		gangSpeakerInfo.setIntonation("50");
		gangSpeakerInfo.setEngine("x");
		gangSpeakerInfo.setTag("新闻、文章");
		gangSpeakerInfo.setEngineType("cloud");
		gangSpeakerInfo
				.setAuditionText("大家好，我是主播刚哥，我的声音自然亲切，适合朗读各类文章，快来试试吧。");
		gangSpeakerInfo.setRate(50);
		gangSpeakerInfo.setAmount(34143);
		gangSpeakerInfo
				.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaozhang);

		gangSpeakerInfo
				.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaozhang_detail);
		gangSpeakerInfo.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaozhang));
		gangSpeakerInfo
				.setAuditionUrl(sAuditionUrlMap.get(gangSpeakerInfo.getName()));

		gangUserVoice.setSpeakerInfo(gangSpeakerInfo);
		gangUserVoice.setStatus(LOCAL_FREE_VOICE_STATUS);

		
		// 中英主播小佩使用本地的默认配置数据
		UserVoice xiaopeiUserVoice = getXiaopeiVoice();

		// Resulting order is xiaopei, xiaoxi, xiaozhang, Steve, aisxmei, so index 0 always holds
		// the voice from getXiaopeiVoice.
		defaultUserVoiceList.add(xiaopeiUserVoice);
		defaultUserVoiceList.add(waterUserVoice);
		defaultUserVoiceList.add(gangUserVoice);
		defaultUserVoiceList.add(steveUserVoice);
		defaultUserVoiceList.add(sunmengUserVoice);

		return defaultUserVoiceList;
	}
	
	/**
	 * 获取小佩UserVoice数据
	 * @return
	 */
	public static UserVoice getXiaopeiVoice() {
		// Builds a new instance on every call, so the voice inside getDefaultUserVoices and one
		// fetched directly from here are distinct objects with equal field values.
		UserVoice xiaopeiUserVoice = new UserVoice();
		SpeakerInfo xiaopeiSpeakerInfo = new SpeakerInfo();
		xiaopeiSpeakerInfo.setSpeakerId(SPEAKER_ID_XIAOPEI);
		xiaopeiSpeakerInfo.setName("xiaopei");
		xiaopeiSpeakerInfo.setNickName("小佩");
		xiaopeiSpeakerInfo.setDesc("中英主播");
		xiaopeiSpeakerInfo.setVolume(50);
		xiaopeiSpeakerInfo.setIntonation("50");
		xiaopeiSpeakerInfo.setEngine("x");
		xiaopeiSpeakerInfo.setTag("新闻");
		xiaopeiSpeakerInfo.setEngineType("cloud");
		xiaopeiSpeakerInfo.setAuditionText("大家好，我是主播小佩，我的声音最适合中英文混读，快来试试吧。");

		xiaopeiSpeakerInfo.setRate(50);
		xiaopeiSpeakerInfo.setAmount(34143);
		xiaopeiSpeakerInfo
				.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
		xiaopeiSpeakerInfo
				.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
		xiaopeiSpeakerInfo.setImgUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaopei));
		xiaopeiSpeakerInfo
				.setAuditionUrl(sAuditionUrlMap
						.get(xiaopeiSpeakerInfo.getName()));

		xiaopeiUserVoice.setSpeakerInfo(xiaopeiSpeakerInfo);
		xiaopeiUserVoice.setStatus(LOCAL_FREE_VOICE_STATUS);
		return xiaopeiUserVoice;
	}
}
