/*
 * Builds the comma-separated key=value parameter strings that a speech engine receives for init,
 * login, session start and upload. Values come from fields filled through setters, device data
 * read from EnvironmentInfo, and android.os.Build. The sceneType field picks one of the fixed
 * recognition presets, and getSmsParams can replace that preset with a value read from a local
 * config file; the parsed value is cached in a field after the first successful read.
 * buildInitParams stores appId, and buildLoginParams later appends it, so init must run before
 * login. The session ID is appended by every builder, and auth_id_usr is added only when it is
 * non-empty.
 */
package com.iflytek.ys.common.msc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.common.sms.protocol.MessageType;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Msc的参数配置
 */
public class MscConfig {

    /**
     * Log tag for the debug output of every builder; loadSmsConfigFile logs under
     * SPEECH_ASSIST_LOG_TAG instead.
     */
    private static final String SPEECH_LOG_TAG = "SPEECH_MscConfig";
    
    /***************************************
     * 私有变量
     ***************************************/
    /** 上下文引用 */
    private Context context;
    /** appId */
    private String appId;
    /** 下载渠道 */
    private String downFrom;
    /** 语音结束静音阈值 */
    private int eosTimeout = 3000;
    /** 场景类型（例如：普通0，方言1，英文2。。。） */
    private int sceneType = DEFAULT_SCENE;
    /** 扩展ID */
    private String extId = null;
    /** sms语法 */
    private String smsGrammar = null;
    /** sms参数配置 */
    private String smsParams = null;
    /** 是否使用缓存 */
    private boolean useCache = false;
    /** 是否使用wbest */
    private boolean wbest = false;
    /** 是否使用dwa */
    private boolean dwa = false;
    /** 是否使用acp */
    private boolean acp = false;
    /** sid */
    private String sessionId;
    /** SIM卡号码 */
    private String telNumber;
    /** 是否开启prs */
    private boolean prs = false;
    /** 用户身份ID（不为空为VIP用户，为空为普通渠道用户） */
    private String authIdUsr;
    /**
     * 构造函数
     * @param context 上下文引用
     */
    public MscConfig(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived component's
        // context is not held; a null context throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    // 其它语言场景
    public static final int MINNAN_SCENE = 12;
    /**
     * The int scene constants here and below (0 through 25) are the values setSceneType accepts
     * and getSceneParams switches on.
     */
    public static final String MINNAN_DIALECT = "minnan";
    public static final int SHANXI_SCENE = 13;
    public static final String XIAN_DIALECT = "xian";
    public static final int NANJING_SCENE = 14;  
    public static final String NANJING_DIALECT = "nanjing";
    public static final int TAIYUAN_SCENE = 15;
    public static final String TAIYUAN_DIALECT = "taiyuan";
    public static final int SHANGHAI_SCENE = 16;
    public static final String SHANGHAI_DIALECT = "shanghai";
    public static final int GUIZHOU_SCENE = 17;
    public static final String GUIZHOU_DIALECT = "guizhou";
    public static final int KEJIA_SCENE = 18;
    public static final String KEJIA_DIALECT = "kejia";
    /**
     * Besides choosing a translation preset, ZH2EN_SCENE and EN2ZH_SCENE make
     * buildSessionBeginParams add the vaclientver and vuid pairs.
     */
    public static final int ZH2EN_SCENE = 19;
    public static final String ZH2EN_DIALECT = "zh2en";
    public static final int EN2ZH_SCENE = 20;
    public static final String EN2ZH_DIALECT = "en2zh";
    public static final int YUNNAN_SCENE = 21;
    public static final String YUNNAN_DIALECT = "yunnan";
    /**
     * These four are not dialect scenes. GRAY_SCENE adds ent=gray16k in buildUploadParams.
     * ASR_SCENE makes getSessionGrammar return GRAMMAR_XML. SMS_VIP_SCENE adds ent=sms-vip16k to
     * uploads when an auth user is set.
     */
    public static final int GRAY_SCENE = 22;
    public static final int SRC_SCENE = 23;
    public static final int ASR_SCENE = 24;
    public static final int SMS_VIP_SCENE = 25;
    public static final String SHANXI_DIALECT = "shanxi";
    public static final String YUNGUI_DIALECT = "yungui";
    public static final String CHARSET_UTF8 = "utf-8";
    
    public static final String CONTACT_SCENE = "contact";
    public static final String NUP_SCENE = "nup";
    public static final String NEWWORD_SCENE = "newword";

    /**
     * Key prefixes that already include '='. Builders append the value and then COMMA_SEPARATOR,
     * producing text such as "ver=1.0,downfrom=abc,".
     */
    public static final String VER_PARAM = "ver=";
    public static final String DOWNFROM_PARAM = "downfrom=";
    public static final String SSM_PARAM = "ssm=";
    public static final String ZERO_VALUE = "0";
    public static final String RST_PARAM = "rst=";
    public static final String JSON_VALUE = "json";
    public static final String RSE_PARAM = "rse=";
    public static final String AUTH_PARAM = "auth=";
    public static final String ONE_VALUE = "1";
    public static final String APPID_PARAM = "appid=";
    public static final String SERVER_URL_PARAM = "server_url=";
    public static final String TIMEOUT_PARAM = "timeout=";
    public static final String PPT_PARAM = "ppt=";
    public static final String NET_TYPE_PARAM = "net_type=";
    public static final String NET_SUBTYPE_PARAM = "net_subtype=";
    public static final String EXTID_PARAM = "extid=";
    public static final String EOS_PARAM = "eos=";
    public static final String DVC_PARAM = "dvc=";
    public static final String M_TYPE_PARAM = "m_type=";
    public static final String PRS_PARAM = "prs=";
    
    public static final String IMEI_PARAM = "imei=";
    public static final String IMSI_PARAM = "imsi=";
    public static final String SID_PARAM = "sid=";
    public static final String WEIYU_DIALECT = "weiyu";
    public static final String ZANGYU_DIALECT = "zangyu";
    
    /**
     * A complete parameter string that ends with a NUL character, as do the other full preset
     * strings in this class.
     */
    public static final String AUE_PARAMS = "aue=speex-wb,ssm=1,auf=audio/L16;rate=16000\0";
    /**
     * A format for String.format: String.format(TIMEOUT_FORMAT, 5000) gives "timeout=5000"
     * followed by NUL.
     */
    public static final String TIMEOUT_FORMAT = "timeout=%d\0";

    public static final String CMD_PARAMS = "ssm=0,cmd=ssb,sub=hcr\0";
    public static final String NORMAL_END_MSG = "normal end\0";

    public static final String OPT_APD_PARAM = "opt=apd\0";
    public static final String OPT_APD_PC_FORMAT = "opt=apd,pc=%d\0";
    /**
     * Takes nine %d arguments, in the order rl, rmn, rmd, cmcn, hal, hat, har, hab, pc. The caller
     * must pass exactly that many ints in that order, or String.format throws or shifts the
     * values.
     */
    public static final String OPT_STA_FORMAT = "opt=sta,rl=%d,rmn=%d,rmd=%d,cmcn=%d,hal=%d,hat=%d,har=%d,hab=%d,pc=%d\0";

    public static final String NAME_KEY = "name";
    public static final String CONTACTS_KEY = "contacts";
    public static final String USERWORD_KEY = "userword";
    public static final String NEWWORD_KEY = "newword";
    public static final String WORDS_KEY = "words";
    public static final String WORD_KEY = "word";
    /**
     * buildInitParams uses this to join the IMEI and the session ID inside the dvc value.
     */
    public static final String PIPE_SEPARATOR = "|";
    public static final String COMMA_SEPARATOR = ",";
    public static final String AMP_SEPARATOR = "&";
    /**
     * Ends the init string after its final timeout pair.
     */
    public static final String NUL_SUFFIX_ONE = "\0";
	/**
	 * Complete ent pairs that buildUploadParams adds as-is, depending on the scene and the auth
	 * user.
	 */
	public static final String ENT_GRAY16K_PARAM = "ent=gray16k";
	public static final String ENT_SMS_VIP16K_PARAM = "ent=sms-vip16k";
	public static final String SUB_PARAM = "sub=";
	public static final String DTT_PARAM = "dtt=";
	public static final String IAT_SUB = "iat";
	public static final String UUP_SUB = "uup";
	public static final String USERWORD_SUB = "userword";
	/**
	 * buildSessionBeginParams compares sampleRate to this exact value. Any other rate, such as
	 * 8000 or 44100, switches the sms preset to SMS8K_PARAMS.
	 */
	public static final int SAMPLE_RATE_16K = 16000;
    /***************************************
     * 私有常量
     ***************************************/
    private static final String CONFIG_FILE_PATH = File.separator + "sdcard"
            + File.separator + "iFlytekIME.cfg";
    // 天津话识别参数
    private static final String TIANJIN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=tianjinese16k\0";
    // 东北话识别参数
    private static final String DONGBEI16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=dongbeiese16k\0";
    // 长沙话识别参数
    private static final String CHANGSHA16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=changshanese16k\0";
    // 山东话识别参数
    private static final String SHANDONG16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shandongnese16k\0";
    // 武汉话识别参数
    private static final String WUHAN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=wuhanese16k\0";
    // 合肥话识别参数
    private static final String HEFEI16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hefeinese16k\0";
    // 南昌话识别参数
    private static final String NANCHANG16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nanchangnese16k\0";
    // 闽南话识别参数
    private static final String MINNAN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=minnanese16k\0";
    // 陕西话识别参数
    private static final String SHANXI16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanxinese16k\0";
    // 南京话识别参数
    private static final String NANJING16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=nankinese16k\0";
    // 太原话识别参数
    private static final String TAIYUAN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=taiyuanese16k\0";
    // 上海话识别参数
    private static final String SHANGHAI16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=shanghainese16k\0";
    // 贵州话识别参数
    private static final String GUIZHOU16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=guizhounese16k\0";
    // 客家话识别参数
    private static final String KEJIA16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=hakkanese16k\0";
    // 粤语识别参数
    private static final String CANTONESE16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=cantonese16k\0";
    // 语法识别参数
    private static final String GRAMMAR_XML = "<english>sms-en16k</english><chinese>sms16k</chinese>";
    // 翻译参数（中转英）
    private static final String TRANSLATE_ZH_EN_PARAMS = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
    // VIP翻译参数（中转英）
    private static final String TRANSLATE_ZH_EN_VIP_PARAMS = "sch=1,vascn=translation,from=zh,to=en,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k\0";
    // 翻译参数（英转中）
    private static final String TRANSLATE_EN_ZH_PARAMS = "sch=1,vascn=translation,from=en,to=zh,ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
    // whisper识别参数
    private static final String WHISPER16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=whisper16k\0";
    // 普通识别参数
    private static final String PLAIN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000\0";
    // sms识别参数
    private static final String SMS16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
    // src参数
    private static final String SRC_SMS16K_PARAMS = "ssm=1,sub=src,auf=audio/L16;rate=16000,ent=sms16k,dsc=1,scm=idr\0";
    // 灰度参数
    private static final String GRAY16K_PARAMS = "ssm=1,sub=iat,clg=1,auf=audio/L16;rate=16000,ent=gray16k\0";
    // VIP参数
    private static final String SMS_VIP16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-vip16k\0";
    // lmz参数
    private static final String LMZ16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=lmz16k\0";
    // 语音搜索参数
    private static final String VSEARCH16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=vsearch16k\0";
    // 河南话识别参数
    private static final String HENAN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=henanese16k\0";
    // 云南话识别参数
    private static final String YUNNAN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=yunnanese16k\0";
    // 英文识别参数
    private static final String SMS_EN16K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
    // 使用grammar的参数
    private static final String ASR_PLAIN16K_PARAMS = "ssm=1,sub=asr,rst=plain,auf=audio/L16;rate=16000\0";
    // 8k语音sms的配置
    private static final String SMS8K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=8000,ent=sms8k\0";
    // 8k语音搜索的配置
    private static final String VSEARCH8K_PARAMS = "ssm=1,sub=iat,auf=audio/L16;rate=8000,ent=vsearch8k\0";
    // 使用grammar的参数
    private static final String ASR_PLAIN8K_PARAMS = "ssm=1,sub=asr,rst=plain,auf=audio/L16;rate=8000\0";
    // abnf语法地址
    private static final String URL_ABNF_PATH = "file:///c:/url.abnf\0";

    /**
     * Used only by loadSmsConfigFile when it logs read failures.
     */
    private static final String SPEECH_ASSIST_LOG_TAG = "MscConfig";

    // 默认场景
    public static final int DEFAULT_SCENE = 0;
    /**
     * DEFAULT_SCENE is the starting sceneType. getSceneParams has no case for it, so it returns
     * null, and buildSessionBeginParams then falls back to SMS16K_PARAMS.
     */
    public static final String PUTONG_DIALECT = "putong";

    // 粤语场景
    public static final int CANTONESE_SCENE = 1;
    public static final String YUEYU_DIALECT = "yueyu";

    public static final int SMS_EN_SCENE = 2;
    public static final String EN_DIALECT = "en";

    public static final int LMZ_SCENE = 3;
    public static final String SICHUAN_DIALECT = "sichuan";

    // 河南场景
    public static final int HENAN_SCENE = 4;
    public static final String HENAN_DIALECT = "henan";

    // 东北场景
    public static final int DONGBEI_SCENE = 5;
    public static final String DONGBEI_DIALECT = "dongbei";

    // 天津场景
    public static final int TIANJIN_SCENE = 6;
    public static final String TIANJIN_DIALECT = "tianjin";

    // 长沙场景
    public static final int CHANGSHA_SCENE = 7;
    public static final String CHANGSHA_DIALECT = "changsha";

    // 山东场景
    public static final int SHANDONG_SCENE = 8;
    public static final String SHANDONG_DIALECT = "shandong";

    // 武汉场景
    public static final int WUHAN_SCENE = 9;
    public static final String WUHAN_DIALECT = "wuhan";

    // 合肥场景
    public static final int HEFEI_SCENE = 10;
    public static final String HEFEI_DIALECT = "hefei";

    public static final int NANCHANG_SCENE = 11;
    public static final String NANCHANG_DIALECT = "nanchang";
    
    /***************************************
     * 公有方法
     ***************************************/

    /**
     * 初始化参数配置
     * 
     * @param appId
     *            应用ID
     * @param timeout
     *            超时时间
     * @param serverUrl
     *            服务器地址
     * @return 初始化参数
     */
    public String buildInitParams(String appId, int timeout,
            String serverUrl) {
    	// Saved so buildLoginParams can append it. If login is built before any init,
    	// StringBuilder writes "appid=null".
    	this.appId = appId;
    	StringBuilder builder = new StringBuilder();
    	// Fixed vad_enable=false and auth=1 pairs are inserted mid-string. The dvc value is
    	// IMEI|sessionId; with IMEI "123" and no session ID set, getSessionId returns null, and
    	// this yields "dvc=123|null".
    	builder.append(VER_PARAM).append(EnvironmentInfo.getVersionName())
    	.append(COMMA_SEPARATOR).append(DOWNFROM_PARAM).append(downFrom)
    	.append(COMMA_SEPARATOR).append(NET_TYPE_PARAM).append(EnvironmentInfo.getNetworkType().toString())
    	.append(COMMA_SEPARATOR).append(NET_SUBTYPE_PARAM).append(EnvironmentInfo.getSystemInfo())
    	.append(COMMA_SEPARATOR)
    	.append("vad_enable=false,auth=1,")
    	.append(DVC_PARAM).append(EnvironmentInfo.getImei()).append(PIPE_SEPARATOR)
        .append(getSessionId()).append(COMMA_SEPARATOR)
        .append(IMEI_PARAM).append(EnvironmentInfo.getImei()).append(COMMA_SEPARATOR);
    	// The imsi pair is added only for a non-empty phone ID, so no empty "imsi=" key is
    	// written; the other builders follow the same pattern.
    	String imsi = EnvironmentInfo.getPhoneId();
    	// 获取IMSI号
        if (!TextUtils.isEmpty(imsi)) {
        	builder.append(IMSI_PARAM).append(imsi).append(COMMA_SEPARATOR);
        }
        // 获取sessionId
        builder.append(SID_PARAM).append(getSessionId())
        .append(COMMA_SEPARATOR).append(TEL_NUMBER_PARAM).append(getTelNumber())
        .append(COMMA_SEPARATOR).append(APPID_PARAM).append(appId).append(COMMA_SEPARATOR)

        .append(buildOsInfo()).append(COMMA_SEPARATOR);
        
        // This tel_number pair is added only when telNumber is non-empty, while the pair written
        // just above through getTelNumber is always present.
        if (!TextUtils.isEmpty(telNumber)) {
	        builder.append(TEL_NUMBER_PARAM).append(telNumber)
	        .append(COMMA_SEPARATOR);
        }

        //server_url
        setExtId(serverUrl);
        // serverUrl has already been stored as extId just above, even when it is empty; the
        // server_url pair itself is written only for a non-empty URL.
        if (!TextUtils.isEmpty(serverUrl)) {
        	builder.append(SERVER_URL_PARAM).append(serverUrl)
            .append(COMMA_SEPARATOR);
        }

        // auth_id_usr is added only for a non-empty value, so ordinary users produce no such key.
        if (!TextUtils.isEmpty(getAuthIdUsr())) {
            builder.append(AUTH_ID_USR_PARAM).append(getAuthIdUsr()).
            append(COMMA_SEPARATOR);
        }

        //连接超时
        builder.append(TIMEOUT_PARAM).append(timeout).append(NUL_SUFFIX_ONE);

        // The isEnabled check means the logged copy of the string is built only when SDK logging
        // is on; the full string, including device identifiers, goes to the log.
        if (SdkLog.isEnabled()) {
            SdkLog.debug(SPEECH_LOG_TAG, "init param = " + builder.toString());
        }
        // The result ends with the timeout pair and NUL, for example "...,timeout=5000" followed
        // by NUL.
        return builder.toString();
    }

    /**
     * 获取会话开始参数配置
     * @param engineType 引擎类型
     * @param sampleRate 采样频率
     * @param timeout 超时时间
     * @param lafrTimeout lafr超时时间
     * @return 会话开始参数配置
     */
    public String buildSessionBeginParams(String engineType, int sampleRate, int timeout, int lafrTimeout) {
        // Shared pairs come first; sms-specific preset text is appended at the end only for the
        // sms engine type.
        StringBuilder builder = new StringBuilder();
        builder.append(NET_TYPE_PARAM).append(EnvironmentInfo.getNetworkType().toString())
        .append(COMMA_SEPARATOR).append(NET_SUBTYPE_PARAM).append(EnvironmentInfo.getSystemInfo())
        .append(COMMA_SEPARATOR);
        // timeout and lafr_timeout come from the arguments. The eos pair uses the eosTimeout
        // field, which is 3000 unless setEosTimeout changed it.
        builder.append(TIMEOUT_PARAM).append(timeout).append(COMMA_SEPARATOR)
        .append(LAFR_TIMEOUT_PARAM).append(lafrTimeout).append(COMMA_SEPARATOR);
        builder.append(EOS_PARAM).append(eosTimeout).append(COMMA_SEPARATOR)
        .append(IMEI_PARAM).append(EnvironmentInfo.getImei()).append(COMMA_SEPARATOR);
        String imsi = EnvironmentInfo.getPhoneId();
    	// 获取IMSI号
        if (!TextUtils.isEmpty(imsi)) {
        	builder.append(IMSI_PARAM).append(imsi).append(COMMA_SEPARATOR);
        }
        builder.append(SID_PARAM).append(getSessionId()).append(COMMA_SEPARATOR);

        if (!TextUtils.isEmpty(getAuthIdUsr())) {
            builder.append(AUTH_ID_USR_PARAM).append(getAuthIdUsr()).
            append(COMMA_SEPARATOR);
        }

        // prs is always written, as 1 when the flag is set and 0 otherwise, unlike the optional
        // flags below.
        builder.append(PRS_PARAM).append(prs ? 1 : 0).append(COMMA_SEPARATOR);
        		
        // wbest, dwa and acp each add a fixed pair, such as "wbest=4,", only when their flag is
        // true; a false flag leaves the key out.
        if(wbest) {
        	builder.append(WBEST_PARAM).append(COMMA_SEPARATOR);
        }
        if(dwa) {
        	builder.append(DWA_PARAM).append(COMMA_SEPARATOR);
        }
        if(acp) {
        	builder.append(ACP_PARAM).append(COMMA_SEPARATOR);
        }
        // Translation scenes also send the app version as vaclientver and the session ID as vuid.
        if (sceneType == ZH2EN_SCENE || sceneType == EN2ZH_SCENE) {
        	builder.append(VACLIENTVER_PARAM).append(EnvironmentInfo.getVersionName())
        	.append(COMMA_SEPARATOR);
        	builder.append(VUID_PARAM).append(getSessionId()).append(COMMA_SEPARATOR);
        }
        
    	// 短信
        if (MessageType.sms.toString().equals(engineType)) {
            // 获取场景参数
            String smsParams = getSceneParams();
            // null means the default scene or an int with no case in getSceneParams, and both fall
            // back to the plain sms preset.
            if (smsParams == null) {
            	smsParams = SMS16K_PARAMS;
            }
            // 非16k采样率使用8k配置
            if (sampleRate != SAMPLE_RATE_16K) {
            	// This check comes after the scene choice, so it overrides any dialect. For
            	// example, CANTONESE_SCENE with sampleRate 8000 ends up with SMS8K_PARAMS.
            	smsParams = SMS8K_PARAMS;
            }
            // The preset chosen above is only a default; a cached or file-loaded smsParams
            // replaces it.
            builder.append(getSmsParams(smsParams));
            if (SdkLog.isEnabled()) {
                SdkLog.debug(SPEECH_LOG_TAG, "sessBegin param = " + builder.toString());
            }
            return builder.toString();
        } 
        // For any engine type other than sms, the pairs built above are discarded and the caller
        // gets its own engineType string back unchanged.
        return engineType;
    }

    /**
     * 按场景类型获取识别参数
     * @return 场景对应的参数，无对应场景时返回null
     */
    private String getSceneParams() {
        // Maps sceneType to a fixed 16k preset string and returns null when no case matches.
        String params;
        switch (sceneType) {
            case CANTONESE_SCENE:
                params = CANTONESE16K_PARAMS;
                break;
            case SMS_EN_SCENE:
                params = SMS_EN16K_PARAMS;
                break;
            case LMZ_SCENE:
                params = LMZ16K_PARAMS;
                break;
            case HENAN_SCENE:
                params = HENAN16K_PARAMS;
                break;
            case DONGBEI_SCENE:
                params = DONGBEI16K_PARAMS;
                break;
            case TIANJIN_SCENE:
                params = TIANJIN16K_PARAMS;
                break;
            case CHANGSHA_SCENE:
                params = CHANGSHA16K_PARAMS;
                break;
            case SHANDONG_SCENE:
                params = SHANDONG16K_PARAMS;
                break;
            case WUHAN_SCENE:
                params = WUHAN16K_PARAMS;
                break;
            case HEFEI_SCENE:
                params = HEFEI16K_PARAMS;
                break;
            case NANCHANG_SCENE:
                params = NANCHANG16K_PARAMS;
                break;
            case MINNAN_SCENE:
                params = MINNAN16K_PARAMS;
                break;
            case SHANXI_SCENE:
                params = SHANXI16K_PARAMS;
                break;
            case NANJING_SCENE:
                params = NANJING16K_PARAMS;
                break;
            case TAIYUAN_SCENE:
                params = TAIYUAN16K_PARAMS;
                break;
            case SHANGHAI_SCENE:
                params = SHANGHAI16K_PARAMS;
                break;
            case GUIZHOU_SCENE:
                params = GUIZHOU16K_PARAMS;
                break;
            case KEJIA_SCENE:
                params = KEJIA16K_PARAMS;
                break;
            // Only the Chinese-to-English translation has a VIP variant; EN2ZH_SCENE uses the same
            // preset whether or not an auth user is set.
            case ZH2EN_SCENE:
                // VIP用户使用VIP翻译参数
                params = !TextUtils.isEmpty(getAuthIdUsr())
                        ? TRANSLATE_ZH_EN_VIP_PARAMS
                        : TRANSLATE_ZH_EN_PARAMS;
                break;
            case EN2ZH_SCENE:
                params = TRANSLATE_EN_ZH_PARAMS;
                break;
            case YUNNAN_SCENE:
                params = YUNNAN16K_PARAMS;
                break;
            case GRAY_SCENE:
                params = GRAY16K_PARAMS;
                break;
            case SRC_SCENE:
                params = SRC_SMS16K_PARAMS;
                break;
            // ASR_SCENE uses the plain preset with no ent key, while getSessionGrammar supplies
            // GRAMMAR_XML for the same scene.
            case ASR_SCENE:
                params = PLAIN16K_PARAMS;
                break;
            case SMS_VIP_SCENE:
                params = SMS_VIP16K_PARAMS;
                break;
            // Covers DEFAULT_SCENE (0) and any int outside 1–25.
            default:
                params = null;
                break;
        }
        return params;
    }
    
    /**
     * Returns a string holding only a NUL character for every scene except ASR_SCENE, which gets
     * GRAMMAR_XML. GRAMMAR_XML itself carries no trailing NUL.
     */
    public String getSessionGrammar(String engineType) {
    	String grammar = "\0";
        if (sceneType == ASR_SCENE) {
        	grammar = GRAMMAR_XML;
		}
        
        if (SdkLog.isEnabled()) {
        	SdkLog.debug(SPEECH_LOG_TAG, "sessBegin grammar = " + grammar);
        }
    	return grammar;
    }
    
    /**
     * 获取语法文件
     * @param smsGrammar 默认语法
     * @return 配置文件中的语法，没有时返回默认语法
     */
    private String getSmsGrammar(String smsGrammar) {
        // A cached value wins. While the field is still null, every call reopens the config file,
        // including the check for a missing file.
        if (this.smsGrammar != null) {
            return this.smsGrammar;
        }
        
        loadSmsConfigFile();
        if (this.smsGrammar != null) {
            return this.smsGrammar;
        }
        
        return smsGrammar;
    }

    /**
     * sub and dtt are written first, then an optional ent pair, then the shared device and session
     * pairs.
     */
    public String buildUploadParams(String sub, String dtt) {
    	StringBuilder builder = new StringBuilder();
    	builder.append(SUB_PARAM).append(sub).append(COMMA_SEPARATOR)
    	.append(DTT_PARAM).append(dtt).append(COMMA_SEPARATOR);
    	// Gray.
        if (sceneType == GRAY_SCENE) {
        	// Gray takes precedence: in GRAY_SCENE the VIP ent is not added even when an auth user
        	// is set.
        	builder.append(ENT_GRAY16K_PARAM).append(COMMA_SEPARATOR);
        }
        // VIP
        else if (!TextUtils.isEmpty(getAuthIdUsr()) && 
        		(sceneType == SMS_VIP_SCENE || sceneType == DEFAULT_SCENE)) {
			// The VIP ent needs both a non-empty auth user and a scene of SMS_VIP_SCENE or
			// DEFAULT_SCENE. An auth user with CANTONESE_SCENE adds no ent pair.
			builder.append(ENT_SMS_VIP16K_PARAM).append(COMMA_SEPARATOR);
		}
        // 基础参数
    	builder.append(NET_TYPE_PARAM).append(EnvironmentInfo.getNetworkType().toString())
        .append(COMMA_SEPARATOR).append(NET_SUBTYPE_PARAM).append(EnvironmentInfo.getSystemInfo())
        .append(COMMA_SEPARATOR).append(IMEI_PARAM).append(EnvironmentInfo.getImei()).append(COMMA_SEPARATOR);
    	String imsi = EnvironmentInfo.getPhoneId();
    	// 获取IMSI号
        if (!TextUtils.isEmpty(imsi)) {
        	builder.append(IMSI_PARAM).append(imsi).append(COMMA_SEPARATOR);
        }
	    // 获取sessionId
	    builder.append(SID_PARAM).append(getSessionId()).append(COMMA_SEPARATOR);


	    if (!TextUtils.isEmpty(getAuthIdUsr())) {
	        builder.append(AUTH_ID_USR_PARAM).append(getAuthIdUsr()).
	        append(COMMA_SEPARATOR);
	    }
	    
	    // 数据处理结果输出的参数
	    builder.append(SSM_PARAM).append(ZERO_VALUE).append(COMMA_SEPARATOR)
	    .append(RST_PARAM).append(JSON_VALUE).append(COMMA_SEPARATOR) // json格式
	    .append(RSE_PARAM).append(CHARSET_UTF8); // 字符编码
		if (SdkLog.isEnabled()) {
			SdkLog.debug(SPEECH_LOG_TAG, "upload param = " + builder.toString());
		}
	    // Unlike the init string, this one ends with "rse=utf-8", with no trailing comma or NUL.
	    return builder.toString();
	}

    /**
     * 登录参数配置
     * @param timeout 超时时间
     * @return 登录参数
     */
    public String buildLoginParams(int timeout) {
        // The pair order is version, network, auth, appid, device IDs, sid, auth user, timeout, OS
        // info, rse.
        StringBuilder builder = new StringBuilder();

        //版本信息，包括ver和downfrom
        builder.append(VER_PARAM).append(EnvironmentInfo.getVersionName()).append(COMMA_SEPARATOR)
        .append(DOWNFROM_PARAM).append(downFrom).append(COMMA_SEPARATOR);

        // 网络类型
        builder.append(NET_TYPE_PARAM).append(EnvironmentInfo.getNetworkType().toString())
        .append(COMMA_SEPARATOR).append(NET_SUBTYPE_PARAM).append(EnvironmentInfo.getSystemInfo())
        .append(COMMA_SEPARATOR);
        // The auth flag is always 1 here, as in buildInitParams.
        builder.append(AUTH_PARAM).append(ONE_VALUE).append(COMMA_SEPARATOR);

        // appId is the value last stored by buildInitParams; this builder never sets it.
        builder.append(APPID_PARAM).append(appId).append(COMMA_SEPARATOR);
        
        builder.append(IMEI_PARAM).append(EnvironmentInfo.getImei()).append(COMMA_SEPARATOR);
        
        String imsi = EnvironmentInfo.getPhoneId();
        // 获取IMSI号
        if (!TextUtils.isEmpty(imsi)) {
        	builder.append(IMSI_PARAM).append(imsi).append(COMMA_SEPARATOR);
        }
        
        builder.append(SID_PARAM).append(getSessionId()).append(COMMA_SEPARATOR);

        if (!TextUtils.isEmpty(getAuthIdUsr())) {
            builder.append(AUTH_ID_USR_PARAM).append(getAuthIdUsr()).
            append(COMMA_SEPARATOR);
        }

        // No comma follows the timeout value, because buildOsInfo's result starts with its own
        // comma, giving "timeout=5000,osmanufact=...".
        builder.append(TIMEOUT_PARAM).append(timeout);
        
        builder.append(buildOsInfo()).append(COMMA_SEPARATOR);
        
        //接口返回的数据编码
        builder.append(RSE_PARAM).append(CHARSET_UTF8);

        if (SdkLog.isEnabled()) {
            SdkLog.debug(SPEECH_LOG_TAG, "login param = " + builder.toString());
        }
        return builder.toString();
    }

    /**
     * Every pair here starts with a leading comma, so the caller appends the result right after a
     * value. The manufacturer, model and product pairs are skipped when their Build field reads as
     * null, while osversion and ossystem are always present.
     */
    private String buildOsInfo() {
    	StringBuilder os = new StringBuilder();
    	String manufacturer = readBuildField("MANUFACTURER");
    	if (manufacturer != null) {
    		os.append(COMMA_SEPARATOR).append("osmanufact=").append(manufacturer);
    	}
    	
    	String model = readBuildField("MODEL");
    	if (model != null) {
    		os.append(COMMA_SEPARATOR).append("osmodel=").append(model);
    	}
    	
    	String product = readBuildField("PRODUCT");
    	if (product != null) {
    		os.append(COMMA_SEPARATOR).append("osproduct=").append(product);
    	}
    	
    	os.append(COMMA_SEPARATOR).append("osversion=").append(Build.VERSION.RELEASE);
    	os.append(COMMA_SEPARATOR).append("ossystem=").append("Android");
    	return os.toString();
    }
    
    /**
     * Reads a public static Build field by reflection; because the field is static, the instance
     * passed to get has no effect. Any exception, such as NoSuchFieldException or a
     * NullPointerException on a null value, becomes null, which buildOsInfo treats as "skip this
     * pair".
     */
    private String readBuildField(String name) {
    	try {
    		Field field = Build.class.getField(name);
    		Build build = new Build();
    		return field != null ? field.get(build).toString() : null;
    	} catch (Exception e) {
    		return null;
    	}
    }
    
    /**
     * 获取sms场景参数
     * 
     * @param vaadParams
     *            默认参数
     * @return 配置文件中的参数，没有时返回默认参数
     */
    public String getSmsParams(String vaadParams) {
        // The same lookup order as getSmsGrammar: cached field, then a fresh file load, then the
        // caller's default.
        if (this.smsParams != null) {
            return this.smsParams;
        }

        loadSmsConfigFile();
        if (this.smsParams != null) {
            return this.smsParams;
        }

        return vaadParams;
    }

    /**
     * 加载sms配置文件
     */
    private void loadSmsConfigFile() {
        // A missing file leaves smsGrammar and smsParams unchanged, so callers fall back to their
        // defaults.
        File file = new File(CONFIG_FILE_PATH);
        if (!file.exists()) {
            return;
        }
        
        // At most 1024 bytes are taken, from a single read call. Unfilled bytes stay zero and
        // become NUL characters at the end of the decoded text.
        byte[] buffer = new byte[1024];
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // A read failure is only logged, and parsing below still runs on whatever the buffer
            // holds, possibly all zeros.
            is.read(buffer);
        } catch (FileNotFoundException e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable(SPEECH_ASSIST_LOG_TAG, "GetServerCfg FileNotFoundException", e);
            }
        } catch (IOException e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable(SPEECH_ASSIST_LOG_TAG, "GetServerCfg IOException", e);
            }
        } finally {
            if (is != null) {
                try {
                    // A failure to close is ignored, because the data has already been read.
                    is.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }
        
        // Decoding uses the platform default charset, and lines split only on CRLF, so an LF-only
        // file is seen as one line. The value starts after the first '=', so later '=' signs stay
        // in the value. For example, "SmsParams=ssm=1,sub=iat" gives "ssm=1,sub=iat" plus NUL.
        // trim also strips the zero-byte padding before the single NUL is added. A later matching
        // line overwrites an earlier one, and a line naming both keys counts as SmsGrammar.
        String[] lines = new String(buffer).split("\r\n");
        for (int i = 0; i < lines.length; i++) {
            if (-1 != lines[i].indexOf("SmsGrammar")) {
                int startIndex = lines[i].indexOf("=");
                if (-1 != startIndex) {
                    smsGrammar = lines[i].substring(startIndex + 1);
                    smsGrammar = smsGrammar.trim() + "\0";
                }
            } else if (-1 != lines[i].indexOf("SmsParams")) {
                int startIndex = lines[i].indexOf("=");
                if (-1 != startIndex) {
                    smsParams = lines[i].substring(startIndex + 1);
                    smsParams = smsParams.trim() + "\0";
                }
            }
        }
    }

    /**
     * 设置eos参数配置
     * @param eosTimeout 语音结束静音阈值
     */
    public void setEosTimeout(int eosTimeout) {
        // Read only by buildSessionBeginParams, so a change affects the next session start.
        this.eosTimeout = eosTimeout;
    }

    /**
     * 设置场景模式
     * 
     * @param sceneType 场景类型
     */
    public void setSceneType(int sceneType) {
        // Read afresh by getSceneParams, buildSessionBeginParams, getSessionGrammar and
        // buildUploadParams, so it must be set before those strings are built.
        this.sceneType = sceneType;
    }
    
    public int getSceneType() {
    	return this.sceneType;
    }

    /**
     * 获取扩展ID
     * 
     * @return 扩展ID
     */
    public String getExtId() {
        return extId;
    }

    /**
     * 设置拓展id（server url）
     * @param extId 扩展ID
     */
    public void setExtId(String extId) {
        // buildInitParams also calls this with its serverUrl, replacing any value set earlier.
        this.extId = extId;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
    
    public boolean isUseCache() {
        return useCache;
    }

    public boolean isWbest() {
        return wbest;
    }

    public void setWbest(boolean wbest) {
        this.wbest = wbest;
    }

    public void setDwa(boolean dwa) {
        this.dwa = dwa;
    }

    /**
     * Turns an empty session ID into null, which the builders append as the text "null".
     */
    public String getSessionId() {
        return (TextUtils.isEmpty(sessionId) ? null : sessionId);
    }

    /**
     * Same normalisation as getSessionId: an empty number reads as null.
     */
    public String getTelNumber() {
        return (TextUtils.isEmpty(telNumber) ? null : telNumber);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setPrs(boolean prs) {
        this.prs = prs;
    }

    public void setDownFrom(String downFrom) {
        this.downFrom = downFrom;
    }

    public void setAcp(boolean acp) {
        this.acp = acp;
    }

    /**
     * Read each time a builder runs, so a change affects only strings built afterwards. A
     * non-empty value switches on the auth_id_usr pair, the VIP upload ent and the VIP translation
     * preset.
     */
    public void setAuthIdUsr(String authIdUsr) {
        this.authIdUsr = authIdUsr;
    }

    public String getAuthIdUsr() {
        return authIdUsr;
    }
    
    /**
     * The methods above can use these constants even though they are declared here, because Java
     * allows forward references from method bodies.
     */
    public static final String TEL_NUMBER_PARAM = "tel_number=";
	/**
	 * WBEST_PARAM, DWA_PARAM and ACP_PARAM are complete pairs with fixed values, added as-is when
	 * their flags are set.
	 */
	public static final String WBEST_PARAM = "wbest=4";
	public static final String LAFR_TIMEOUT_PARAM = "lafr_timeout=";
	public static final String DWA_PARAM = "dwa=1";
	public static final String MOD_PARAM = "mod=";
	public static final String ACP_PARAM = "acp=1";
	public static final String PROT_VER_PARAM = "prot_ver";
	public static final String ENT_PARAM = "ent=";
	public static final String IAT_SUB_VALUE = "iat";
	public static final String GRAY16K_ENT = "gray16k";
	public static final String FIFTY_VALUE = "50";
	public static final String ONE_FLAG = "1";
	public static final String VACLIENTVER_PARAM = "vaclientver=";
	public static final String VUID_PARAM = "vuid=";
	public static final String AUTH_ID_USR_PARAM = "auth_id_usr=";
	public static final String NUL_SUFFIX = "\0";
}
