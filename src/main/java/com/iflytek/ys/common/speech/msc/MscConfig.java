/*
 * Builds the comma-separated key=value parameter strings that a speech service client sends at
 * init, session begin, grammar upload and login. Each builder mixes device and network values read
 * from IflyEnviroment with settings held in this instance, so setters must run before the build
 * they should affect. The language code from setLanguage picks the recognition parameter block and
 * grammar, and a non-empty auth id adds the auth key and switches some cases to the VIP model. A
 * text file on external storage, read lazily and then cached, can override the SMS parameter block
 * and grammar.
 */
package com.iflytek.ys.common.speech.msc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.common.speech.msc.synthesize.interfaces.MscType;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Holds plain mutable fields with no synchronization, and each getter reads the current field
 * values at the moment it builds its string.
 */
public class MscConfig {
	private static final String TAG = "SPEECH_MscConfig";

	/**
	 * Like most parameter blocks here, these end in a NUL character.
	 */
	public static final String BEGIN_RECOG_PARAMS = "ssm=0,cmd=ssb,sub=hcr\0";
	public static final String END_RECOG_PARAMS = "normal end\0";

	/**
	 * Format with one integer slot; for example String.format with 5000 gives timeout=5000
	 * followed by a NUL character.
	 */
	public static final String INIT_PARAMS_FORMAT = "timeout=%d\0";
	/**
	 * Recognition parameter blocks for the SMS type, each NUL-terminated; getLauguageParams picks
	 * a 16 kHz block by language, and getSessionParam uses the 8 kHz block for any sample rate
	 * other than DEF_SAMPLE.
	 */
	private static final String SmsParams8K = "ssm=1,sub=iat,auf=audio/L16;rate=8000,ent=sms8k\0";
	private static final String SmsParams16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
	private static final String SmsParamsAuto16K = "ssm=1,sub=src,auf=audio/L16;rate=16000,ent=sms16k,dsc=1,scm=idr\0";
	private static final String SmsParamsCantonese16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=cantonese16k\0";
	private static final String SmsParamsDongBei16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=dongbeiese16k\0";
	private static final String SmsParamsTianJin16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=tianjinese16k\0";
	private static final String SmsParamsChangSha16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=changshanese16k\0";
	private static final String SmsParamsShanDong16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shandongnese16k\0";
	private static final String SmsParamsWuHan16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=wuhanese16k\0";
	private static final String SmsParamsHefei16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hefeinese16k\0";
	private static final String SmsParamsNanChang16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nanchangnese16k\0";
	private static final String SmsParamsMinNan16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=minnanese16k\0";
	private static final String SmsParamsXiAn16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanxinese16k\0";
	private static final String SmsParamsHeNan16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=henanese16k\0";
	private static final String SmsParamsNanJing16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nankinese16k\0";
	private static final String SmsParamsShanXiTaiYuan16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=taiyuanese16k\0";
	private static final String SmsParamsSiCuan16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=lmz16k\0";
	private static final String SmsParamsShangHai16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanghainese16k\0";
	private static final String SmsParamsGray16K = "ssm=1,sub=iat,clg=1,auf=audio/L16;rate=16000,ent=gray16k\0";
	private static final String SmsParamsGuiZhou16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=guizhounese16k\0";
	/**
	 * The two translation blocks put extra keys in front of the usual ones; the zh-to-en block
	 * also has a VIP variant below that differs only in its ent value.
	 */
	private static final String SmsParamsZh2En16K = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
	private static final String SmsParamsEn2Zh16K = "sch=1,vascn=translation,from=en,to=zh,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
	private static final String SmsParamsKeJia16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hakkanese16k\0";
	private static final String SmsParamsYunNan16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=yunnanese16k\0";
	private static final String SmsParamsEnglish16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
	private static final String SmsParamsZh2En16K_VIP = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k\0";
	private static final String SmsParamsVip16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k\0";
	private static final String WhisperParams16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=whisper16k\0";
	private static final String VoiceSearchParams8K = "ssm=1,sub=iat,auf=audio/L16;rate=8000,ent=vsearch8k\0";
	private static final String VoiceSearchParams16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=vsearch16k\0";
	/**
	 * Carries no ent key; it is used for LANGUAGE_CN_EN, which is also the one language that gets
	 * GRAMMAR_SMS_CNEN from getSessionGrammar.
	 */
	private static final String Params16K = "ssm=1,sub=iat,auf=audio/L16;rate=16000\0";

	private static final String UrlParams8K = "ssm=1,sub=asr,rst=plain,auf=audio/L16;rate=8000\0";
	private static final String UrlParams16K = "ssm=1,sub=asr,rst=plain,auf=audio/L16;rate=16000\0";

	/**
	 * Unlike GRAMMAR_NONE this grammar string has no trailing NUL character.
	 */
	private static final String GRAMMAR_SMS_CNEN = "<english>sms-en16k</english><chinese>sms16k</chinese>";



	// App ID
	public static final String KEY_APPID = "appid=";
	/**
	 * Keys ending in an equals sign are concatenated directly with their value; KEY_ACP, KEY_DWA
	 * and KEY_WBEST already include their value, and the keys without an equals sign are bare
	 * names.
	 */
	public static final String KEY_UID = "sid=";// UserId
	public static final String KEY_IMEI = "imei=";
	public static final String KEY_IMSI = "imsi=";
	public static final String KEY_NET_TYPE = "net_type=";
	public static final String KEY_NET_SUBTYPE = "net_subtype=";
	public static final String KEY_ACP = "acp=1";
	public static final String KEY_DWA = "dwa=1";
	public static final String KEY_WORD = "word";
	public static final String KEY_NAME = "name";
	public static final String KEY_NEWWORD = "newword";
	public static final String KEY_CONTACTS = "contacts";
	public static final String KEY_USERWORD = "userword";
	public static final String KEY_USERWORD_WORDS = "words";
	public static final String KEY_LAFT_TIMEOUT = "lafr_timeout=";
	public static final String KEY_TIMEOUT = "timeout=";
	public static final String KEY_EOS = "eos=";

	public static final String KEY_ENT = "ent=";
	public static final String KEY_RST = "rst=";
	public static final String KEY_PROT = "prot_ver";
	public static final String KEY_PRS = "prs=";
	public static final String KEY_DVC = "dvc=";

	/**
	 * KEY_SEP separates pairs; KEY_DIV joins the IMEI and uid inside the single dvc value built by
	 * getInitParam.
	 */
	public static final String KEY_SEP = ",";
	public static final String KEY_DIV = "|";
	public static final String KEY_AND = "&";
	public static final String KEY_ADDR = "server_url=";
	private static final String GRAMMAR_URL = "file:///c:/url.abnf\0";

	/**
	 * Nine integer slots, rl through pc, so callers must pass nine int arguments in this order to
	 * String.format.
	 */
	public static final String START_DATA_PARAMS_FORMAT = "opt=sta,rl=%d,rmn=%d,rmd=%d,cmcn=%d,hal=%d,hat=%d,har=%d,hab=%d,pc=%d\0";
	public static final String END_DATA_PARAMS_FORMAT = "opt=apd\0";
	public static final String APPEND_DATA_PARAMS_FORMAT = "opt=apd,pc=%d\0";

	public static final String KEY_CALLER = "tel_number=";
	public static final String VALUE_IAT = "iat";
	public static final String SUB_IAT = "iat";
	public static final String DTT_CONTACT = "contact";
	public static final String DTT_UW = "userword";
	public static final String DTT_NW = "newword";
	public static final String ContactParams16K = "aue=speex-wb,ssm=1,auf=audio/L16;rate=16000\0";
	public static final String RST_JSON = "json";
	public static final String VALUE_GRAY = "gray16k";
	public static final String KEY_GRAY = "ent=gray16k";
	public static final String KEY_VIP = "ent=sms-vip16k";
	public static final String KEY_EXTID = "extid=";
	/**
	 * A single NUL character; getSessionGrammar returns it for every language except
	 * LANGUAGE_CN_EN.
	 */
	public static final String GRAMMAR_NONE = "\0";
	public static final String DEFAULT_CHARSET = "utf-8";
	public static final String SUB_UUP = "uup";
	public static final String SUB_NUP = "nup";
	// 下载来源
	public static final String KEY_DF = "downfrom=";
	// 版本
	public static final String KEY_VER = "ver=";

	public static final String KEY_MTYPE = "m_type=";
	public static final String KEY_SUB = "sub=";
	public static final String KEY_DTT = "dtt=";

	public static final String KEY_HCR_MODE = "mod=";
	public static final String KEY_PPT = "ppt=";
    public static final String VALUE_PROT50 = "50";
    public static final String KEY_SSM = "ssm=";
    public static final String VALUE_TRUE = "1";
    public static final String VALUE_FALSE = "0";
    public static final String KEY_RSE = "rse=";
    public final static String KEY_AUTH_ID = "auth_id_usr=";
	public static final String KEY_AUTH = "auth=";
	public static final String VALUE_PROT1 = "1";
	public static final String KEY_VACLIENTVER = "vaclientver=";
	public static final String KEY_VUID = "vuid=";
	/**
	 * NUL terminator appended to the init string and to each value read from the config file.
	 */
	public static final String KEY_OVER = "\0";
	/**
	 * Fixed path at the external storage root, assembled with the platform separator; GetServerCfg
	 * reads it.
	 */
	private static final String CFG_PATH = File.separator + "sdcard" + File.separator + "iFlytekIME.cfg";

	/**
	 * The only sample rate for which getSessionParam keeps a language-specific block.
	 */
	public static final int DEF_SAMPLE = 16000;

	/**
	 * Language codes are not declared in numeric order; they must stay distinct because
	 * getLauguageParams uses them as switch labels, and codes 24 and 25 sit after the translation
	 * and auto codes.
	 */
	public static final int LANGUAGE_CHINESE = 0;// 标准普通话
	public static final int LANGUAGE_CANTONESE = 1;// 粤语
	public static final int LANGUAGE_ENGLISH = 2;// 英语
	public static final int LANGUAGE_CN_EN = 24; // 中英模型
	public static final int LANGUAGE_SICUAN = 3;// 四川方言
	public static final int LANGUAGE_HENAN = 4;// 河南方言
	public static final int LANGUAGE_DONGBEI = 5;// 东北方言
	public static final int LANGUAGE_SHANDONG = 8;//山东方言
	public static final int LANGUAGE_WUHAN = 9;// 武汉方言
	public static final int LANGUAGE_HEFEI = 10;// 合肥方言
	public static final int LANGUAGE_NANCHANG = 11;// 南昌方言
	public static final int LANGUAGE_SHANXIXIAN = 13;// 陕西方言
	public static final int LANGUAGE_MINNAN = 12;// 闽南方言
	public static final int LANGUAGE_TIANJIN = 6;// 天津方言
	public static final int LANGUAGE_CHANGSHA = 7;// 长沙方言
	public static final int LANGUAGE_NANJING = 14;// 南京方言
	public static final int LANGUAGE_SHANXITAIYUAN = 15;// 山西太原方言
	public static final int LANGUAGE_SHANGHAI = 16;// 上海方言
	public static final int LANGUAGE_GUIZHOU = 17;// 贵州方言
	public static final int LANGUAGE_KEJIA = 18;// 客家方言
	public static final int LANGUAGE_ZH_2_EN = 19;// 中英翻译
	public static final int LANGUAGE_EN_2_ZH = 20;// 英中翻译
	public static final int LANGUAGE_YUNNAN = 21;// 云南方言
	public static final int LANGUAGE_GRAY = 22;// 灰度模型
	public static final int LANGUAGE_AUTO = 23;// 自动语种
	public static final int LANGUAGE_VIP = 25;// vip模型

	public static final String DNM_CHINESE = "putong";
	public static final String DNM_CANTONESE = "yueyu";
	public static final String DNM_ENGLISH = "en";
	public static final String DNM_SICUAN = "sichuan";
	public static final String DNM_HENAN = "henan";
	public static final String DNM_DONGBEI = "dongbei";
	public static final String DNM_WUHAN = "wuhan";
	public static final String DNM_NANJING = "nanjing";
	public static final String DNM_TIANJIN = "tianjin";
	public static final String DNM_SHANDONG = "shandong";
	public static final String DNM_NANCHANG = "nanchang";
	public static final String DNM_HEFEI = "hefei";
	public static final String DNM_SHANXIXIAN = "xian";
	public static final String DNM_SHANXITAIYUAN = "taiyuan";
	public static final String DNM_MINNAN = "minnan";
	public static final String DNM_CHANGSHA = "changsha";
	public static final String DNM_SHANGHAI = "shanghai";
	public static final String DNM_GUIZHOU = "guizhou";
	public static final String DNM_ZH_2_EN = "zh2en";
	public static final String DNM_EN_2_ZH = "en2zh";
	public static final String DNM_KEJIA = "kejia";
	public static final String DNM_WEIYU = "weiyu";
	public static final String DNM_YUNNAN = "yunnan";
	public static final String DNM_ZANGYU = "zangyu";
	public static final String DNM_YUNGUI = "yungui";

	/**
	 * Written by getInitParam through setServerUrl, so it reflects the server_url of the most
	 * recent init, empty or null included.
	 */
	private String mServerUrl = null;
	/**
	 * Both stay null until GetServerCfg finds a matching line; once set they are returned on every
	 * later call and the file is not read again for that value.
	 */
	private String mSmsGrammar = null;
	private String mSmsParams = null;
	private Context mContext;
	/**
	 * Sent as the eos value in every session parameter string; defaults to 3000.
	 */
	private int mVadEos = 3000;
	/**
	 * Drives getLauguageParams, getSessionGrammar, the gray/VIP choice in getUploadSessionParam
	 * and the translation keys in getSessionParam.
	 */
	private int mLanguage = LANGUAGE_CHINESE;
	private boolean mFeatureAue = false;
	private boolean mSpeechMultiCand = false;
	private boolean mDynamicWord = false;
	private boolean mAcp = false;
	/**
	 * Written as prs=1 or prs=0 in the session string.
	 */
	private boolean mIsPersonal = false;
	private String mUid;
	private String mCaller;
	/**
	 * When non-empty it adds auth_id_usr to all four builders and selects the VIP block for
	 * zh-to-en translation and the VIP ent for uploads in Chinese or VIP mode.
	 */
	private String mAuthId;
	/**
	 * Stored only by getInitParam and read by getLoginParam, so a login string built before any
	 * init carries appid=null.
	 */
	private String mAid;
	/**
	 * Appended as the downfrom value; if never set, StringBuilder writes the text null.
	 */
	private String mDownloadFromID;

	/**
	 * Keeps the application context rather than the caller's, so the argument must be non-null.
	 */
	public MscConfig(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Appends version, download source, network type and subtype, fixed vad/auth flags, dvc, IMEI,
	 * optional IMSI, uid, caller, appid and OS info, then the optional caller, server URL and auth
	 * id, and finishes with the timeout and a NUL character. Also records aid for getLoginParam.
	 */
	public String getInitParam(String aid, int timeout, String server_url) {
		this.mAid = aid;
		StringBuilder initParams = new StringBuilder();
		// The dvc value is the IMEI, a vertical bar, then the uid; an empty uid becomes null
		// through getUid and is written as the text null.
		initParams.append(KEY_VER)
				.append(IflyEnviroment.getVersionName())
				.append(KEY_SEP)
				.append(KEY_DF)
				.append(mDownloadFromID)
				.append(KEY_SEP)
				.append(KEY_NET_TYPE)
				.append(IflyEnviroment.getApnType().toString())
				.append(KEY_SEP)
				.append(KEY_NET_SUBTYPE)
				.append(IflyEnviroment.getNetSubName())
				.append(KEY_SEP).append("vad_enable=false,auth=1,")
				.append(KEY_DVC)
				.append(IflyEnviroment.getIMEI())
				.append(KEY_DIV)
				.append(getUid())
				.append(KEY_SEP).append(KEY_IMEI)
				.append(IflyEnviroment.getIMEI())
				.append(KEY_SEP);
		// IMSI is appended only when non-empty, so the key is absent rather than blank on devices
		// without one.
		String imsi = IflyEnviroment.getIMSI();

		if (!TextUtils.isEmpty(imsi)) {
			initParams.append(KEY_IMSI).append(imsi).append(KEY_SEP);
		}
		initParams.append(KEY_UID)
				.append(getUid())
				.append(KEY_SEP)
				.append(KEY_CALLER)
				.append(getCaller())
				.append(KEY_SEP).append(KEY_APPID).append(aid)
				.append(KEY_SEP).append(getOsInfoParam())
				.append(KEY_SEP);

		if (!TextUtils.isEmpty(mCaller)) {
			initParams.append(KEY_CALLER).append(mCaller).append(KEY_SEP);
		}
		// The URL is stored before the emptiness check, so an empty or null argument still
		// replaces any earlier stored URL.
		setServerUrl(server_url);
		if (!TextUtils.isEmpty(server_url)) {
			initParams.append(KEY_ADDR).append(server_url).append(KEY_SEP);
		}
		if(!TextUtils.isEmpty(getAuthId())){
			initParams.append(KEY_AUTH_ID).append(getAuthId()).append(KEY_SEP);
		}
		// The timeout is the last pair and the only one followed by KEY_OVER instead of KEY_SEP.
		initParams.append(KEY_TIMEOUT).append(timeout).append(KEY_OVER);

		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "init param = " + initParams.toString());
		}

		return initParams.toString();
	}

	/**
	 * Builds the common session prefix from network, timeouts, eos, device ids, uid, auth id and
	 * feature flags, then for the SMS type appends the recognition block. For any other type the
	 * built prefix is discarded and supportedIMEType itself is returned unchanged.
	 */
	public String getSessionParam(String supportedIMEType, int sample_rate, int timeout, int lafr_timeout) {
		StringBuilder sessionParams = new StringBuilder();
		sessionParams.append(KEY_NET_TYPE)
				.append(IflyEnviroment.getApnType().toString()).append(KEY_SEP)
				.append(KEY_NET_SUBTYPE).append(IflyEnviroment.getNetSubName())
				.append(KEY_SEP).append(KEY_TIMEOUT).append(timeout).append(KEY_SEP)
				.append(KEY_LAFT_TIMEOUT).append(lafr_timeout).append(KEY_SEP).append(KEY_EOS).append(mVadEos).append(KEY_SEP)
				.append(KEY_IMEI).append(IflyEnviroment.getIMEI()).append(KEY_SEP);
				String imsi = IflyEnviroment.getIMSI();
				if (!TextUtils.isEmpty(imsi)) {
					sessionParams.append(KEY_IMSI).append(imsi).append(KEY_SEP);
				}
		sessionParams.append(KEY_UID).append(getUid()).append(KEY_SEP);
				if(!TextUtils.isEmpty(getAuthId())){
					sessionParams.append(KEY_AUTH_ID).append(getAuthId()).append(KEY_SEP);
				}
		// prs is always present, with 1 for personal mode and 0 otherwise.
		sessionParams.append(KEY_PRS).append(
				mIsPersonal ? 1 : 0)
				.append(KEY_SEP);
		// Each optional flag adds its pair only when enabled; a disabled flag leaves no key at
		// all.
		if (mSpeechMultiCand) {
			sessionParams.append(KEY_WBEST).append(KEY_SEP);
		}
		if (mDynamicWord) {
			sessionParams.append(KEY_DWA).append(KEY_SEP);
		}
		if (mAcp) {
			sessionParams.append(KEY_ACP).append(KEY_SEP);
		}
		// Only the two translation modes add the client version and a vuid equal to the uid.
		if(mLanguage == LANGUAGE_ZH_2_EN || mLanguage == LANGUAGE_EN_2_ZH){
			sessionParams.append(KEY_VACLIENTVER).append(IflyEnviroment.getVersionName()).append(KEY_SEP);
			sessionParams.append(KEY_VUID).append(getUid()).append(KEY_SEP);
		}
		// The comparison is called on the constant, so a null supportedIMEType is not an error: it
		// takes the non-SMS branch and null is returned.
		if (MscType.sms.toString().equals(supportedIMEType)) {
			String ParamsDefValue = getLauguageParams();
			// For example Cantonese at 16000 keeps SmsParamsCantonese16K, Chinese at 16000 gets
			// null from getLauguageParams and falls back to SmsParams16K, and any language at 8000
			// gets SmsParams8K.
			switch (sample_rate) {
			case DEF_SAMPLE:
				ParamsDefValue = ParamsDefValue == null ? SmsParams16K : ParamsDefValue;
				break;
			default:
				ParamsDefValue = SmsParams8K;
				break;
			}
			// getSmsParams may replace the chosen block with a value from the config file, in
			// which case the language choice above has no effect.
			sessionParams.append(getSmsParams(ParamsDefValue));
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "sessBegin param = " + sessionParams.toString());
			}
			return sessionParams.toString();
		}
		return supportedIMEType;

	}

	/**
	 * Maps mLanguage to its 16 kHz block; LANGUAGE_CHINESE and any code without a case return
	 * null, which getSessionParam turns into SmsParams16K.
	 */
	private String getLauguageParams() {
		String ParamsDefValue = null;
		switch (mLanguage) {
		case LANGUAGE_CANTONESE:
			ParamsDefValue = SmsParamsCantonese16K;
			break;
		case LANGUAGE_ENGLISH:
			ParamsDefValue = SmsParamsEnglish16K;
			break;
		case LANGUAGE_HENAN:
			ParamsDefValue = SmsParamsHeNan16K;
			break;
		case LANGUAGE_DONGBEI:
			ParamsDefValue = SmsParamsDongBei16K;
			break;
		case LANGUAGE_WUHAN:
			ParamsDefValue = SmsParamsWuHan16K;
			break;
		case LANGUAGE_SICUAN:
			ParamsDefValue = SmsParamsSiCuan16K;
			break;
		case LANGUAGE_NANJING:
			ParamsDefValue = SmsParamsNanJing16K;
			break;
		case LANGUAGE_TIANJIN:
			ParamsDefValue = SmsParamsTianJin16K;
			break;
		case LANGUAGE_SHANDONG:
			ParamsDefValue = SmsParamsShanDong16K;
			break;
		case LANGUAGE_NANCHANG:
			ParamsDefValue = SmsParamsNanChang16K;
			break;
		case LANGUAGE_HEFEI:
			ParamsDefValue = SmsParamsHefei16K;
			break;
		case LANGUAGE_SHANXIXIAN:
			ParamsDefValue = SmsParamsXiAn16K;
			break;
		case LANGUAGE_MINNAN:
			ParamsDefValue = SmsParamsMinNan16K;
			break;
		case LANGUAGE_CHANGSHA:
			ParamsDefValue = SmsParamsChangSha16K;
			break;
		case LANGUAGE_SHANXITAIYUAN:
			ParamsDefValue = SmsParamsShanXiTaiYuan16K;
			break;
		case LANGUAGE_SHANGHAI:
			ParamsDefValue = SmsParamsShangHai16K;
			break;
		case LANGUAGE_GUIZHOU:
			ParamsDefValue = SmsParamsGuiZhou16K;
			break;
		case LANGUAGE_ZH_2_EN:
			// 有授权id时使用vip模型
			ParamsDefValue = TextUtils.isEmpty(getAuthId()) ? SmsParamsZh2En16K : SmsParamsZh2En16K_VIP;
			break;
		case LANGUAGE_EN_2_ZH:
			ParamsDefValue = SmsParamsEn2Zh16K;
			break;
		case LANGUAGE_KEJIA:
			ParamsDefValue = SmsParamsKeJia16K;
			break;
		case LANGUAGE_YUNNAN:
			ParamsDefValue = SmsParamsYunNan16K;
			break;
		case LANGUAGE_GRAY:
			ParamsDefValue = SmsParamsGray16K;
			break;
		case LANGUAGE_AUTO:
			ParamsDefValue = SmsParamsAuto16K;
			break;
		case LANGUAGE_CN_EN:
			ParamsDefValue = Params16K;
			break;
		// VIP has no break of its own, but the fall-through reaches only the empty default, so the
		// VIP block is kept.
		case LANGUAGE_VIP:
			ParamsDefValue = SmsParamsVip16K;
		default:
			break;
		}
		return ParamsDefValue;
	}

	/**
	 * The argument is not consulted; only mLanguage decides between the mixed Chinese-English
	 * grammar and the NUL-only grammar.
	 */
	public String getSessionGrammar(String supportType) {
		String grammarIds = GRAMMAR_NONE;
		if(mLanguage == LANGUAGE_CN_EN){
			grammarIds = GRAMMAR_SMS_CNEN;
		}
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "sessBegin grammar = "+grammarIds);
		}
		return grammarIds;
	}

	/**
	 * Returns the cached file value if present, otherwise reads the config file once more and
	 * falls back to defaultGrammar when it still yields nothing.
	 */
	private String getSmsGrammar(String defaultGrammar) {
		if (mSmsGrammar != null) {
			return mSmsGrammar;
		}
		GetServerCfg();
		if (mSmsGrammar != null) {
			return mSmsGrammar;
		}
		return defaultGrammar;
	}

	/**
	 * Builds the upload string: sub and dtt first, an optional model selector, network and device
	 * ids, uid and auth id, then fixed ssm, rst and rse values with no NUL terminator.
	 */
	public String getUploadSessionParam(String iatSub, String dtt) {

		StringBuilder GrammarParams = new StringBuilder();
		GrammarParams.append(KEY_SUB).append(iatSub).append(KEY_SEP).append(KEY_DTT).append(dtt).append(KEY_SEP);
		// Gray mode wins over VIP; for example LANGUAGE_CHINESE with auth id set adds
		// ent=sms-vip16k, while LANGUAGE_GRAY with an auth id still adds only ent=gray16k.
		if (mLanguage == LANGUAGE_GRAY) {
			GrammarParams.append(KEY_GRAY).append(KEY_SEP);
		} else if(!TextUtils.isEmpty(getAuthId()) && (mLanguage == LANGUAGE_VIP || mLanguage == LANGUAGE_CHINESE)){
			GrammarParams.append(KEY_VIP).append(KEY_SEP);
		}
		
				
		GrammarParams.append(KEY_NET_TYPE)
				.append(IflyEnviroment.getApnType().toString()).append(KEY_SEP)
				.append(KEY_NET_SUBTYPE).append(IflyEnviroment.getNetSubName())
				.append(KEY_SEP).append(KEY_IMEI).append(IflyEnviroment.getIMEI())
				.append(KEY_SEP);
		String imsi = IflyEnviroment.getIMSI();
		if (!TextUtils.isEmpty(imsi)) {
			GrammarParams.append(KEY_IMSI).append(imsi).append(KEY_SEP);

		}
		GrammarParams.append(KEY_UID).append(getUid()).append(KEY_SEP);
		if (!TextUtils.isEmpty(getAuthId())) {
			GrammarParams.append(KEY_AUTH_ID).append(getAuthId()).append(KEY_SEP);
		}
		// Ends with ssm=0,rst=json,rse=utf-8 and no trailing separator.
		GrammarParams.append(KEY_SSM).append(VALUE_FALSE).append(KEY_SEP).append(KEY_RST).append(RST_JSON).append(KEY_SEP).append(KEY_RSE)
				.append(DEFAULT_CHARSET);
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "upload param = " + (GrammarParams.toString()));
		}
		return GrammarParams.toString();
	}

	/**
	 * Reuses mAid from the last getInitParam call and ends with the timeout, OS info and the utf-8
	 * charset, without a NUL terminator.
	 */
	public String getLoginParam(int timeout) {
		StringBuilder loginParams = new StringBuilder();
		loginParams.append(KEY_VER)
				.append(IflyEnviroment.getVersionName())
				.append(KEY_SEP)
				.append(KEY_DF)
				.append(mDownloadFromID)
				.append(KEY_SEP)
				.append(KEY_NET_TYPE)
				.append(IflyEnviroment.getApnType().toString()).append(KEY_SEP).append(KEY_NET_SUBTYPE)
				.append(IflyEnviroment.getNetSubName())
				.append(KEY_SEP).append(KEY_AUTH).append(VALUE_TRUE).append(KEY_SEP).append(KEY_APPID).append(mAid)
				.append(KEY_SEP).append(KEY_IMEI).append(IflyEnviroment.getIMEI()).append(KEY_SEP);
				String imsi = IflyEnviroment.getIMSI();
				if(!TextUtils.isEmpty(imsi)){
					loginParams.append(KEY_IMSI).append(imsi).append(KEY_SEP);
				}
				loginParams.append(KEY_UID).append(getUid()).append(KEY_SEP);
				if(!TextUtils.isEmpty(getAuthId() )){
					loginParams.append(KEY_AUTH_ID).append(getAuthId()).append(KEY_SEP);
				}
				// getOsInfoParam output starts with a comma, so it follows the timeout digits
				// directly and still yields a separated pair.
				loginParams.append(KEY_TIMEOUT)
				.append(timeout).append(getOsInfoParam()).append(KEY_SEP).append(KEY_RSE).append(DEFAULT_CHARSET);
				if (Logging.isDebugLogging()) {
					Logging.d(TAG, "login param = " + loginParams.toString());
		}

		return loginParams.toString();

	}

	/**
	 * Each piece starts with KEY_SEP, so the result always begins with a comma; manufacturer,
	 * model or product are skipped when their Build field cannot be read, while OS version and the
	 * system marker are always added.
	 */
	private String getOsInfoParam() {
		StringBuilder OsInfo = new StringBuilder();
		String value = GetBuildParams("MANUFACTURER");
		if(value != null){
			OsInfo.append(KEY_SEP).append(KEY_MANUFACTURER).append(value);
		}
		value = GetBuildParams("MODEL");
		if(value != null){
			OsInfo.append(KEY_SEP).append(KEY_MODEL).append(value);
		}
		value = GetBuildParams("PRODUCT");
		if(value != null){
			OsInfo.append(KEY_SEP).append(KEY_PRODUCT).append(value);
		}
		OsInfo.append(KEY_SEP).append(KEY_OSVERSION).append(Build.VERSION.RELEASE)
		.append(KEY_SEP).append(KEY_MTYPE_AVAILABLE);
		return OsInfo.toString();
	}
	/**
	 * Looks up a public Build field by name through reflection and returns its string form; a
	 * missing field throws and any exception, including a null field value, yields null.
	 */
	private String GetBuildParams(String key){
		try {
			Field field = Build.class.getField(key);
			// Build fields read here are static, and Field.get ignores the instance argument for
			// static fields.
			Build info = new Build();
			if(field != null){
				return field.get(info).toString();
			}
		} catch (Exception e) {
		}
		return null;
	}
	/**
	 * Same lookup order as getSmsGrammar: cached file value, then one more file read, then
	 * defaultParams.
	 */
	public String getSmsParams(String defaultParams) {
		if (mSmsParams != null) {
			return mSmsParams;
		}
		GetServerCfg();
		if (mSmsParams != null) {
			return mSmsParams;
		}
		return defaultParams;
	}

	/**
	 * Reads the config file, splits it on CRLF, and for each line naming SmsGrammar or SmsParams
	 * keeps the text after the first equals sign, trimmed and NUL-terminated. A missing file or
	 * any read error leaves both fields unchanged.
	 */
	private void GetServerCfg() {
		File file = new File(CFG_PATH);
		if (!file.exists()) {
			return;
		}
		// A single read into a 1024-byte buffer, so content past that size or not returned by that
		// one read is ignored, and unread bytes stay zero.
		byte[] b = new byte[1024];
		FileInputStream input = null;
		try {
			input = new FileInputStream(file);
			input.read(b);
		} catch (FileNotFoundException e) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscConfig", "GetServerCfg FileNotFoundException", e);
			}
		} catch (IOException e) {
			if (Logging.isDebugLogging()) {
				Logging.d("MscConfig", "GetServerCfg IOException", e);
			}
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		// Decodes with the platform default charset; the zero bytes become NUL characters at the
		// end of the last line, and trim removes them because NUL is below the space character.
		String sb = new String(b);
		String[] s = sb.split("\r\n");
		for (int i = 0; i < s.length; i++) {
			// A line containing both names is taken as grammar only; if several lines match, the
			// last one wins. For example the line SmsParams = ssm=1,sub=iat gives the value
			// ssm=1,sub=iat followed by a NUL character.
			if (-1 != s[i].indexOf("SmsGrammar")) {
				int k = s[i].indexOf("=");
				if (-1 != k) {
					mSmsGrammar = s[i].substring(k + 1);
					mSmsGrammar = mSmsGrammar.trim() + KEY_OVER;
				}
			} else if (-1 != s[i].indexOf("SmsParams")) {
				int k = s[i].indexOf("=");
				if (-1 != k) {
					mSmsParams = s[i].substring(k + 1);
					mSmsParams = mSmsParams.trim() + KEY_OVER;
				}
			}
		}
	}

	public void setVadEos(int vadEos) {
		this.mVadEos = vadEos;
	}

	/**
	 * No validation: an unknown code gets no language block, so at 16000 the session uses
	 * SmsParams16K and uploads add no ent.
	 */
	public void setLanguage(int language) {
		this.mLanguage = language;
	}
	
	public int getLanguage(){
		return mLanguage;
	}

	public String getServerUrl() {
		return mServerUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.mServerUrl = serverUrl;
	}

	public void setFeatureAue(boolean aue) {
		this.mFeatureAue = aue;
	}

	public boolean isFeatureAue() {
		return mFeatureAue;
	}

	public boolean isSpeechMultiCand() {
		return mSpeechMultiCand;
	}

	public void setSpeechMultiCand(boolean mSpeechMultiCand) {
		this.mSpeechMultiCand = mSpeechMultiCand;
	}

	public void setDynamicWord(boolean mDynamicWord) {
		this.mDynamicWord = mDynamicWord;
	}

	/**
	 * Empty is normalized to null, which StringBuilder writes as the text null in every builder.
	 */
	public String getUid() {
		if (TextUtils.isEmpty(mUid)) {
			return null;
		}
		return mUid;
	}

	public String getCaller() {
		if (TextUtils.isEmpty(mCaller)) {
			return null;
		}
		return mCaller;
	}

	public void setUid(String mSid) {
		this.mUid = mSid;
	}

	public void setCaller(String mCaller) {
		this.mCaller = mCaller;
	}

	public void setIsPersonal(boolean isPersonal) {
		mIsPersonal = isPersonal;
	}
	public void setDownloadFromID(String mDownloadFromID) {
		this.mDownloadFromID = mDownloadFromID;
	}
	public void setAcp(boolean mAcp) {
		this.mAcp = mAcp;
	}
	public void setAuthId(String mAuthId) {
		this.mAuthId = mAuthId;
	}
	/**
	 * Returns the raw value; callers test emptiness with TextUtils.isEmpty, so an empty id behaves
	 * like an unset one.
	 */
	public String getAuthId() {
		return mAuthId;
	}
	/**
	 * OS info keys used only by getOsInfoParam.
	 */
	private static final String KEY_MANUFACTURER = "osmanufact=";
	private static final String KEY_MODEL = "osmodel=";
	private static final String KEY_PRODUCT = "osproduct=";
	private static final String KEY_OSVERSION = "osversion=";
	private static final String KEY_MTYPE_AVAILABLE = "ossystem=Android";
	public static final String KEY_WBEST = "wbest=4";

}
