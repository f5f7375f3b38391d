/*
 * Holds the built-in speaker list that the app falls back to when no user list is stored. A static
 * map from speaker name to audition audio URL is filled once at class load. Each getVoices call
 * builds fresh UserVoice and SpeakerInfo objects, looking up each audition URL by the speaker's
 * name and each image URL through the application context. UserVoiceManager uses this list on load
 * when nothing is stored, and again after a user-state change.
 */
package com.iflytek.readassistant.biz.broadcast.model.voice;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.res.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  用户发音人相关信息。
 */
public class UserVoiceCatalog {
    
    // 发音人数据
    public static final String DEFAULT_VOICE_KEY = "18";
    /**
     * Evaluates to -1024; every catalog entry, the default included, gets this value as its
     * status.
     */
    public static final int VOICE_TYPE_DEFAULT = -1 << 10;
    
    /**
     * Keyed by SpeakerInfo name; a name missing here gets null from HashMap.get, which leaves that
     * speaker without an audition URL.
     */
    private static HashMap<String, String> voiceUrls = new HashMap<>();
    
    static {
        voiceUrls.put("xiaoxi", "http://s1" +
                ".audio-cdn.example/htys/speaker/audio/xiaoxi.mp3");
        voiceUrls.put("Steve_CE", "http://s1" +
                ".audio-cdn.example/htys/speaker/audio/Steve_CE.mp3");
        voiceUrls.put("aisxmei", "http://s1" +
                ".audio-cdn.example/htys/speaker/audio/xiaomei.mp3");
        voiceUrls.put("xiaozhang", "http://s1" +
                ".audio-cdn.example/htys/speaker/audio/xiaozhang.mp3");
        voiceUrls.put("xiaopei", "http://s1" +
                ".audio-cdn.example/htys/speaker/audio/xiaopei.mp3");
        // Alias so the speaker named Steve finds the same audio as the Steve_CE key; it must come
        // after the Steve_CE put, or it would copy null.
        voiceUrls.put("Steve", voiceUrls.get("Steve_CE"));
    }
    
    /**
     * Returns the shared map itself, not a copy, so a caller's changes reach the audition URLs of
     * every later getVoices and getDefaultVoice call.
     */
    public static HashMap<String, String> getVoiceUrls() {
        return voiceUrls;
    }
    
    /**
     * 返回发音人列表
     * 
     * @return 预置发音人列表
     */
    public static List<UserVoice> getVoices() {
        // Each call creates new objects, so changes to a returned entry do not reach later calls.
        List<UserVoice> voices = new ArrayList<>();
        
        UserVoice xiaoxiVoice = new UserVoice();
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("2");
        speakerInfo.setName("xiaoxi");
        speakerInfo.setNickName("水哥");
        speakerInfo.setDesc("知名主播，声音大气稳重");
        // Volume, rate and intonation are each set to 50 for every built-in speaker; intonation is
        // passed as a string, the other two as ints.
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setTag("小说");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "大家好，我是主播水哥，我的声音大气稳重，适合朗读各类小说，快来试试吧。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(97566);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoxi);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaoxi_detail);
        speakerInfo.setImgUrl(ResourceUtils.getDrawableUrl(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaoxi));
        // The audition URL is looked up by the name set above, so that name must match a voiceUrls
        // key, here xiaoxi.
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        xiaoxiVoice.setSpeakerInfo(speakerInfo);
        xiaoxiVoice.setStatus(VOICE_TYPE_DEFAULT);
        
        // 第二个发音人----------这里有点特殊(英语)
        UserVoice steveVoice = new UserVoice();
        speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("6");
        // Name and nick name are both Steve; the name is what voiceUrls and
        // UserVoiceManager.getVoiceByName match on, and it resolves through the alias added in the
        // static block.
        speakerInfo.setName("Steve");
        speakerInfo.setNickName("Steve");
        speakerInfo.setDesc("英语主播，纯正美式发音");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setTag("英语男生");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "Hi,I am Steve,I can speak English fluently,and my pronunciation is quite good.");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(51121);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_steve);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_steve_detail);
        speakerInfo.setImgUrl(ResourceUtils.getDrawableUrl(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_steve));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        steveVoice.setSpeakerInfo(speakerInfo);
        steveVoice.setStatus(VOICE_TYPE_DEFAULT);
        
        // 第三个发音人(粤语)
        UserVoice cantoneseVoice = new UserVoice();
        speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("16");
        speakerInfo.setName("aisxmei");
        speakerInfo.setNickName("林悦(粤语)");
        speakerInfo.setDesc("粤语主播");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setTag("广东话");
        // Unlike the other built-in speakers, which use engine x, this one uses the aisound
        // engine.
        speakerInfo.setEngine("aisound");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText("大家好，我系主播林悦，快啲畀我用广东话嚟畀大家朗读好听嘅文章啦。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(55143);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_sunmeng);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_sunmeng_detail);
        speakerInfo.setImgUrl(ResourceUtils.getDrawableUrl(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_sunmeng));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        cantoneseVoice.setSpeakerInfo(speakerInfo);
        cantoneseVoice.setStatus(VOICE_TYPE_DEFAULT);

        // 第四个发音人
        UserVoice xiaozhangVoice = new UserVoice();
        speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("17");
        speakerInfo.setName("xiaozhang");
        speakerInfo.setNickName("刚哥");
        speakerInfo.setDesc("知名主播，声音自然亲切");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setTag("新闻、文章");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText("大家好，我是主播刚哥，我的声音自然亲切，适合朗读各类文章，快来试试吧。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(34143);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaozhang);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaozhang_detail);
        speakerInfo.setImgUrl(ResourceUtils.getDrawableUrl(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaozhang));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        xiaozhangVoice.setSpeakerInfo(speakerInfo);
        xiaozhangVoice.setStatus(VOICE_TYPE_DEFAULT);
        
        // The list order is default (xiaopei), xiaoxi, xiaozhang, Steve, then the Cantonese
        // speaker, not the build order above. UserVoiceManager treats index 0 as the default, so
        // the default voice must stay first.
        voices.add(getDefaultVoice());
        voices.add(xiaoxiVoice);
        voices.add(xiaozhangVoice);
        voices.add(steveVoice);
        voices.add(cantoneseVoice);
        
        return voices;
    }
    
    /**
     * Builds the default speaker on its own, with speaker id 18, the same value as
     * DEFAULT_VOICE_KEY; getVoices puts a fresh copy of it at the head of the list.
     */
    public static UserVoice getDefaultVoice() {
        UserVoice voice = new UserVoice();
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("18");
        speakerInfo.setName("xiaopei");
        speakerInfo.setNickName("小佩");
        speakerInfo.setDesc("中英主播");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setTag("新闻");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText("大家好，我是主播小佩，我的声音最适合中英文混读，快来试试吧。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(34143);
        speakerInfo.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
        speakerInfo.setSpeakerDetailResId(R.drawable.ra_ic_state_default_speaker_xiaopei);
        speakerInfo.setImgUrl(ResourceUtils.getDrawableUrl(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaopei));
        speakerInfo.setAuditionUrl(voiceUrls.get(speakerInfo.getName()));
        voice.setSpeakerInfo(speakerInfo);
        voice.setStatus(VOICE_TYPE_DEFAULT);
        
        return voice;
    }
}
