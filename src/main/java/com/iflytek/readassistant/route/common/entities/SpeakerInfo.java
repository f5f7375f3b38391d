/*
 * Describes a text-to-speech speaker and maps it to and from JSON with camelCase keys. The mapped
 * data covers identity and display names, volume and rate, intonation, engine settings, audition
 * text and url, resource ids, usage count, status, tag, auth id, flag, vip marker and voice type.
 * fromJsonString skips empty input, otherwise parses the text and delegates to fromJsonObject,
 * which sets every field; toJsonObject writes every field back under the same keys. Equality and
 * hashing use only speakerId and name, so two instances differing only in volume or rate count as
 * the same entry in sets and maps.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发音人信息
 * 
 */

public class SpeakerInfo implements JsonModel, Serializable {

    /**
     * Returns the JSON key under which the vip value is stored; it needs no instance.
     */
    public static String getVipKey() {
        return KEY_VIP;
    }

    /**
     * These keys are camelCase, unlike the snake_case keys used by ActionInfo and ServerNovelInfo.
     */
    private static final String KEY_DESC = "desc";
	private static final String KEY_SPEAKER_ID = "speakerId";
	private static final String KEY_NICK_NAME = "nickName";
	private static final String KEY_VOLUME = "volume";
	private static final String KEY_INTONATION = "intonation";
	private static final String KEY_IMG_URL = "imgUrl";
	private static final String KEY_ENGINE = "engine";
	private static final String KEY_ENGINE_TYPE = "engineType";
	private static final String KEY_AUDITION_TEXT = "auditionText";
	private static final String KEY_RATE = "rate";
	private static final String KEY_AMOUNT = "amount";
	private static final String KEY_AUDITION_URL = "auditionUrl";
    private static final String KEY_SPEAKER_RES_ID = "speakerResId";
    private static final String KEY_SPEAKER_DETAIL_RES_ID = "speakerDetailResId";
    private static final String KEY_NAME = "name";
    private static final String KEY_STATUS = "status";
    private static final String KEY_TAG = "tag";
	private static final String KEY_AUTH_ID = "authId";
	private static final String KEY_FLAG = "flag";
    private static final String KEY_VIP = "vip";
    private static final String KEY_VOICE_TYPE = "voiceType";

    /**
	 * 发音人id
	 */
	private String speakerId;

    /**
     * 发音人名称
     */
    private String name;

    /**
	 * 发音人显示名称
	 */
	private String nickName;

    /**
     * 发音人特点描述
     */
    private String desc;

    /**
	 * 合成音频音量（默认50）
	 */
    private int volume = 50;

    /**
	 * 发音人语调
	 */
	private String intonation;

    /**
	 * 发音人头像图片url
	 */
	private String imgUrl;

    /**
	 * 发音人请求tts引擎
	 */
	private String engine;

    /**
	 * 发音人请求引擎类型
	 */
	private String engineType;

    /**
	 * 发音人试听文本
	 */
	private String auditionText;

    /**
	 * 语速（默认50）
	 */
    private int rate = 50;

    /**
     * 发音人资源图片id
     */
    private int speakerResId;

    /**
     * 发音人详情资源图片id
     */
    private int speakerDetailResId;

    /**
     * 使用计数
     */
    private int amount;

    /**
     * 发音人试听音频 url
     */
    private String auditionUrl;

    /**
     * 状态
     */
    private int status;

    /**
     * 发音人标签
     */
    private String tag;

    /**
     * Auth id, flag and vip are kept as raw strings exactly as the JSON gives them; nothing in
     * this class interprets them.
     */
    private String authId;

    private String flag;

    private String vip;

    /**
     * 音色类型
     */
    private int voiceType;

    /**
     * A new instance starts with volume and rate at 50 from their initializers, the other numbers
     * at 0 and the strings null.
     */
    public SpeakerInfo() {
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getIntonation() {
        return intonation;
    }

    public void setIntonation(String intonation) {
        this.intonation = intonation;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getAuditionText() {
        return auditionText;
    }

    public void setAuditionText(String auditionText) {
        this.auditionText = auditionText;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getSpeakerResId() {
        return speakerResId;
    }

    public void setSpeakerResId(int speakerResId) {
        this.speakerResId = speakerResId;
    }

    public int getSpeakerDetailResId() {
        return speakerDetailResId;
    }

    public void setSpeakerDetailResId(int speakerDetailResId) {
        this.speakerDetailResId = speakerDetailResId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    @Override
    public boolean equals(Object o) {
        // Two speakers are equal when both speakerId and name match, with null matching null;
        // volume, rate and every other field are ignored.
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals a plain SpeakerInfo.
        if (o == null || getClass() != o.getClass()) return false;

        SpeakerInfo that = (SpeakerInfo) o;

        if (speakerId != null ? !speakerId.equals(that.speakerId) : that.speakerId != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal objects get equal hashes; e.g. a null
        // speakerId and a null name give 31 * 0 + 0 = 0.
        int result = speakerId != null ? speakerId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Debug text whose labels carry an m prefix and do not match the JSON keys.
        return "SpeakerInfo{" +
                "mSpeakerId='" + speakerId + '\'' +
                ", mName='" + name + '\'' +
                ", mNickName='" + nickName + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mVolume=" + volume +
                ", mIntonation='" + intonation + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                ", mEngine='" + engine + '\'' +
                ", mEngineType='" + engineType + '\'' +
                ", mAuditionText='" + auditionText + '\'' +
                ", mRate=" + rate +
                ", mSpeakerResId=" + speakerResId +
                ", mSpeakerDetailResId=" + speakerDetailResId +
                ", mAmount=" + amount +
                ", mAuditionUrl='" + auditionUrl + '\'' +
                ", mStatus=" + status +
                ", mTag='" + tag + '\'' +
                ", mAuthId='" + authId + '\'' +
                ", mFlag='" + flag + '\'' +
                ", mVIP='" + vip + '\'' +
                ", mVoiceType='" + voiceType + '\'' +
                '}';
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        // Null or empty text returns early without throwing and leaves all fields as they were.
        if (StringUtils2.isEmpty(jsonString)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(jsonString);
        fromJsonObject(jsonObject);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

		// Missing string keys become empty strings via optString.
		setSpeakerId(jsonObject.optString(KEY_SPEAKER_ID));
        setName(jsonObject.optString(KEY_NAME));
        setNickName(jsonObject.optString(KEY_NICK_NAME));
        setDesc(jsonObject.optString(KEY_DESC));
        // optInt falls back to 0, not to the initializer's 50, so JSON without a volume key sets
        // volume to 0; the rate read below behaves the same way.
        setVolume(jsonObject.optInt(KEY_VOLUME));
        setIntonation(jsonObject.optString(KEY_INTONATION));
        setImgUrl(jsonObject.optString(KEY_IMG_URL));
        setEngine(jsonObject.optString(KEY_ENGINE));
        setEngineType(jsonObject.optString(KEY_ENGINE_TYPE));
        setAuditionText(jsonObject.optString(KEY_AUDITION_TEXT));
        setRate(jsonObject.optInt(KEY_RATE));
        setAmount(jsonObject.optInt(KEY_AMOUNT));
        setAuditionUrl(jsonObject.optString(KEY_AUDITION_URL));
        // Resource ids are read like any other int, so a missing key yields 0.
        setSpeakerResId(jsonObject.optInt(KEY_SPEAKER_RES_ID));
        setSpeakerDetailResId(jsonObject.optInt(KEY_SPEAKER_DETAIL_RES_ID));
        setStatus(jsonObject.optInt(KEY_STATUS));
        setTag(jsonObject.optString(KEY_TAG));
        setAuthId(jsonObject.optString(KEY_AUTH_ID));
        setFlag(jsonObject.optString(KEY_FLAG));
        setVip(jsonObject.optString(KEY_VIP));
        setVoiceType(jsonObject.optInt(KEY_VOICE_TYPE));
    }

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// JSONObject.put stores nothing for null, so a null tag writes no tag key and parses back
		// as an empty string.
		jsonObject.put(KEY_SPEAKER_ID, speakerId);
        jsonObject.put(KEY_NAME, name);
        jsonObject.put(KEY_NICK_NAME, nickName);
        jsonObject.put(KEY_DESC, desc);
        // Int fields are always written, so a fresh instance serializes volume 50 and reads it
        // back as 50.
        jsonObject.put(KEY_VOLUME, volume);
        jsonObject.put(KEY_INTONATION, intonation);
        jsonObject.put(KEY_IMG_URL, imgUrl);
        jsonObject.put(KEY_ENGINE, engine);
        jsonObject.put(KEY_ENGINE_TYPE, engineType);
        jsonObject.put(KEY_AUDITION_TEXT, auditionText);
        jsonObject.put(KEY_RATE, rate);
        jsonObject.put(KEY_AMOUNT, amount);
        jsonObject.put(KEY_AUDITION_URL, auditionUrl);
        jsonObject.put(KEY_SPEAKER_RES_ID, speakerResId);
        jsonObject.put(KEY_SPEAKER_DETAIL_RES_ID, speakerDetailResId);
        jsonObject.put(KEY_STATUS, status);
        jsonObject.put(KEY_TAG, tag);
        jsonObject.put(KEY_AUTH_ID, authId);
        jsonObject.put(KEY_FLAG, flag);
        jsonObject.put(KEY_VIP, vip);
        jsonObject.put(KEY_VOICE_TYPE, voiceType);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		// toJsonObject always returns a new object, so this call never dereferences null.
		return toJsonObject().toString();
	}
}
