/*
 * Gathers the string keys used to build request parameters and to read response fields, as
 * interface constants that are implicitly public, static and final. Most values are bare field
 * names. Some end with "=" and are query-string prefixes, and a few are HTTP header names. Many
 * values are repeated under a B/C/D-suffixed field, or differ from another key only in letter
 * case. Callers therefore have to pick the field whose exact value the other side expects.
 */
package com.iflytek.readassistant.route.common;

/**
 * 协议参数及字段key
 *
 */

public interface RequestParamKeys {
    /**
     * Each value is used exactly as written. String equality and JSON or map key lookup are
     * case-sensitive, so "descinfo" and "descInfo" are two different keys.
     */
    String keyAp                    = "ap";
    String keyUsedApp               = "usedapp";
    String keyDownFrom              = "downfrom";
    String keyDf                    = "df";
    String keyAppSign               = "appsign";
    String keySno                   = "sno";
    /**
     * Unlike the bare names, this value already carries a leading "&" and a trailing "=".
     * Appending keyUnikey + "abc" to an existing query gives "...&unikey=abc", so a caller that
     * adds its own "&" would produce "&&".
     */
    String keyUnikey                = "&unikey=";
    String keyIsNew                 = "isnew";
    String keyPkgPath               = "pkgpath";
    String keyImeState              = "imestate";
    String keyLog                   = "log";
    String keyLogType               = "logtype";
    /** 设备mac地址 */
    String keyMac                   = "mac";
    String keyCpu                   = "cpu";
    /** 设备androidid */
    String keyAndroidId             = "androidid";
    /** 基站cellid */
    String keyCellId                = "cellid";
    String keyUid                   = "uid";
    String keyUuid                  = "uuid";
    String keyOs                    = "os";

    String keyUserId   = "userid";
    String keyUserName = "username";
    String keyPassword = "password";
    String keyRegFrom  = "regfrom";
    String keyIsPersonal     = "ispersonal";
    String keyUserWordUpTime = "userworduptime";
    String keyContactUpTime  = "contactuptime";
    /**
     * This is the standard HTTP header spelling, with capitals and a hyphen, not a lowercase body
     * field like its neighbours.
     */
    String keyContentType    = "Content-Type";

    String keyUpdateDetail     = "updatedetail";
    String keyAssistantUrl     = "assistanturl";
    String keyAssistantVersion = "assistantversion";

    String keyThirdAssistant   = "thirdassistant";
    String keyFileSize         = "filesize";
    String keyFileCheck        = "filecheck";

    String keyStatus = "status";
    String keyDescInfo = "descinfo";
    String keyStatUrl = "staturl";
    String keyDictUrl = "dicturl";
    /** 系统消息 */
    String keySysMsg = "sysmsg";
    /**
     * This differs from keyDescInfo ("descinfo") only by the capital I.
     */
    String keyDescInfoB = "descInfo";

    String keyPreCtrl = "prectrl";
    String keyGrayCtrl = "grayctrl";
    String keyPVoice              = "pvoice";
    String keyCloudHw             =   "cloudhw";

    String keySmsCategory       = "smscategory";
    String keyCategoryId        = "categoryid";
    String keyHasChild          = "haschild";
    String keyCategoryType      = "categorytype";

    String keyType        = "type";
    String keyDesc        = "desc";

    String keySms   = "sms";
    String keyTitle = "title";
    String keyContent = "content";
    String keyEndTime = "endtime";
    String keySettingUpTime = "settinguptime";


    String keyNickname = "nickname";
    String keyEmail = "email";

    String keyAppType     = "apptype";
    String keyDStartTime  = "dstarttime";
    String keyDEndTime    = "dendtime";
    String keyUseTime     = "usetime";
    String keyCompress    = "compress";
    String keyMode        = "mode";
    String keyUpMode      = "upmode";

    String keyInfo        = "info";
    String keyContact     = "contact";
    String keyNumber      = "number";
    String keyUserData    = "userdata";
    String keyResult      = "result";
    String keyBaseUrl     = "baseurl";
    String keySearchUrl   = "search_url";
    String keyUserInfo    = "userinfo";
    /**
     * The value "code" is a plain field name. EventBaseParam holds the code string, and "000000"
     * marks success there.
     */
    String keyCode        = "code";

    String keyAdsTitle      = "adstitle";
    String keyAdsContent    = "adscontent";
    String keyIsAuto        = "isauto";

    String keyNeedUpdate    = "needupdate";
    String keyUpdateInfo    = "updateinfo";
    String keyDownloadUrl   = "downloadurl";
    String keyUpdateVersion = "updateversion";
    /**
     * This is the HTTP header spelling, with capitals and a hyphen.
     */
    String keyContentLength = "Content-Length";

    String keyLogoUrl       = "logourl";
    String keyPkgName          = "pkgname";
    String keyIsFixed          = "isfixed";
    String keyPkgSize          = "pkgsize";
    String keyStars              = "stars";

    String keySubCtg              = "subctg";
    String keyRecommendId      = "recommendid";
    String keySortNo              = "sortno";

    String keyDownFromName      = "downfromname";
    String keyDownFromDesc     = "downfromdesc";
    String keyAboutTitle        = "abouttitle";
    String keyResolution         = "resolution";

    String keySkinId      = "skinid";
    String keySkin        = "skin";
    String keyId          = "id";
    String keyFileName    = "filename";
    String keyAuthor      = "author";
    String keyImgLinkUrl  = "imglinkurl";

    String keyRes         = "res";
    String keyPreUrl      = "preurl";
    String keyDownCount   = "downcount";
    String keyScore       = "score";
    String keyCategoryName  = "categoryname";
    String keyShareText = "sharetext";
    String keyShareImgUrl = "shareimgurl";
    String keyShareUrl = "shareurl";
    String keyFeeUrl = "feeurl";
    String keyFeeType = "feetype";
    String keyFeeDesc = "feedesc";

    String keyTotal       = "total";

    String keyHand9     ="hand9";
    String keyPinyin9   ="pinyin9";
    String keyHand26    ="hand26";
    String keyPinyin26  ="pinyin26";
    String keyTime      ="time";
    String keyLanguage  ="language";

    String keyRecommend = "recommend";
    String keyRecommends0 = "recommends0";
    String keyLinkUrl = "linkurl";
    /**
     * The value is the same "logourl" as keyLogoUrl, and keyLogoUrlC repeats it again. Editing one
     * of them does not change the others.
     */
    String keyLogoUrlB = "logourl";
    String keyTopTitle = "toptitle";

    String keyLogoUrlC = "logourl";
    String keyHrefText = "hrefText";
    String keyDetailDesc = "detaildesc";

    String keyCategory = "category";
    String keyCategory0 = "category0";
    String keyRdCtgTitle = "rdctgtitle";
    String keyRdCtgDesc = "rdctgdesc";
    String keyPosition = "position";

    String keyRdTitle = "rdtitle";
    String keyRdDesc = "rddesc";
    String keyRdLinkUrl = "rdlinkurl";
    String keyRequest = "request";

    String keyResType = "restype";

    /**
     * This is "type" again. keyType, keyTypeB, keyTypeC and keyTypeD all hold the same string, so
     * any of them addresses the same field.
     */
    String keyTypeB = "type";
    String keyChildType = "childtype";
    String keyMoreId = "moreid";
    String keyResId = "resid";
    String keyParentId = "parentid";

    String keyTypeC = "type";
    /**
     * keyUpModeB, keyContentB and keyModeB repeat keyUpMode, keyContent and keyMode with identical
     * values.
     */
    String keyUpModeB = "upmode";
    String keyContentB ="content";
    String keyClientId = "clientid";
    String keyModeB = "mode";

    String keyUpTime = "uptime";

    String keyHotWord           = "hotword";
    String keyTypeName			= "typename";
    String keyUpdateTime		= "updatetime";

    String keyUrlAction			= "urlaction";
    String keyForbidTime		= "forbidtime";
    /**
     * This holds the same "updatetime" as keyUpdateTime a few lines up.
     */
    String keyUpdateTimeB		= "updatetime";

    String keyParams			= "params";
    String keyAdaptList			= "adaptlist";
    String keyAdapt				= "adapt";

    String keyUrl				= "url";
    /**
     * keyDescB repeats keyDesc ("desc"), and keyTypeD repeats "type".
     */
    String keyDescB				= "desc";
    String keyTypeD				= "type";
    String keySdkVersion		= "sdkversion";
    String keyBrand             = "brand";

    String keySize              = "size";
    String keyAuthorUrl         = "authorurl";

    String keyAllowId="allowid";//白名单
    String keyForbidId="forbidid";//黑名单

    String keyUpgradeInfo="upgradeinfo";
    /**
     * keyUserNameB and keyDownFromB repeat keyUserName and keyDownFrom exactly.
     */
    String keyUserNameB = "username";
    String keyDownFromB = "downfrom";
    String keyMsg = "msg";
    String keyMsgId = "msgid";
    String keyTargetMsgId = "targetmsgid";


    String keyPluginIconUrl = "pluginiconurl";
    String keyMinAndroidLevel = "minandroidlevel";//受兼容的最低android level;

    String keyShowId = "showid";
    String keyTypeId = "typeid";
    String keyActionId = "actionid";

    String keyPrompt = "prompt";
    String keyDownUrl = "downurl";
    String keyPicUrl = "picurl";
    String keyOpenUrl = "openurl";
    String keyFocus = "focus";

    String keyDownloadCtrl = "downloadctrl";

    String keyDict = "dict";
    String keyDictId = "dictid";
    String keyWordCount="wordcount";
    String keyExample="example";
    String keyLastTime="lasttime";

    String keyCmd="cmd";
    String keyBannerUrl = "bannerurl";
    /**
     * This is "sortno" again, the same as keySortNo.
     */
    String keySortNoB  = "sortno";
    String keyAction   = "action";
    String keyActionParam = "actionparam";

    String  keyFacade = "facade";
    String keyTimestamp=  "timestamp";   //时间戳
    String  keyStartTime =  "starttime";

    /**
     * These values end in "=" but carry no "&". Each is a prefix for one query pair, so
     * keyRidParam + "5" gives "rid=5", and the caller must add the separators between pairs.
     */
    String keyRidParam = "rid=";
    String keyGidParam = "gid=";
    String keyCidParam = "cid=";
    String keyBidParam = "bid=";
    String keyMidParam = "mid=";
    String keyEParam   = "e=";
    String keyAParam   = "a=";
    String keyUrlParam = "url=";
    String keyLnParam  = "ln=";
    String keyRvParam  = "rv=";
    String keyNParam   = "n=";
    String keyTidParam = "tid=";
    String keyFidParam = "fid=";
    String keyLParam   = "l=";
    String keyKeyParam = "key=";
    String keyDataParam = "data=";
    String keyCParam   = "c=";

    String keyShare = "share";
    String keyBrowse   = "browse";

    String keyFingerprint = "fingerprint";
    String keyCodeName    = "codename";
    String keyIncremental = "incremental";
    String keyLxVersion   = "lxversion";
    String keyPlugin  = "plugin";
    String keyImgUrl  = "imgurl";
    String keyAttriStartTime = "attristarttime";
    String keyAttriEndTime   = "attriendtime";
    String keyBasicDesc     = "basicdesc";

    String keyUpdateDesc = "updatedesc";
    String keyShowVersion   = "showversion";
    String keyAndroidLv     = "androidlv";
    String keyDetail        = "detail";
    String keyAttriType     = "attritype";

    String keyApplyScene    = "applyscene";
    String keyApplyVersion  = "applyversion";
    String keyToast         = "toast";
    String keyCoord         = "coord";
    /**
     * This is a bare name and not a query prefix, since it has no "=".
     */
    String keyExpire        = "expire";

    String keyLight         = "light";

    String keyText          = "text";
    String keyFid           = "fid";
    String keyBannerId      = "bannerid";
    String keyBanner        = "banner";
    String keyBanners0      = "banners0";
    String keyItem          = "item";
    String keyBase          = "base";

    String keyAds           = "ads";                     // 广告
    String keyMatType       = "mattype";
    String keyMatUrl        = "maturl";
    String keyNoticeUrl     = "noticeurl";
    String keyClickNoticeUrl = "clicknoticeurl";
    String keyShowTime      = "showtime";
    String keyAdWidth       = "adwidth";
    String keyAdHeight      = "adheight";
    String keyAdType        = "adtype";
    String keyAdPosition    = "adposition";
    String keyMatHtml       = "mathtml";
    String keyIgnoreNoticeUrl = "ignorenoticeurl";
    String keyClientCoord   = "clientcoord";
    String keyPlatformId    = "platformid";
    String keyDownStartUrls = "downstarturls";
    String keyDownSuccUrls  = "downsuccurls";
    String keyInstallSuccUrls = "installsuccurls";
    /**
     * "location=" is the query-prefix form. keyLocation, declared further down, is the bare
     * "location".
     */
    String keyLocationParam = "location=";
    /**
     * These two are further "="-terminated prefixes, outside the main group above.
     */
    String keyExParam   = "ex=";
    String keyAtmParam  = "atm=";

    String keyInstall     = "install";
    String keyDPkgName    = "d_pkgname";
    String keyDAppName    = "d_appname";
    String keyDSrc        = "d_src";

    String keyDcConfig    = "dcconfig";
    String keyScene       = "scene";
    String keyDownload    = "download";
    String keyClientInfo  = "clientinfo";
    String keyAppInfo     = "appinfo";
    String keyState       = "state";
    String keyPkgs        = "pkgs";

    String keySequence    = "sequence";
    String keyBeginTime   = "begintime";
    String keyDelay       = "delay";
    String keyLogLimit    = "loglimit";
    String keyLogMode     = "logmode";
    String keyExeUrl      = "exeurl";
    String keyCtrl        = "ctrl";
    String keyNetCtl      = "netctl";

    /**
     * This holds the same "url" as keyUrl.
     */
    String keyUrlB        = "url";
    /**
     * From here on, many values use camelCase, for example "isChild" and "childIndex", instead of
     * all-lowercase.
     */
    String keyIsChild     = "isChild";
    String keyChildIndex  = "childIndex";
    String keyConfigList  = "configlist";
    String keyConfig      = "config";
    String keyKey         = "key";
    String keyValue       = "value";
    String keyCtrlParams  = "ctrlparams";
    String keyServeUrls   = "serveurls";
    String keyNewUserFlag = "newuserflag";

    String keyUserAgent = "useragent";

    String keyAdSlot = "adslot";

    String keyOsVersion = "osversion";

    String keyParam     = "param";

    String keySpeaker   = "speaker";
    String keyBgMusicInfo = "bgMusicInfo";
    String keyRate        = "rate"; //语速
    String keyContentUrl = "contentUrl";
    /**
     * This is "uuid" again, the same as keyUuid.
     */
    String keyUuidB="uuid";


    String keyCardId = "cardId";

    String keyArticleType = "articleType";
    String keyArticleImageInfo = "articleImageInfo";
    String keyAudioDetailInfo = "audioDetailInfo";
    String keyChapterName = "chapterName";
    String keyChapterContent = "chapterContent";
    String keyChapterBegin = "chapterBegin";
    String keyChapterEnd = "chapterEnd";

    String keyChapterList = "chapterList";
    String keyAmount = "amount";
    String keyAuditionUrl = "auditionUrl";
    String keySpeakerResId = "speakerResId";
    String keySpeakerDetailResId = "speakerDetailResId";
/**
 * keySugs ("sugs") and keySug ("sug") differ by one letter and name different fields.
 */
String keySugs = "sugs";
    String keySug = "sug";

    String keySugWd = "sugwd";
    String keySugUrl = "sugurl";
    String keyFlag = "flag";

    String keySpeakerInfo = "speakerInfo";
    /**
     * keyStartTimeB ("startTime") and keyEndTimeB ("endTime") differ from keyStartTime and
     * keyEndTime only in case.
     */
    String keyStartTimeB = "startTime";
    String keyEndTimeB = "endTime";
    String keyGoodsId = "goodsId";
    String keyShowEndTime = "showEndTime";
    String keyUserPic = "userPic";
    String keySignature = "signature";
    String keyCoinNum = "coinNum";

    String keyDay = "day";
    String keyNet = "net";
    String keyStop = "stop";

    String keyQwd = "qwd";
    String keyEngine = "engine";
    String keyLimit = "limit";

    String keyIsFullScreen = "isfullscreen";

    String keySusIcon = "susicon";

    String keyAttachedType = "attachedtype";

    String keySource = "source";
    String keySpeakerId = "speakerId";
    /**
     * "nickName" differs from keyNickname ("nickname") only by the capital N.
     */
    String keyNickNameB = "nickName";
    String keyVolume = "volume";
    String keyIntonation = "intonation";
    /**
     * keyImgUrlB ("imgUrl") differs from keyImgUrl ("imgurl") only in case. keyEngineB repeats
     * keyEngine exactly.
     */
    String keyImgUrlB = "imgUrl";
    String keyEngineB = "engine";
    String keyEngineType = "engineType";
    String keyAuditionText = "auditionText";

    String keyMusicId   = "musicId";
    String keyAudioUrl  = "audioUrl";
    String keyDuration  = "duration";
    /**
     * keyRetCode is "retcode", while keyRetStatus further down is "retstatus". They are distinct
     * keys.
     */
    String keyRetCode   = "retcode";
    String keyHistoryDocType  = "historyDocType";
    String keyJsonData  = "jsonData";
    String keyExtra     = "extra";
    String keyHistoryId = "historyId";

    String keyArticleInfo = "articleInfo";
    String keyReadUrl = "readUrl";
    String keyExtraServerId = "extraServerId";
    String keyServerId = "serverId";

    String keyActivityInfo = "activityInfo";
    String keyActivityId = "activityId";
    String keyLabel = "label";
    String keyFixed = "fixed";

    String keyNamePrefix = "namePrefix";
    String keyHasServerContent = "hasServerContent";
    String keyBusinessData = "businessData";

    String keyIsReadTitle = "isReadTitle";

    //标签
    String keyTags = "tags";

    //是否置顶
    String keyStick = "stick";

    //cType
    String keyCType = "cType";
    //dType
    String keyDType = "dType";

    String keyMiddleImages = "middleImages";
    String keyLargeImages = "largeImages";
    String keySourceName = "sourceName";
    String keyItemType = "itemType";
    String keyRecoId = "recoId";

    String keyDate = "date";
    /**
     * Most keys from here on carry an inline note that describes their field.
     */
    String keyResourceId = "resourceId";
    //国家代码
    String keyCountryCode = "countryCode";
    //订阅记录id
    String keySubId = "subId";
    //名字
    String keyName = "name";
    //外显的名字
    String keyShowName = "showName";

    //原始名字
    String keyOriginName = "originName";
    //简介
    String keySummary = "summary";
    //图片链接
    String keyImageUrl = "imageUrl";
    //大图链接
    String keyLargeImgUrl = "largeImgUrl";
    //被订阅次数
    String keySubCount = "subCount";
    //是否已经被订阅
    String keyHasSubed = "hasSubed";
    //是否是新的
    String keyIsNewB = "isNew";
    //订阅的时间
    String keySubTime = "subTime";
    //分类id
    String keyCategoryIdB = "categoryId";

    /**
     * "isFixed" differs from keyIsFixed ("isfixed") only in case.
     */
    String keyIsFixedB = "isFixed";

    String keyDocId = "docId";
    //跳转链接
    String keyActionUrl = "actionUrl";
    //文档类型
    String keyDocumentType = "documentType";
    //更新时间
    String keyUpdateTimeC = "updateTime";
    //百分比
    String keyPercent = "percent";
    //阅读进度信息
    String keyReadProgressInfo = "readProgressInfo";
    String keyOrder = "order";

    String keyFromJsonDataType = "fromJsonDataType";
    String keyFromJsonData = "fromJsonData";
    String keySourceUrl = "sourceUrl";
    String keySubscribeName = "subscribeName";
    /**
     * This value stays all-lowercase ("respsize") among camelCase neighbours, and keyReqSize
     * ("reqsize") below does the same.
     */
    String keyRespSize = "respsize";
    String keyWidth = "width";
    String keyHeight = "height";
    String keyLocation = "location";
    String keyOriginUrl = "originUrl";
    String keyX = "x";
    String keyY = "y";
    String keyModuleId = "moduleId";
    String keyExtraParam = "extraParam";
    String keyCanModify = "canModify";
    String keyCanDelete = "canDelete";
    //用户id
    String keyUserIdB = "userId";
    //是否开启了语音密码
    String keyVoiceLockOpen = "voiceLockOpen";
    //语音密码
    String keyVoiceLockPassword = "voiceLockPassword";
    String keyVoiceHintTime = "voiceHintTime";

    String keyChannelId = "channelId";
    String keyTopCount = "topCount";

    String keyReqSize = "reqsize";

    String keyDut = "dut";
    String keyTut = "tut";
    String keyTraceId = "traceid";
    String keyRetStatus = "retstatus";
    String keySut = "sut";
    String keyLg = "lg";

    String keyAid = "aid";
    String keyImei = "imei";
    String keyImsi = "imsi";
    String keyCaller = "caller";
    String keyOsId = "osid";

    /**
     * This is another query prefix ending in "=", so keyBizParam + value gives "biz=value".
     */
    String keyBizParam = "biz=";
    String keyUa = "ua";

    String keyVersion = "version";
    /**
     * This is a query prefix, so keyCvParam + "2" gives "cv=2".
     */
    String keyCvParam="cv=";

    String keySid = "sid";
    String keyCount = "count";
}
