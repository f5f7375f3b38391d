/*
 * Holds the shared string keys that the client's request building and response parsing code use to
 * name fields, parameters and headers. Most are bare keys like "uuid" or "retcode". Constants
 * whose names end in E (plus locationE at 400) are fragments ending in "=", so a value can be
 * appended directly: actionE + "7" gives "a=7". Many constants share a string with another
 * constant, so changing one value can change a key that other constants still name.
 */
package com.iflytek.readassistant.route.common;

/**
 * As interface fields, every constant is implicitly public, static and final, and any class that
 * implements the interface can use it without qualification. Each one is a compile-time constant,
 * so Java copies the string into each class that uses it; after a value changes, those classes
 * must be recompiled or they keep sending the old key.
 */
public interface TagName {

	///服务端协议XML

	String actionE = "a=";//动作ID
	/**
	 * Fragments here hold no "&" separator, so joining two of them needs a separator added between
	 * them, or "atm=" runs straight into the previous value.
	 */
	String actiontimeE = "atm="; // 动作产生时间
	String bizE = "biz=";
	String cE = "c=";// 文章或者栏目ID
	String cidE = "cid=";//CID
	/**
	 * contentUrl, dType and the other entries without "=" in this block are bare keys, not
	 * fragments, even though they sit among the prefixes.
	 */
	String contentUrl = "contentUrl";
	String dType = "dType";
	String dataE = "data=";
	/**
	 * The constant name does not match its text: this fragment produces "key=", which is the key
	 * constant at 392 with "=" added.
	 */
	String desE = "key=";
	String dut = "dut";
	String entranceE = "e=";
	String extraE = "ex=";
	String fid = "fid";
	/**
	 * Equals fid plus "="; both forms exist because the bare key names a field and the fragment is
	 * placed in front of a value.
	 */
	String fidE = "fid=";
	String gidE = "gid=";
	String item = "item";
	String jsonData = "jsonData";
	String linkNoE = "ln=";// 链接序号
	String lightE = "l=";// 屏幕亮/暗标志
	String midE = "mid=";//MID
	String order = "order";
	String os = "os";
	String ridE = "rid=";// 推荐ID
	String sut = "sut";
	String tidE = "tid=";//TID
	String urlE = "url=";// url
	/**
	 * The only fragment that starts with its own separator, so it goes after a parameter that is
	 * already present: "a=1" + unikeyE + "x" gives "a=1&unikey=x".
	 */
	String unikeyE = "&unikey=";
	String VersionE = "cv=";// 客户端版本号
	String resVersionE = "rv=";

	///请求
	
	String Number = "number";
	String Version = "version";

	//命令定义
	String action = "action";
	String cmd = "cmd";
	/**
	 * Same text as downloadFrom at 357; either name yields the key "downfrom".
	 */
	String downFrom = "downfrom";
	String cType = "cType";
	
	//ID定义
	String typeid = "typeid";
	/**
	 * Same string as uuid at 502.
	 */
	String UUid = "uuid";
	String Uid = "uid";//用户ID
	
	String Info = "info";
	String osid = "osid";
	String moreId = "moreid";//栏目ID
	String categoryid = "categoryid";
	/**
	 * Differs from categoryid on the line above only in the capital I, and Java string comparison
	 * is case-sensitive, so the two are separate keys.
	 */
	String categoryId = "categoryId";
	String Aid = "aid";
	String cardId = "cardId";
	String docId = "docId";

	String moduleId = "moduleId";
	String musicId = "musicId";
	String channelId = "channelId";
	
	//终端信息定义
	String androidid = "androidid";
	String cpu = "cpu";//CPU信息
	String androidlv = "androidlv";
	String clientId = "clientid";//用户设备ID
	String clientcoord = "clientcoord";
	String osversion = "osversion";
	String imestate = "imestate";
	String mac = "mac";
	String ap = "ap";
	String recommendId = "recommendid";
	String Ua = "ua";
	String scene = "scene";
	String pkgs = "pkgs";
	String shareurl = "shareurl";
	String sdkversion = "sdkversion";
	
	//终端基本信息
	String userinfo = "userinfo";
	String clientinfo = "clientinfo";
	
	String searchUrl = "search_url";
	String searchEngine = "engine";
	String searchQueryWord = "qwd";
	String searchSuggest = "sug";
	String searchSuggestUrl = "sugurl";//联想词跳转地址
	String searchSuggestWord = "sugwd";//联想词
	String searchSuggests = "sugs";
	//枚举定义
	String NewResType = "type";
	String attritype = "attritype";

	String IMEI = "imei";
	String IMSI = "imsi";
	String EMail = "email";
	String ResType = "restype";
	String Code = "code";  //验证码
	/**
	 * Same value as userName at 500.
	 */
	String UserName = "username";
	String RegFrom = "regfrom";
	String NickName = "nickname";
	String Userid = "userid";
	/**
	 * Shares "mode" with operationMode at 417.
	 */
	String Mode = "mode";
	String value = "value";
	String intonation = "intonation";
	String pvoice = "pvoice";
	String imglinkurl = "imglinkurl";
	String wordcount = "wordcount";

	//广告专家模型-聚合广告开始

	//请求参数
	String coord = "coord";
	String position = "position";
	String flag = "flag";
	String ads = "ads";

	//通用聚合广告返回参数
	String adstitle = "adstitle";
	String adscontent = "adscontent";
	String imgurl = "imgurl";
	String picurl = "picurl";
	String clicknoticeurl = "clicknoticeurl";
	String downsuccurls = "downsuccurls";
	String installsuccurls = "installsuccurls";
	String noticeurl = "noticeurl";
	String adtype = "adtype";
	String actionparam = "actionparam";
	String downloadurl = "downloadurl";
	String adslot = "adslot";
	String adwidth = "adwidth";
	String adheight = "adheight";
	String isfullscreen = "isfullscreen";
	String downurl = "downurl";
	String appsign = "appsign";

	//定向数组返回参数
	String applyScene = "applyscene";
	String applyVersion = "applyversion";
	String status = "status";
	String adposition = "adposition";
	String starttime = "starttime";
	String endtime = "endtime";
	String d_appname = "d_appname";
	String d_pkgname = "d_pkgname";
	String d_src = "d_src";

	String brand = "brand";
	//广告专家模型-聚合广告结束

	String Content_Length = "Content-Length";
	String Content_Type = "Content-Type";  

	String id = "id";
	String mathtml = "mathtml";
	String skinId = "skinid";

	
	///回应
	
	String result = "result";
	String Caller = "caller";
	String retcode = "retcode";
	/**
	 * Also the value of adapterurl at 299, and equal to urlE at 33 without its "=".
	 */
	String url = "url";
	String Contact = "contact";
	// 搜索引擎
	String engine = "engine";

	/**
	 * Differs from banners at 316, whose value is "banners0" with a trailing digit.
	 */
	String banner = "banner";
	// 配置信息
	String config = "config";

	// 推荐
	String recommend = "recommend";

	String state = "state";
	String base = "base";

	// 服务端协议XML节点定义
	String subTime = "subTime";
	String subCount = "subCount"; //总条数
	String score = "score";//点赞数
	String userPic = "userPic"; //用户图像
	/**
	 * Same text as adapterdesc at 297.
	 */
	String desc = "desc"; //描述信息
	String lg = "lg"; //经度
	String businessData = "businessData";//业务数据
	String extraParam = "extraParam"; //获取增量数据的增量参数
	String usetime = "usetime";
	String bannerid = "bannerid";
	String hotword = "hotword";//热词
	String actionUrl = "actionUrl";
	String size = "size";
	
	String UserData = "userdata";
	String UserDataType = "type";
	/**
	 * Same key as content at 339.
	 */
	String UserDataContent = "content";
	/**
	 * Both this line and the next map to "upmode", so either name can be used for the same field.
	 */
	String UserDataUpMode = "upmode";
	String upMode = "upmode";
	/**
	 * Same as updatetime at 494 but not updateTime at 490, which has a capital T and is therefore
	 * a different key.
	 */
	String UserDataUpdateTime = "updatetime";
	
	String platformid = "platformid";
	
	String filesize = "filesize";

	String language = "language";
	String IsPersonal = "ispersonal";
	//个人词
	String UserWordUpTime = "userworduptime";
	//联系人上传时间
	String ContactUpTime = "contactuptime";
	//上次设置上传词汇表时间
	String SettingUpTime = "settinguptime";

	String logmode = "logmode";
	String count = "count";
	String logType = "logtype";

	/**
	 * "isnew" is all lowercase, while isNew at 389 holds "isNew"; they match different fields.
	 */
	String IsNew = "isnew";
	String isChild = "isChild";
	String ChildType = "childtype";

	String susicon = "susicon";

	String dict = "dict";
	// 词典的下载地址
	String dictURL = "dicturl";
	//资源包ID
	String dictid = "dictid";
	String total = "total";
	
	String showtime = "showtime";

	String ctrlparams = "ctrlparams";

	String speakerInfo = "speakerInfo";//发音人信息
	String speakerId = "speakerId";//发音人ID
	String speakerDetailResId = "speakerDetailResId";
	String speakerResId = "speakerResId";//发音人资源包

	String text = "text";
	
	String articleInfo = "articleInfo";

	String historyId= "historyId";
	
	String openurl	= "openurl";

	String namePrefix = "namePrefix";
	String plugin = "plugin";
	String title = "title";
	
	String largeImages = "largeImages";//大图
	String middleImages = "middleImages";//中图
	
	String pkgName = "pkgname";
	String codename = "codename";
	String extra = "extra";
	String thirdassistant = "thirdassistant";
	String example = "example";
	
	String pkgSize = "pkgsize";
	String name = "name";
	String source = "source";
	//音频正文
	String chapterContent = "chapterContent";
	String audioUrl = "audioUrl";
	
	String downloadctrl = "downloadctrl";
	/**
	 * Differs by case from starttime at 147 and endtime at 148, so it names a separate pair of
	 * fields.
	 */
	String startTime = "startTime";
	String endTime = "endTime";
	/**
	 * Same string as sortno at 468. The fragment sortNoE at 467 is "n=", not "sortno=".
	 */
	String sortNo = "sortno";
	String upTime = "uptime";
	String isFixed = "isFixed";
	String tags = "tags";

	String imgUrl = "imgUrl";
	String goodsId = "goodsId";
	
	String feeDesc = "feedesc";
	String fingerprint = "fingerprint";
	
	String summary = "summary";
	String	audioDetailInfo = "audioDetailInfo";
	String	duration = "duration";
	/**
	 * Name and value differ: the key sent and read is "percent".
	 */
	String	readPercent	= "percent";

	/**
	 * From here to the end, the constants are arranged alphabetically by name, so a new entry can
	 * be placed by its name; several of them repeat strings that already appear above.
	 */
	String abouttitle = "abouttitle";
	String actionid = "actionid";
	String activityId = "activityId";
	String activityInfo = "activityInfo";
	String adapter = "adapt";
	String adapterdesc = "desc";
	String adaptertype = "type";
	String adapterurl = "url";
	String adaptlist = "adaptlist";
	String allowID = "allowid";
	String amount = "amount";
	String appType = "apptype";
	String appinfo = "appinfo";
	String articleImageInfo = "articleImageInfo";
	String articleType = "articleType";
	String assistanturl = "assistanturl";
	String assistantversion = "assistantversion";
	String attachedtype = "attachedtype";
	String attriendtime = "attriendtime";
	String attristarttime = "attristarttime";
	String auditionText = "auditionText";
	String auditionUrl = "auditionUrl";
	String author = "author";
	String authorurl = "authorurl";
	/**
	 * The trailing "0" is part of the key, so a lookup with "banners" alone will not find it;
	 * recommends and newcategory follow the same pattern.
	 */
	String banners = "banners0";
	String bannerurl = "bannerurl";
	String baseurl = "baseurl";
	String basicdesc = "basicdesc";
	String begintime = "begintime";
	String bgMusicInfo = "bgMusicInfo";
	/**
	 * A query fragment placed in alphabetical order; like the fragments in the first block, it has
	 * no leading separator.
	 */
	String bidE = "bid=";
	String browse = "browse";
	String canDelete = "canDelete";
	String canModify = "canModify";
	String category = "category";
	String categoryname = "categoryname";
	String categorytype = "categorytype";
	String cellid = "cellid";
	String chapterBegin = "chapterBegin";
	String chapterEnd = "chapterEnd";
	String chapterList = "chapterList";
	String chapterName = "chapterName";
	String childIndex = "childIndex";
	String cloudhw = "cloudhw";
	String coinNum = "coinNum";
	String compress = "compress";
	String configlist = "configlist";
	String content = "content";
	String countryCode = "countryCode";
	String ctrl = "ctrl";
	String date = "date";
	String day = "day";
	String dcconfig = "dcconfig";
	String delay = "delay";
	String dendtime = "dendtime";
	String descInfo = "descInfo";
	String descinfo = "descinfo";
	String detail = "detail";
	String detaildesc = "detaildesc";
	String df = "df";
	String documentType = "documentType";
	String downcount = "downcount";
	String downfromdesc = "downfromdesc";
	String downfromname = "downfromname";
	String download = "download";
	String downloadFrom = "downfrom";
	String downstarturls = "downstarturls";
	String dstarttime = "dstarttime";
	String engineType = "engineType";
	String exeurl = "exeurl";
	String expire = "expire";
	String extraServerId = "extraServerId";
	String facade = "facade";
	String feeType = "feetype";
	String feeUrl = "feeurl";
	String filecheck = "filecheck";
	String filename = "filename";
	String fixed = "fixed";
	String focus = "focus";
	String forbidID = "forbidid";
	String forbidtime = "forbidtime";
	String fromJsonData = "fromJsonData";
	String fromJsonDataType = "fromJsonDataType";
	String grayctrl = "grayctrl";
	String hand26 = "hand26";
	String hand9 = "hand9";
	String hasServerContent = "hasServerContent";
	String hasSubed = "hasSubed";
	String haschild = "haschild";
	String height = "height";
	String historyDocType = "historyDocType";
	String hrefText = "hrefText";
	String ignorenoticeurl = "ignorenoticeurl";
	String imageUrl = "imageUrl";
	String incremental = "incremental";
	String install = "install";
	String isAuto = "isauto";
	String isNew = "isNew";
	String isReadTitle = "isReadTitle";
	String itemType = "itemType";
	String key = "key";
	String label = "label";
	String largeImgUrl = "largeImgUrl";
	String lasttime = "lasttime";
	String light = "light";
	String limit = "limit";
	String linkurl = "linkurl";
	String location = "location";
	/**
	 * Bare key and "=" fragment side by side: location + "=" equals locationE.
	 */
	String locationE = "location=";
	String log = "log";
	String loglimit = "loglimit";
	/**
	 * logo, logourl and rdlogourl at 437 all hold "logourl", so a change to one of them does not
	 * change the others.
	 */
	String logo = "logourl";
	String logourl = "logourl";
	String lxversion = "lxversion";
	String mattype = "mattype";
	String maturl = "maturl";
	String minandroidlevel = "minandroidlevel";
	String msg = "msg";
	String msgid = "msgid";
	String needupdate = "needupdate";
	String net = "net";
	String netctl = "netctl";
	String newcategory = "category0";
	String newuserflag = "newuserflag";
	String nickName = "nickName";
	/**
	 * Same value as Mode at 108.
	 */
	String operationMode = "mode";
	String originName = "originName";
	String originUrl = "originUrl";
	String param = "param";
	String params = "params";
	String parentId = "parentid";
	String password = "password";
	String pkgpath = "pkgpath";
	String pluginiconurl = "pluginiconurl";
	/**
	 * Holds "isfixed", which differs by case from isFixed at 278 ("isFixed").
	 */
	String posFixed = "isfixed";
	String prectrl = "prectrl";
	String preurl = "preurl";
	String prompt = "prompt";
	String py26 = "pinyin26";
	String py9 = "pinyin9";
	String rate = "rate";
	String rdctgdesc = "rdctgdesc";
	String rdctgtitle = "rdctgtitle";
	String rddesc = "rddesc";
	String rdlinkurl = "rdlinkurl";
	String rdlogourl = "logourl";
	String rdtitle = "rdtitle";
	String readProgressInfo = "readProgressInfo";
	String readUrl = "readUrl";
	String recoId = "recoId";
	String recommends = "recommends0";
	String reqsize = "reqsize";
	String request = "request";
	String res = "res";
	String resId = "resid";
	String resolution = "resolution";
	String resourceId = "resourceId";
	String respsize = "respsize";
	String retstatus = "retstatus";
	String sequence = "sequence";
	String serverId = "serverId";
	String serveurls = "serveurls";
	String share = "share";
	String shareimgurl = "shareimgurl";
	String sharetext = "sharetext";
	String showEndTime = "showEndTime";
	String showName = "showName";
	String showid = "showid";
	String showversion = "showversion";
	String sid = "sid";
	String signature = "signature";
	String skin = "skin";
	String sms = "sms";
	String smscategory = "smscategory";
	String sno = "sno";
	/**
	 * Name and value differ: this fragment gives "n=", for example sortNoE + "3" is "n=3".
	 */
	String sortNoE = "n=";
	String sortno = "sortno";
	String sourceName = "sourceName";
	String sourceUrl = "sourceUrl";
	String speaker = "speaker";
	String stars = "stars";
	String staturl = "staturl";
	String stick = "stick";
	String stop = "stop";
	String subId = "subId";
	String subctg = "subctg";
	String subscribeName = "subscribeName";
	String sysmsg = "sysmsg";
	String targetmsgid = "targetmsgid";
	String time = "time";
	String timestamp = "timestamp";
	String toast = "toast";
	String topCount = "topCount";
	String toptitle = "toptitle";
	String traceid = "traceid";
	String tut = "tut";
	/**
	 * The most widely shared value in the interface, also held by NewResType, UserDataType and
	 * adaptertype.
	 */
	String type = "type";
	String typeName = "typename";
	String updateTime = "updateTime";
	String updatedesc = "updatedesc";
	String updatedetail = "updatedetail";
	String updateinfo = "updateinfo";
	String updatetime = "updatetime";
	String updateversion = "updateversion";
	String upgradeinfo = "upgradeinfo";
	String urlAction = "urlaction";
	String usedapp = "usedapp";
	String userId = "userId";
	String userName = "username";
	String useragent = "useragent";
	/**
	 * Duplicates UUid at 51, so either constant produces "uuid".
	 */
	String uuid = "uuid";
	String voiceHintTime = "voiceHintTime";
	String voiceLockOpen = "voiceLockOpen";
	String voiceLockPassword = "voiceLockPassword";
	String volume = "volume";
	String width = "width";
	/**
	 * x and y are one-letter keys, so each must match exactly what the other side of the exchange
	 * sends.
	 */
	String x = "x";
	String y = "y";
}
