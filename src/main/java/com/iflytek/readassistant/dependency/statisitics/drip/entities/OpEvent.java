/*
 * Declares OpEvent, an interface whose only members are String constants that give readable names
 * to operation statistics event ids, each made of an FT or IF prefix and five digits. Nothing here
 * records, sends or checks an event: it holds no state and needs no call order, and other code
 * refers to these fields by name. Comment banners group the fields by screen or feature, but ids
 * inside a banner are not always in numeric order; for example, FT01079 is declared before
 * FT01078. Java makes every interface field public, static and final, so the written modifiers
 * change nothing.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

/** 操作统计事件 ID */
public interface OpEvent {
	// ---------------测试 Debug------------------
	public static final String ENTER_ABTEST  = "FT00000";//进入AB TEST

	// -------------5.1 文档页栏目------------------------
	/** 文档页面展示 */
	public static final String HOME_DOCUMENT_PAGE_SHOW = "FT01001";
	/** 进入文档页搜索 */
	public static final String HOME_DOCUMENT_PAGE_SEARCH_CLICK = "FT01042";
	/** 文档管理界面，添加到专题 */
	public static final String DOCUMENT_MANAGER_PAGE_ADD_TO_CATEGORY_CLICK = "FT01051";
	/** 专题选择界面，点击新建管理 */
	public static final String CATEGORY_SELECT_PAGE_MANAGER_NEW_CLICK = "FT01061";
	/**
	 * 文档展示统计
	 */
	public static final String HOME_DOCUMENT_PAGE_DOCUMENT_TAB_SHOW = "FT01077";
	/**
	 * 历史展示统计
	 */
	public static final String HOME_DOCUMENT_PAGE_HISTORY_TAB_SHOW = "FT01079";
	/**
	 * 分享展示统计
	 */
	public static final String HOME_DOCUMENT_PAGE_SHARE_TAB_SHOW = "FT01078";
	/**
	 * 分享点击播放,FT01080
	 */
	public static final String HOME_DOCUMENT_PAGE_SHARE_TAB_PLAY_CLICK = "FT01080";
	/**
	 * 分享点击分享
	 */
	public static final String HOME_DOCUMENT_PAGE_SHARE_TAB_SHARE_CLICK = "FT01082";
	/**
	 * 分享点击列表项目
	 */
	public static final String HOME_DOCUMENT_PAGE_SHARE_TAB_ITEM_CLICK = "FT01081";
	/**
	 * 分享管理
	 */
	public static final String HOME_DOCUMENT_PAGE_SHARE_TAB_MANAGE_CLICK = "FT01084";
	/**
	 * 删除历史文章
	 */
	public static final String HOME_DOCUMENT_PAGE_HISTORY_TAB_CLEAN_CLICK = "FT01085";
	/**
	 * 我的订阅展示
	 */
	public static final String HOME_DOCUMENT_PAGE_SUB_TAB_SHOW = "FT01086";
	/**
	 * 分享_查看详情
	 */
	public static final String HOME_DOCUMENT_PAGE_SHARE_TAB_DETAIL_CLICK = "FT01083";
	/**
	 * 文档列表，点击播放全部
	 */
	public static final String HOME_DOCUMENT_PAGE_PLAY_ALL_CLICK = "FT01087";
	/**
	 * 文档列表页，点击 文章项目
	 */
	public static final String HOME_DOCUMENT_PAGE_ITEM_DETAIL_CLICK = "FT01088";
	/**
	 * 文档列表页，点击播放
	 */
	public static final String HOME_DOCUMENT_PAGE_PLAY_CLICK = "FT01089";
	/** 文档列表，隐藏已读 */
	public static final String HOME_DOCUMENT_HIDE_READED = "FT01090";
	/** 文档栏目点击分类 */
	public static final String HOME_DOCUMENT_PAGE_CATEGORY_CLICK = "FT01043";
	/** 文档详情页，点击播放全部 */
	public static final String DOCUMENT_DETAIL_PAGE_PLAY_ALL_CLICK = "FT01020";
	/** 进入管理界面，如果是default的就是集中管理，其他就是分组管理 */
	public static final String DOCUMENT_DETAIL_PAGE_MANAGER_CLICK = "FT01021";
	/** 集中管理界面，点击全选按钮 */
	public static final String DOCUMENT_DETAIL_MANAGER_PAGE_SELECT_ALL_CLICK = "FT01022";
	/** 集中管理界面，选择排序方式 */
	public static final String DOCUMENT_DETAIL_MANAGER_PAGE_SORT_CLICK = "FT01023";
	/** 文档列表页，点击 播放 */
	public static final String DOCUMENT_DETAIL_PAGE_ITEM_PLAY_CLICK = "FT01026";
	/** 文档列表页，点击 item */
	public static final String DOCUMENT_DETAIL_PAGE_ITEM_DETAIL_CLICK = "FT01027";
	/** 文档列表页，点击 更多 */
	public static final String DOCUMENT_DETAIL_PAGE_ITEM_MORE_CLICK = "FT01028";
	/** 文档重命名 */
	public static final String DOCUMENT_DETAIL_PAGE_RENAME_CLICK ="FT01041";
	/** 文档移除专题 */
	public static final String DOCUMENT_MANAGER_PAGE_DELETE_TO_CATEGORY_CLICK = "FT01052";
	/** 文档默认分类界面，点击全选按钮 */
	public static final String DOCUMENT_DEFAULT_MANAGER_PAGE_SELECT_ALL_CLICK = "FT01032";
	/** 文档默认分类界面，选择排序方式 */
	public static final String DOCUMENT_DEFAULT_MANAGER_PAGE_SORT_CLICK = "FT01034";
	/** 设置集合名弹出框，点击确定 */
	public static final String HOME_DOCUMENT_SET_CREATE_DIALOG_CONFIRM_CLICK = "FT01015";
	/** 集合管理界面，点击全选 */
	public static final String HOME_DOCUMENT_SET_MANAGER_PAGE_SELECT_ALL_CLICK = "FT01016";
	/** 文档列表，添加文章点击 */
	public static final String HOME_DOCUMENT_LIST_ADD_ARTICLE_CLICK = "FT01059";
	/** 文档页，点击更多 */
	public static final String HOME_DOCUMENT_PAGE_MORE_CLICK = "FT01048";
	/** 手动进入文档输入页 */
	public static final String HOME_DOCUMENT_PAGE_INPUT_CLICK = "FT01047";
	/** FT01012 文档输入页开始合成按钮点击 */
	public static final String INPUT_PAGE_READ_CLICK = "FT01012";
	/** FT01011 文档输入页添加到列表按钮点击 */
	public static final String INPUT_PAGE_ADD_DOC_CLICK = "FT01011";
	/** 首页动作条右侧，文档icon点击 */
	public static final String HOME_APPBAR_DOC_CLICK = "FT21004";
	/** 历史页，清空点击 */
	public static final String HISTORY_PAGE_CLEAR_CLICK = "FT01006";
	/** 历史页，添加到文档点击 */
	public static final String HISTORY_PAGE_ADD_DOC_CLICK = "FT01007";
	/** 历史页，条目播放点击 */
	public static final String HISTORY_PAGE_ITEM_PLAY_CLICK = "FT01008";
	/** 历史页，条目详情点击 */
	public static final String HISTORY_PAGE_ITEM_DETAIL_CLICK = "FT01009";
	/** 文档栏目点击管理，自定义文档进入更多界面，然后点击三个，开启文档/分享/历史 管理界面 */
	public static final String DOCUMENT_MORE_PAGE_MANAGER_CLICK  = "FT01049";
	/** 文档栏目点击管理，默认文档进入 历史item管理界面 */
	public static final String DOCUMENT_MORE_PAGE_HISTORY_CLICK = "FT01050";
	/** 专题(类别)管理栏目点击编辑 */
	public static final String CATEGORY_MANAGER_PAGE_EDIT_CLICK = "FT01045";
	/** 专题（类别）点击删除某个类别 */
	public static final String CATEGORY_MANAGER_PAGE_LIST_DELETE_CLICK = "FT01046";
	/** 添加文档的更多中选择添加文档中的"创建来源" */
	public static final String ADD_DOCUMENT_PAGE_CREATE_CLICK = "FT01040";
	/** 创建来源中创建新分类文档夹 */
	public static final String CATEGORY_SELECT_PAGE_CREATE_CLICK = "FT01060";
	/** 添加文档页面，引导网站点击 */
	public static final String ADD_DOCUMENT_PAGE_GUIDE_SITE_CLICK = "FT01058";
	/** 添加文档页面，拍照点击 */
	public static final String ADD_DOCUMENT_PAGE_PHOTO_CLICK = "FT01066";
	/** 添加文档页面，OCR 相册点击 */
	public static final String ADD_DOCUMENT_PAGE_OCR_ALBUM_CLICK = "FT18004";
	/**
	 * 文档页面-添加文档页面-(创建来源中)创建新分类文档夹-弹窗界面 点击创建或者取消的响应事件
	 * **/
	public static final String SET_CREATE_DIALOG_CANCEL_CLICK = "FT01062";
	/**
	 * Id for the create button of the new-folder dialog. The Javadoc above names both the create
	 * and cancel buttons, but it attaches only to SET_CREATE_DIALOG_CANCEL_CLICK, so this field
	 * has no doc of its own. The two ids, FT01062 for cancel and FT01063 for create, differ only
	 * in their last digit. A caller must pass this field for create and the cancel field for
	 * cancel, because nothing in the interface ties either value to a button.
	 */
	public static final String SET_CREATE_DIALOG_CREATE_CLICK = "FT01063";
	/** 文档条目，点击更多 */
	public static final String HOME_DOCUMENT_PAGE_ITEM_MORE_CLICK = "FT01053";
	/** 文档条目更多菜单中的选项点击 */
	public static final String HOME_DOCUMENT_PAGE_ITEM_MORE_ITEM_CLICK = "FT01055";
	/** 文档展示列表页排序“逆序查看” */
	public static final String HOME_DOCUMENT_LIST_SORT_REVERSE_CLICK = "FT01065";
	/** 文档展示列表页排序”正序查看“ */
	public static final String HOME_DOCUMENT_LIST_SORT_NORMAL_CLICK = "FT01064";
	/** 专题选择页，新建点击 */
	public static final String ADD_CATEGORY_CHOICE_PAGE_CREATE_CLICK = "FT01054";
	/** 文档条目长按 */
	public static final String HOME_DOCUMENT_ITEM_LONG_PRESS = "FT01067";
	/** 首页拍照入口点击 */
	public static final String HOME_PHOTO_CLICK = "FT21017";
	/** 文档列表页展示 */
	public static final String HOME_DOCUMENT_LIST_PAGE_SHOW = "FT01069";
	/** 添加文档页面展示 */
	public static final String HOME_ADD_DOCUMENT_PAGE_SHOW = "FT01068";
	/** 添加文档页面，播报点击 */
	public static final String HOME_ADD_DOCUMENT_PAGE_BROADCAST_CLICK ="FT01070";
	/** 添加文档页面，输入区域点击 */
	public static final String HOME_ADD_DOCUMENT_PAGE_INPUT_AREA_CLICK="FT01071";
	/** 添加文档页面，搜索网页点击 */
	public static final String HOME_ADD_DOCUMENT_PAGE_SEARCH_WEB_CLICK="FT01072";
	/**
	 * 历史条目点击播放
	 */
	public static final String HISTORY_ITEM_PLAY_CLICK = "FT01075";
	/**
	 * 历史条目添加到列表
	 */
	public static final String HISTORY_ITEM_ADD_TO_LIST_CLICK = "FT01076";
	/**
	 * 添加文章页，用户引导条目点击
	 */
	public static final String HOME_ADD_ARTICLE_PAGE_USER_GUIDE_ITEM_CLICK = "FT01073";
	/**
	 * 添加文章页，用户引导条目关闭点击
	 */
	public static final String HOME_ADD_ARTICLE_PAGE_USER_GUIDE_ITEM_CLOSE_CLICK = "FT01074";

	/**
	 * First of the seven IF-prefixed ids in this interface. The others are the two broadcast
	 * collection ids just below, the three copy-setting state ids IF10001 to IF10003, and
	 * PUSH_SETTING_STATE (IF13001). Each IF id repeats the digits of an FT id: this one shares
	 * 01001 with HOME_DOCUMENT_PAGE_SHOW (FT01001), and IF06021 shares its digits with
	 * BROADCAST_BAR_NEXT_CLICK (FT06021). Only the prefix tells such pairs apart, so code that
	 * compares or stores these ids must keep the whole string.
	 */
	public static final String DOCUMENT_CRASH_COLLECTION="IF01001";
	/**
	 * 播报中断信息收集
	 */
	public static final String BROADCAST_INTERRUPT_INFO_COLLECT="IF06021";
	/**
	 * 离线播报错误信息收集
	 */
	public static final String BROADCAST_OFFLINE_ERROR_COLLECT = "IF06022";
	/**
	 * OCR 相册与拍照识别
	 */
	public static final String HOME_OCR_ALBUM_CLICK = "FT21018";
	/**
	 * The Javadoc above attaches only to HOME_OCR_ALBUM_CLICK (FT21018), so this field and the
	 * next two have no doc. These three fields take FT18001 to FT18003. The same FT18 run also
	 * includes ADD_DOCUMENT_PAGE_OCR_ALBUM_CLICK (FT18004), which is declared in the document-page
	 * section near the top of the interface. Someone who looks for every FT18 id by banner will
	 * find only these three here.
	 */
	public static final String OCR_READ_PAGE_TAKE_PHOTO_CLICK = "FT18001";
	/**
	 * Album-pick id for the OCR read page, FT18002. Two other fields are also named for an OCR
	 * album: HOME_OCR_ALBUM_CLICK (FT21018) and ADD_DOCUMENT_PAGE_OCR_ALBUM_CLICK (FT18004). The
	 * three values are all different, so each caller has to choose the field for the screen it is
	 * on.
	 */
	public static final String OCR_READ_PAGE_ALBUM_CLICK = "FT18002";
	/**
	 * Confirm id for the OCR read page, FT18003. It completes the run that starts at FT18001 with
	 * OCR_READ_PAGE_TAKE_PHOTO_CLICK.
	 */
	public static final String OCR_READ_PAGE_CONFIRM_CLICK = "FT18003";
	/**
	 * 文件页，导入文档点击
	 */
	public static final String FILE_PAGE_DOC_IMPORT_CLICK = "FT01003";
	/**
	 * 文件页，选择标签展示
	 */
	public static final String FILE_PAGE_CHOOSE_TAB_SHOW = "FT01004";
	/**
	 * 首页顶部动作条，文档图标点击
	 */
	public static final String HOME_APPBAR_TOP_DOC_CLICK = "FT21008";
	/**
	 * 小说导入页，全盘扫描点击
	 */
	public static final String NOVEL_IMPORT_PAGE_FULL_SCAN_CLICK="FT14024";

	/**
	 * 首页顶部动作条，拍照图标点击
	 */
	public static final String HOME_APPBAR_TOP_PIC_CLICK = "FT21009";
	//---------------5.2信息流栏目------------------------
	/**
	 * 小说页，搜索点击
	 */
	public static final String HOME_NOVEL_PAGE_SEARCH_CLICK="FT14001";
	/**
	 * 服务器小说搜索结果，点击更多
	 */
	public static final String SEARCH_NOVEL_PAGE_MORE_CLICK="FT14002";
	/**
	 * 服务器小说搜索结果，点击item
	 */
	public static final String SEARCH_NOVEL_PAGE_SERVER_ITEM_CLICK="FT14003";
	/**
	 * 小说详情页，点击添加书架
	 */
	public static final String NOVEL_DETAIL_PAGE_ADD_SHELF_CLICK="FT14004";
	/**
	 * 小说详情页，点击立即播放
	 */
	public static final String NOVEL_DETAIL_PAGE_PLAY_IMMEDIATE_CLICK="FT14005";
	/**
	 * FT14021 书架展示
	 */
	public static final String HOME_NOVEL_PAGE_BOOK_SHELF_SHOW = "FT14021";
	/** FT14022书城展示 */
	public static final String HOME_NOVEL_PAGE_BOOK_MALL_SHOW = "FT14022";
	/** FT14006：监听打开首页小说界面的 */
	public static final String HOME_NOVEL_PAGE_SHOW = "FT14006";
	/** FT14007：小说条目点击 */
	public static final String HOME_NOVEL_PAGE_NOVEL_CLICK="FT14007";
	/**FT14009：书城点击 */
	public static final String HOME_NOVEL_MALL_CLICK = "FT14009";
	/** FT14011：书城刷新推荐书籍点击 */
	public static final String HOME_NOVEL_MAIL_REFRESH_RECOMMEND_BOOK_CLICK = "FT14011";
	/** FT14013：小说页，本地入口点击 */
	public static final String HOME_NOVEL_PAGE_LOCAL_CLICK = "FT14013";
	/** FT14014：本地小说结果页，点击退出按钮 */
	public static final String HOME_NOVEL_LOCAL_PAGE_BACK_CLICK = "FT14014";
	/** FT14015：本地小说页，点击扫描全部*/
	public static final String HOME_NOVEL_LOCAL_PAGE_SCAN_ALL_CLICK = "FT14015";
	/** FT14017 小说列表，点击管理项目，进入本地小说管理界面 */
	public static final String HOME_NOVEL_PAGE_BOOK_MANAGER_CLICK = "FT14017";
	/** FT14016 本地小说页，播放点击 */
	public static final String HOME_NOVEL_LOCAL_PAGE_PLAY_CLICK = "FT14016";
	/** FT14018 小说管理页，全选点击 */
	public static final String HOME_NOVEL_MANAGER_PAGE_ALL_CLICK = "FT14018";
	/** FT14019 小说管理页，条目点击 */
	public static final String HOME_NOVEL_MANAGER_PAGE_ITEM_CLICK = "FT14019";
	/**FT14020 小说管理页，删除点击 */
	public static final String HOME_NOVEL_MANAGER_PAGE_DELETE_CLICK = "FT14020";
	/** 小说导入页，排序方式切换 */
	public static final String NOVEL_IMPORT_PAGE_QUICK_SORT_TYPE_SWITCH = "FT14026";
	/** 小说导入页，快速扫描完成 */
	public static final String NOVEL_IMPORT_PAGE_QUICK_SCAN_FINISH = "FT14023";
	/** 小说导入页，搜索关键词 */
	public static final String NOVEL_IMPORT_PAGE_SEARCH_KEYWORD = "FT14027";
	/** 小说详情页创建 */
	public static final String HOME_NOVEL_DETAIL_PAGE_CREATE = "FT14012";
	/**
	 * 小说导入页，点击全选按钮
	 */
	public static final String NOVEL_IMPORT_PAGE_SELECT_ALL_CLICK="FT14025";

	//---------------5.3公众号栏目--------------
	/** 首页公众号栏目-订阅-搜索，点击进入公众号查找页面 */
	public static final String SUBSCRIBE_MANAGER_PAGE_SEARCH_CLICK = "FT02018";
	/**公众号文章条目订阅点击*/
	public static final String HOME_WXARTICLE_PAGE_ITEM_SUB_CLICK = "FT02015";
	/**公众号栏目-浏览推荐公众号 */
	public static final String SUBSCRIBE_GUIDE_VIEW_SHOW = "FT02008";
	/**公众号栏目-浏览推荐公众号-引导 */
	public static final String SUBSCRIBE_GUIDE_VIEW_GUIDE_CLICK = "FT02009";
	/**公众号栏目-播放所有 */
	public static final String HOME_WXARTICLE_PAGE_PLAY_ALL_CLICK = "FT02010";

	//----------------5.4必阅栏目------------------------
	/** 进入推荐专题 */
	public static final String RECOMMEND_THEME_SHOW = "FT16001";
	/** 推荐专题点击 */
	public static final String RECOMMEND_THEME_CLICK = "FT16002";
	/** 推荐专题点击播放 */
	public static final String RECOMMEND_THEME_PLAY_CLICK = "FT16003";
	/** 点击推荐主题  的 item */
	public static final String RECOMMEND_THEME_DETAIL_CLICK = "FT16004";
	/** 点击推荐主题 的 添加按钮 */
	public static final String RECOMMEND_THEME_ADD_CLICK = "FT16005";
	/** 栏目页，每日一听点击 */
	public static final String HOME_COLUMN_PAGE_DAY_LISTEN_CLICK = "FT12001";
	/** 每日一听，时长选择 */
	public static final String COLUMN_DAY_LISTEN_DURATION_CHOOSE = "FT12002";
	/** 每日一听，切换文章点击 */
	public static final String COLUMN_DAY_LISTEN_ARTICLE_CHANGE_CLICK = "FT12003";
	/** 栏目页，微博点击 */
	public static final String HOME_COLUMN_PAGE_WEIBO_CLICK = "FT12004";
	/** 微博新闻，切换文章点击 */
	public static final String COLUMN_WEIBO_NEWS_ARTICLE_CHANGE_CLICK = "FT12005";

	//---------设置界面与之并列的都在这里------------------------
	/** 首页动作条，公众号图标点击 */
	public static final String HOME_APPBAR_PUBLIC_CLICK = "FT21003";

	/** 首页推荐条目播放 */
	public static final String FRAME_SUGGEST_ITEM_PLAY = "FT21012";
	/** 首页推荐条目点击 */
	public static final String FRAME_SUGGEST_ITEM_CLICK = "FT21011";

	//---------------------首页框架------------------------------
	/** 首页框架展示 */
	public static final String HOME_FRAME_PAGE_SHOW = "FT21001";
	/** 首页动作条，输入图标点击 */
	public static final String HOME_APPBAR_INPUT_CLICK = "FT21002";
	/** 首页动作条，拍照图标点击 */
	public static final String HOME_APPBAR_PIC_CLICK = "FT21005";
	/** 首页顶部动作条，输入图标点击 */
	public static final String HOME_APPBAR_TOP_INPUT_CLICK = "FT21006";
	/** 首页顶部动作条，公众号图标点击 */
	public static final String HOME_APPBAR_TOP_PUBLIC_CLICK = "FT21007";
	/** 首页快捷入口点击 */
	public static final String HOME_QUICK_ENTRY_CLICK = "FT21010";
	/** 首页下拉 */
	public static final String HOME_FRAME_PULLDOWN = "FT21014";
	/** 首页上拉 */
	public static final String HOME_FRAME_PULLUP = "FT21015";
	/** 首页 Banner 点击 */
	public static final String HOME_BANNER_CLICK = "FT21016";
	/** 首页发现上拉 */
	public static final String HOME_EXPLORE_PULL_UP = "FT21019";
	/** 首页发现添加点击 */
	public static final String HOME_EXPLORE_ADD_CLICK = "FT21020";
	/** 首页发现频道点击 */
	public static final String HOME_EXPLORE_CHANNEL_CLICK = "FT21021";
	/** 首页发现频道文章数 */
	public static final String HOME_EXPLORE_CHANNEL_ARTICLE_COUNT = "FT21022";
	/** 首页发现条目订阅点击 */
	public static final String HOME_EXPLORE_ITEM_SUB_CLICK = "FT21023";
	/** 首页发现条目播放点击 */
	public static final String HOME_EXPLORE_ITEM_PLAY_CLICK = "FT21024";
	/** 首页发现条目详情点击 */
	public static final String HOME_EXPLORE_ITEM_DETAIL_CLICK = "FT21025";
	/** 首页发现条目添加到下一首点击 */
	public static final String HOME_EXPLORE_ITEM_ADD_NEXT_CLICK = "FT21028";

	//---------------------7 公众号订阅------------------------------
	/** 公众号栏目点击没订阅的公众号 */
	public static final String SUBSCRIBE_MANAGER_PAGE_SUB_CLICK = "FT02004";
	/** 公众号栏目点击已经订阅的公众号的取消按钮 */
	public static final String SUBSCRIBE_MANAGER_PAGE_CANCEL_SUB_CLICK = "FT02005";

	/** 公众号文章界面，订阅点击 */
	public static final String SUBSCRIBE_DETAIL_PAGE_SUB_CLICK = "FT07002";
	/** 公众号文章界面，取消订阅点击 */
	public static final String SUBSCRIBE_DETAIL_PAGE_CANCEL_SUB_CLICK = "FT07003";
	/** 公众号文章界面 监听点击“播放全部”进行的一些逻辑 */
	public static final String SUBSCRIBE_DETAIL_PAGE_PLAY_ALL_CLICK = "FT07004";
	/** 公众号文章界面，条目添加到文档点击 */
	public static final String SUBSCRIBE_DETAIL_PAGE_ITEM_ADD_DOC_CLICK = "FT07005";
	/** 公众号文章界面，条目分享点击 */
	public static final String SUBSCRIBE_DETAIL_PAGE_ITEM_SHARE_CLICK = "FT07006";
	/** 公众号文章界面 监听点击“文章列表”进行的一些逻辑 */
	public static final String SUBSCRIBE_DETAIL_PAGE_ITEM_DETAIL_CLICK = "FT07008";
	/** 公众号文章界面 监听点击某一项“播放”进行的一些逻辑 */
	public static final String SUBSCRIBE_DETAIL_PAGE_ITEM_PLAY_CLICK ="FT07007";
	/** 订阅选择页，完成点击 */
	public static final String SUBSCRIBE_PAGE_CHOOSE_FINISH_CLICK = "FT07009";

	//订阅管理-》更多订阅
	/** 公众号栏目点击更多公众号 */
	public static final String SUBSCRIBE_MANAGE_PAGE_TITLE_MORE_CLICK = "FT02017";

	/** 订阅管理页，订阅加入 */
	public static final String SUBSCRIBE_MANAGER_PAGE_SUB_JOIN = "FT02020";

	/**订阅引导，添加更多*/
	public static final String SUBSCRIBE_GUIDE_ADD_MORE = "FT02016";

	//--------------8，设置与关于------------------------
	/** 首页推荐条目暂停 */
	public static final String FRAME_SUGGEST_ITEM_PAUSE = "FT21013";
	/** 8.1进入设置界面 */
	public static final String HOME_SETTING_PAGE_SHOW = "FT04001";
	/** 首页设置界面，点击登录区域 */
	public static final String HOME_SETTING_PAGE_LOGIN_CLICK = "FT04002";
	/** 首页设置界面查看操作指南 */
	public static final String HOME_SETTING_PAGE_OPERATION_GUIDE_CLICK = "FT04003";
	/** 首页设置界面意见建议 */
	public static final String HOME_SETTING_PAGE_SUGGEST_CLICK = "FT04004";
	/** 首页设置界面其他设置 */
	public static final String HOME_SETTING_PAGE_OTHER_SETTING_CLICK = "FT04005";
	/** 登录页面，第三方登录点击 */
	public static final String LOGIN_PAGE_THIRD_PARTY_LOGIN_CLICK = "FT04006";
	/** 首页设置界面推送历史点击（push history） */
	public static final String HOME_SETTING_PAGE_PUSH_HISTORY_CLICK = "FT04007";
	/** push历史item点击事件 */
	public static final String PUSH_HISTORY_PAGE_ITEM_CLICK = "FT04008";
	/** 首页设置界面,用户分享的按钮点击事件 */
	public static final String HOME_SETTING_PAGE_USER_SHARE_CLICK = "FT04009";
	/** 首页设置界面，进入用户文档按钮点击事件 */
	public static final String HOME_SETTING_PAGE_USER_DOCUMENT_CLICK = "FT04010";
	/** 首页设置界面，进入"赚阅读币"按钮点击事件 */
	public static final String HOME_SETTING_PAGE_EARN_REWARD_CLICK = "FT04011";
	/**首页设置界面，进入"帮助"按钮点击事件  */
	public static final String HOME_SETTING_PAGE_HELP_CLICK = "FT04012";
	/**帮助界面，意见建议点击  */
	public static final String HELP_PAGE_SUGGEST_CLICK = "FT04013";
	/**首页设置界面，调整字体点击事件  */
	public static final String HOME_SETTING_FONT_SIZE_CLICK = "FT04014";
	/**首页设置界面，切换模式点击事件  */
	public static final String HOME_SETTING_NIGHT_MODE_CLICK = "FT04015";
	/**首页设置界面，离线发音人点击  */
	public static final String HOME_SETTING_OFFLINE_SPEAKER_CLICK = "FT04016";
	/**8.5登录页面，登录点击事件  */
	public static final String LOGIN_PAGE_LOGIN_CLICK = "FT04017";
	/**8.6登录页面，返回点击事件  */
	public static final String LOGIN_PAGE_BACK_CLICK = "FT04018";
	/**8.7登录页面，登录成功事件  */
	public static final String LOGIN_PAGE_LOGIN_SUCCESS = "FT04019";
	/** 用户注册点击事件 */
	public static final String LOGIN_PAGE_REGISTER_CLICK = "FT04020";
	/** 用户注册界面,用户注册成功点击事件 */
	public static final String REGISTER_PAGE_REGISTER_CLICK = "FT04021";
	/** 设置界面-修改头像 */
	public static final String HOME_SETTING_CHANGE_FIGURE_CLICK = "FT04022";
	/** 设置界面-修改昵称 */
	public static final String HOME_SETTING_NICKNAME_CLICK = "FT04023";
	/** 设置界面-退出登录*/
	public static final String HOME_SETTING_LOGOUT_CLICK = "FT04024";
	/** 设置界面-登录-收听日报*/
	public static final String HOME_SETTING_LISTEN_CARD_CLICK = "FT04025";
	/** 设置界面-未登录-订阅日报*/
	public static final String HOME_SETTING_SUB_JOIN_CLICK = "FT04026";
	/** 设置界面-SP设置点击 */
	public static final String HOME_SETTING_SP_SETTING_CLICK = "FT04027";
	/** SP设置跳转 */
	public static final String SP_SETTING_JUMP = "FT21026";
	/** SP设置确认 */
	public static final String SP_SETTING_CONFIRM = "FT21027";

	/**设置界面-新闻快讯 */
	public static final String HOME_SETTING_FAST_NEWS_SETTING_CLICK = "FT04029";
	/**设置界面-训练声音点击  */
	public static final String HOME_SETTING_TRAIN_VOICE_CLICK = "FT04028";
	/**设置界面-打开推送  */
	public static final String HOME_SETTING_OPEN_PUSH = "FT04031";
	/**设置界面-接受Cookies */
	public static final String HOME_SETTING_ACCEPT_COOKIES = "FT04032";
	/**设置界面-屏幕常亮开启  */
	public static final String HOME_SETTING_PAGE_SCREEN_ON_OPEN = "FT04030";

	//-----------------9 分享页面，分享逻辑------------------------
	/**9.1进入分享页面 */
	public static final String SHARE_PAGE_CHOOSE = "FT09001";
	/**集合页分享点击 */
	public static final String SET_PAGE_SHARE_CLICK = "FT09002";
	/**9.2点击APP分享 */
	public static final String SHARE_PAGE_APP_CHOOSE = "FT09003";
	/**解锁发音人展示 */
	public static final String SHARE_PAGE_UNLOCK_SPEAKER_SHOW = "FT09004";
	/**解锁发音人提示展示 */
	public static final String SHARE_PAGE_UNLOCK_SPEAKER_HINT_SHOW = "FT09006";
	/**去解锁发音人 */
	public static final String SHARE_PAGE_GOTO_UNLOCK_SPEAKER = "FT09007";
	/**分享弹窗_点击展开分享详情 */
	public static final String SHARE_PAGE_EXPAND_SHARE_DETAIL = "FT09008";
	/**分享弹窗_点击分享管理 */
	public static final String SHARE_PAGE_SHARE_MANAGE_CLICK = "FT09009";
	/**删除分享对话框中点击确定删除 */
	public static final String SHARE_MANAGE_PAGE_DELETE_DIALOG_CONFIRM_CLICK = "FT09010";
	/** 分享弹窗_敏感词分析弹窗显示 */
	public static final String SENSITIVE_CHECK_RESULT_DIALOG_SHOW = "FT09011";
	/** 分享弹窗_敏感词分析弹窗确认分享 */
	public static final String SENSITIVE_CHECK_RESULT_DIALOG_CONFIRM_CLICK = "FT09012";
	/** 分享弹窗_敏感词分析弹窗取消分享 */
	public static final String SENSITIVE_CHECK_RESULT_DIALOG_CANCEL_CLICK = "FT09013";
	/** 听日报分享 */
	public static final String LISTEN_CARD_SHARE_CLICK = "FT09014";
	/** 分享字数超出限制 */
	public static final String SHARE_BEYOND_WORDS_LIMITS = "FT09015";

	//---------------10剪切板逻辑------------------------------
	/** 剪板对话框界面显示 */
	public static final String COPY_READ_DIALOG_SHOW = "FT10001";
	/** 剪板对话框添加到文档列表按钮点击*/
	public static final String COPY_READ_DIALOG_ADD_LIST_CLICK = "FT10002";
	/** 剪板对话框播放按钮点击 */
	public static final String COPY_READ_DIALOG_PLAY_CLICK = "FT10003";
	/** 剪板对话框设置按钮点击 */
	public static final String COPY_READ_DIALOG_SET_CLICK = "FT10004";
	/** 剪板对话框关闭剪板对话框 */
	public static final String COPY_READ_DIALOG_CLOSE_CLICK = "FT10005";
	/** 设置界面响应链接开关点击 */
	public static final String COPY_SETTING_PAGE_READ_LINK_SWITCH_CLICK = "FT10006";
	/** 设置界面响应纯文字开关点击 */
	public static final String COPY_SETTING_PAGE_READ_TEXT_SWITCH_CLICK = "FT10007";
	/** 限制条数按钮点击 */
	public static final String COPY_SETTING_PAGE_TEXT_LIMIT_ITEM_CLICK = "FT10008";
	/** 剪切板对话框添加内容 */
	public static final String COPY_READ_DIALOG_ADD_CONTENT = "FT10009";
	/** 剪切板对话框播放内容 */
	public static final String COPY_READ_DIALOG_READ_CONTENT ="FT10010";
	/** 剪切板对话框关闭内容 */
	public static final String COPY_READ_DIALOG_CLOSE_CONTENT = "FT10011";
	/** 添加文档页面，复制阅读设置点击 */
	public static final String ADD_DOCUMENT_PAGE_COPY_READ_SET_CLICK= "FT10012";
	/** 用户点击复制阅读介绍 */
	public static final String COPY_READ_INTRO_CLICK= "FT10013";
	/** 复制设置状态信息  */
	public static final String COPY_SETTING_PAGE_READ_LINK_SWITCH_STATE_INFO = "IF10001";
	/**
	 * State-info id, IF10002, that matches by name the read-text switch click
	 * COPY_SETTING_PAGE_READ_TEXT_SWITCH_CLICK (FT10007). The state-info Javadoc above covers only
	 * the link-switch field on the line before, IF10001. As with every IF id here, FT10002
	 * (COPY_READ_DIALOG_ADD_LIST_CLICK) has the same digits, so the prefix is the only difference
	 * between them.
	 */
	public static final String COPY_SETTING_PAGE_READ_TEXT_SWITCH_STATE_INFO = "IF10002";
	/**
	 * Last of the three copy-setting state ids, IF10003. Its click counterpart is
	 * COPY_SETTING_PAGE_TEXT_LIMIT_ITEM_CLICK (FT10008), whose name has no READ_ part, so a text
	 * search for this field's name will not find that click field. FT10003
	 * (COPY_READ_DIALOG_PLAY_CLICK) shares its digits.
	 */
	public static final String COPY_SETTING_PAGE_READ_TEXT_LIMIT_ITEM_STATE_INFO = "IF10003";
	/** 添加文档页面复制阅读引导点击 */
	public static final String ADD_DOCUMENT_PAGE_COPY_READ_GUIDE_CLICK= "FT01056";

	//------------11 详情页 文章页的逻辑封装--------------------------------
	/** 11.1 进入文章页 */
	public static final String SINGLE_ARTICLE_VIEW_DETAIL = "FT11001";
	/**分享到朋友圈 */
	public static final String SINGLE_ARTICLE_SHARE = "FT11002";
	/**添加播放文档列表 */
	public static final String SINGLE_ARTICLE_ADD_TO_LIST = "FT11003";
	/**立即播放 */
	public static final String SINGLE_ARTICLE_BROADCAST = "FT11004";

	//---------------13 push 设置 功能集 --------------------------------------
	/**13.1 push 设置相关 **/
	public static final String PUSH_SETTING_CLICK = "FT13001";
	/**13.1 push 打开状态 **/
	public static final String PUSH_SETTING_STATE = "IF13001";

	//---------------14 快讯 功能集 --------------------------------------
	/**快讯设置-推送 **/
	public static final String FAST_NEWS_SETTING_PUSH = "FT22008";
	/**快讯设置-播放 **/
	public static final String FAST_NEWS_SETTING_PLAY = "FT22009";
	/**快讯展示 **/
	public static final String FAST_NEWS_SHOW = "FT22001";
	/**快讯条目点击 **/
	public static final String FAST_NEWS_ITEM_CLICK = "FT22002";
	/**快讯条目播放 **/
	public static final String FAST_NEWS_ITEM_PLAY = "FT22003";
	/**快讯条目暂停 **/
	public static final String FAST_NEWS_ITEM_PAUSE = "FT22004";
	/**快讯条目分享 **/
	public static final String FAST_NEWS_ITEM_SHARE = "FT22005";
	/**快讯条目播放全部 **/
	public static final String FAST_NEWS_PLAY_ALL_CLICK = "FT22006";
	/**设置界面点击快讯进行到快讯设置页面 **/
	public static final String FAST_NEWS_PAGE_SET_CLICL = "FT22007";
	/** 快讯推送弹窗展示*/
	public static final String FAST_NEWS_PUSH_DIALOG_SHOW = "FT22010";
	/** 快讯推送弹窗忽略*/
	public static final String FAST_NEWS_PUSH_DIALOG_IGNORE = "FT22011";
	/** 快讯推送弹窗去设置*/
	public static final String FAST_NEWS_PUSH_DIALOG_SETTING = "FT22013";
	/** 快讯推送弹窗播放*/
	public static final String FAST_NEWS_PUSH_DIALOG_PLAY = "FT22012";


	//---------------15 闪屏页------------------------------------------
	/**开屏页展示**/
	public static final String SPLASH_PAGE_SHOW = "FT15001";
	/**开屏页点击**/
	public static final String SPLASH_PAGE_CLICK = "FT15002";
	/**开屏页忽略**/
	public static final String SPLASH_PAGE_IGNORE = "FT15003";
	/**隐私弹窗展示**/
	public static final String PRIVACY_DIALOG_SHOW = "FT15004";
	/**隐私弹窗同意**/
	public static final String PRIVACY_DIALOG_AGREE_CLICK = "FT15005";
	/**隐私弹窗不同意**/
	public static final String PRIVACY_DIALOG_DISAGREE_CLICK = "FT15006";

	//--------------16必听部分----------------------------------------------
	/** 栏目历史页，点击播放全部 */
	public static final String COLUMN_HISTORY_PAGE_ITEM_PLAY_ALL_CLICK = "FT03006";
	/** 栏目历史页，点击播放条目 */
	public static final String COLUMN_HISTORY_PAGE_ITEM_PLAY_ITEM_CLICK = "FT03007";
	/** 栏目历史页，查看详情 */
	public static final String COLUMN_HISTORY_PAGE_ITEM_DETAIL_CLICK = "FT03008";
	/** 栏目页，早间文章点击 */
	public static final String HOME_COLUMN_PAGE_MORNING_ARTICLE_CLICK = "FT03009";
	/** 栏目页，排行文章点击 */
	public static final String HOME_COLUMN_PAGE_RANK_ARTICLE_CLICK = "FT03011";
	/** 栏目页，夜读文章点击 */
	public static final String HOME_COLUMN_PAGE_NIGHT_ARTICLE_CLICK = "FT03010";
	/** 栏目页 Banner 点击*/
	public static final String HOME_COLUMN_PAGE_BANNER_CLICK = "FT03021";
	/** 首页内容页展示*/
	public static final String HOME_CONTENT_PAGE_SHOW = "FT03027";

	//---------------17 栏目条目------------------------------------------
	/** 栏目页条目，点击播放全部 */
	public static final String HOME_COLUMN_PAGE_ITEM_PLAY_ALL_CLICK = "FT03002";
	/** 栏目页条目，点击历史 */
	public static final String HOME_COLUMN_PAGE_ITEM_HISTORY_CLICK = "FT03003";
	/** 栏目页条目，点击播放单条 */
	public static final String HOME_COLUMN_PAGE_ITEM_PLAY_ITEM_CLICK = "FT03004";
	/** 栏目页条目，点击详情 */
	public static final String HOME_COLUMN_PAGE_ITEM_DETAIL_CLICK = "FT03005";

	//---------------栏目精选文章------------------------------------------
	/** 精选文章，条目播放点击 */
	public static final String HOME_COLUMN_PAGE_CHOICE_ARTICLE_ITEM_PLAY_ITEM_CLICK = "FT03012";
	/** 精选文章，条目详情点击 */
	public static final String HOME_COLUMN_PAGE_CHOICE_ARTICLE_ITEM_DETAIL_CLICK = "FT03013";
	/** 精选文章，条目添加到文档点击 */
	public static final String HOME_COLUMN_PAGE_CHOICE_ARTICLE_ITEM_ADD_DOC_CLICK = "FT03014";
	/** 精选文章，条目分享点击 */
	public static final String HOME_COLUMN_PAGE_CHOICE_ARTICLE_ITEM_SHARE_CLICK = "FT03015";
	/** 精选文章，下拉 */
	public static final String HOME_COLUMN_PAGE_CHOICE_ARTICLE_PULL_DOWN = "FT03016";
	/** 精选文章，上拉 */
	public static final String HOME_COLUMN_PAGE_CHOICE_ARTICLE_PULL_UP = "FT03017";

	//----------------18 新年活动---------------------------
	/** 新年活动弹窗展示 */
	public static final String NEW_YEAR_ACTIVITY_DIALOG_SHOW = "FT17001";
	/** 新年活动弹窗开始点击 */
	public static final String NEW_YEAR_ACTIVITY_DIALOG_BEGIN_CLICK = "FT17002";
	/** 新年活动弹窗内容点击 */
	public static final String NEW_YEAR_ACTIVITY_DIALOG_CONTENT_CLICK = "FT17003";

	//---------------17 排行------------------------------------------
	/** 排行页点击播放全部 */
	public static final String COLUMN_RANKING_PAGE_PLAY_ALL_CLICK = "FT03018";
	/** 排行页点击播放条目 */
	public static final String COLUMN_RANKING_PAGE_ITEM_PLAY_ITEM_CLICK = "FT03019";
	/** 排行页点击条目详情 */
	public static final String COLUMN_RANKING_PAGE_ITEM_DETAIL_CLICK = "FT03020";

	//---------------发现频道------------------------------------------
	/** 发现频道展示 */
	public static final String EXPLORE_CHANNEL_SHOW = "FT03030";
	/** 发现-我的订阅点击 */
	public static final String EXPLORE_SUBSCRIBE_MY_SUBSCRIBE_CLICK = "FT03031";
	/** 发现-更多订阅点击 */
	public static final String EXPLORE_SUBSCRIBE_MORE_SUBSCRIBE_CLICK = "FT03032";
	/** 发现频道文章详情点击 */
	public static final String EXPLORE_CHANNEL_ARTICLE_DETAIL_CLICK = "FT03033";
	/** 发现频道文章播放点击 */
	public static final String EXPLORE_CHANNEL_ARTICLE_PLAY_CLICK = "FT03034";
	/** 发现频道文章添加到列表点击 */
	public static final String EXPLORE_CHANNEL_ARTICLE_ADD_LIST_CLICK = "FT03035";
	/** 发现频道下拉 */
	public static final String EXPLORE_CHANNEL_PULL_DOWN = "FT03036";
	/** 发现频道上拉 */
	public static final String EXPLORE_CHANNEL_PULL_UP = "FT03037";
	/** 发现频道 Banner 点击 */
	public static final String EXPLORE_CHANNEL_BANNER_CLICK = "FT03038";
	/** 发现相关新闻点击 */
	public static final String EXPLORE_RELATIVE_NEWS_CLICK = "FT03039";
	/** 发现更新分割线点击 */
	public static final String EXPLORE_UPDATE_DIVIDER_CLICK = "FT03040";
	/** 热点快报入口点击 */
	public static final String EXPLORE_HOT_EXPRESS_ENTRY_CLICK = "FT03041";
	/** 热点快报详情，播放全部点击 */
	public static final String EXPLORE_HOT_EXPRESS_DETAIL_PLAY_ALL_CLICK = "FT03042";
	/** 热点快报详情，条目播放点击 */
	public static final String EXPLORE_HOT_EXPRESS_DETAIL_ITEM_PLAY_CLICK = "FT03043";
	/** 热点快报详情，条目详情点击 */
	public static final String EXPLORE_HOT_EXPRESS_DETAIL_ITEM_DETAIL_CLICK = "FT03044";
	/** 热点快报详情，加载更多点击 */
	public static final String EXPLORE_HOT_EXPRESS_DETAIL_LOAD_MORE_CLICK = "FT03045";
	/** 热点快报入口，播放点击 */
	public static final String EXPLORE_HOT_EXPRESS_ENTRY_PLAY_CLICK = "FT03046";
	/** 发现频道编辑入口点击 */
	public static final String EXPLORE_CHANNEL_EDIT_ENTRY_CLICK = "FT03047";

	//----------------19 common alert dialog-----------------------------
	/** common alert dialog show */
	public static final String COMMON_ALERT_DIALOG_SHOW = "FT19001";
	/** common alert dialog confirm click */
	public static final String COMMON_ALERT_DIALOG_CONFIRM_CLICK = "FT19002";

	//---------------20 锁屏页------------------------------------------
	/** 锁屏页创建 */
	public static final String LOCKSCREEN_CREATE = "FT20001";
	/** 锁屏页播放 */
	public static final String LOCKSCREEN_PLAY_CLICK = "FT20002";
	/** 锁屏页暂停 */
	public static final String LOCKSCREEN_PAUSE_CLICK = "FT20003";
	/** 锁屏页上一首 */
	public static final String LOCKSCREEN_PREV_CLICK = "FT20004";
	/** 锁屏页下一首 */
	public static final String LOCKSCREEN_NEXT_CLICK = "FT20005";
	/** 锁屏页后退 */
	public static final String LOCKSCREEN_BACKWARD_CLICK = "FT20006";
	/** 锁屏页前进 */
	public static final String LOCKSCREEN_FORWARD_CLICK = "FT20007";
	/** 锁屏页滑动关闭 */
	public static final String LOCKSCREEN_SLIDE_FINISH = "FT20008";

	//-----------------21 notification相关指标-------------------------------
	/** notification create */
	public static final String BROADCAST_NOTIFICATION_CREATE = "FT06034";
	/** notification play click */
	public static final String BROADCAST_NOTIFICATION_PLAY_CLICK = "FT06035";
	/** notification pause click */
	public static final String BROADCAST_NOTIFICATION_PAUSE_CLICK = "FT06036";
	/** notification next click */
	public static final String BROADCAST_NOTIFICATION_NEXT_CLICK = "FT06037";
	/** notification close click */
	public static final String BROADCAST_NOTIFICATION_CLOSE_CLICK = "FT06038";

	//---------------22 悬浮窗------------------------------------------
	/**浮窗展示 */
	public static final String WINDOW_FLOAT_SHOW = "FT31000";
	/**浮窗点击 */
	public static final String WINDOW_FLOAT_CLICK = "FT31001";
	/**浮窗拖拽 */
	public static final String WINDOW_FLOAT_DRAG = "FT31006";
	/**浮窗添加 */
	public static final String WINDOW_FLOAT_CLICK_ADD = "FT31004";
	/**浮窗阅读*/
	public static final String WINDOW_FLOAT_CLICK_READ = "FT31003";
	/**浮窗播放*/
	public static final String WINDOW_FLOAT_CLICK_PLAY= "FT31007";
	/**浮窗打开*/
	public static final String WINDOW_FLOAT_CLICK_OPEN= "FT31008";
	/**浮窗关闭*/
	public static final String WINDOW_FLOAT_CLICK_CLOSE= "FT31009";
	/**浮窗点击空白*/
	public static final String WINDOW_FLOAT_CLICK_BLANK= "FT31010";



	//--------------------------------23 用户订阅页-----------------------
	public static final String USER_SUBSCRIBE_PAGE_SUB_CLICK = "FT02006";
	/**
	 * Cancel-subscription id on the user subscribe page, FT02007. It pairs with
	 * USER_SUBSCRIBE_PAGE_SUB_CLICK (FT02006) on the line above. The subscribe manager page has
	 * its own pair of ids for the same two actions, FT02004 and FT02005, so the field a caller
	 * uses decides which page the event is counted under.
	 */
	public static final String USER_SUBSCRIBE_PAGE_CANCEL_SUB_CLICK = "FT02007";

	//---------------24 启动页，我的的闪屏页-----------------------------------
	/**我的主闪屏页展示 **/
	public static final String SPLASH_ADS_PAGE = "FT31018";
	/**我的主闪屏页跳过  **/
	public static final String SPLASH_ADS_JUMP = "FT31020";
	/**我的主闪屏页广告关闭  **/
	public static final String SPLASH_ADS_DELETE = "FT31019";
	/**我的会员中心界面  **/
	public static final String VIP_CENTER_PAGE = "FT31011";
	/**我的会员中心价格点击  **/
	public static final String VIP_CENTER_CLICK_PRICE = "FT31012";
	/**我的会员中心支付点击  **/
	public static final String VIP_CENTER_CLICK_PAY= "FT31013";
	/**我的会员中心支付结果  **/
	public static final String VIP_CENTER_PAY_RESULT= "FT31014";
	/**我的会员中心支付异常  **/
	public static final String VIP_CENTER_PAY_ERROR = "FT31015";
	/**我的-会员卡点击  **/
	public static final String MINE_VIP_CARD_CLICK = "FT31016";
	/**我的-听卡点击  **/
	public static final String MINE_LISTENS_CARD_CLICK = "FT31017";
	//------------------25 音色集合界面------------------------
	/** 训练声音开始点击 */
	public static final String TRAIN_VOICE_BEFIN_CLICK = "FT26001";
	/** 音色集合 item 点播 */
	public static final String TRAIN_VOICE_ITEM_PLAY_CLICK = "FT26002";
	/** 音色集合 item 更多 */
	public static final String TRAIN_VOICE_ITEM_MORE_CLICK = "FT26003";
	/** 音色集合 新建 */
	public static final String TRAIN_VOICE_NEW_CLICK = "FT26004";
	/** 音色集合 设置点击*/
	public static final String TRAIN_VOICE_SET_CLICK = "FT26005";
	/** 加锁开关点击*/
	public static final String TRAIN_VOICE_LOCK_SWITCH_CLICK = "FT26006";
	/** 加锁开始设置点击 */
	public static final String TRAIN_VOICE_LOCK_START_SET_CLICK= "FT26007";
	/** 加锁再次设置点击 */
	public static final String TRAIN_VOICE_LOCK_TWICE_SET_CLICK= "FT26008";
	/** 加锁输入框展示*/
	public static final String TRAIN_VOICE_LOCK_INPUT_DIALOG_SHOW= "FT26009";
	/** 加锁输入框关闭点击*/
	public static final String TRAIN_VOICE_LOCK_INPUT_DIALOG_CLOSE_CLICK= "FT26010";
	/** 加锁输入框设置点击*/
	public static final String TRAIN_VOICE_LOCK_INPUT_DIALOG_SET_CLICK= "FT26011";
	/** 加锁输入框校验*/
	public static final String TRAIN_VOICE_LOCK_INPUT_DIALOG_CHECK= "FT26012";
	/** ITEM 分享*/
	public static final String TRAIN_VOICE_ITEM_SHARE_CLICK= "FT26013";


	// --------------------26 引导界面--------------------------------------------
	/** 监听首页输入框的点击 */
	public static final String USER_GUIDE_HOME_INPUTBOX_CLICK="FT27001";
	/** 监听文档输入页输入框的点击 */
	public static final String USER_GUIDE_EDIT_INPUTBOX_CLICK="FT27002";
	/** 监听文档输入页播放按钮的点击 */
	public static final String USER_GUIDE_EDIT_PLAY_CLICK="FT27003";
	/** 监听引导页广播界面的播放按钮点击 */
	public static final String USER_GUIDE_BROADCAST_PLAY_CLICK="FT27004";
	/** 监听引导页广播界面的完成点击 */
	public static final String USER_GUIDE_BROADCAST_OVER_CLICK="FT27005";

	//--- -----------------------28 页面展现率指标------------------------------------------------------------

	/** 公众号详情页展示*/
	public static final String SUBSCRIBE_DETAIL_PAGE_SHOW = "FT07001";

	//--- -----------------------29 用户登录指标------------------------------------------------------------
	public static final String  ACCOUNT_LOGIN_INPUT_PHONE = "FT29001";
	/**
	 * Send-code id for the login flow, FT29002. This block holds four send-code ids, one for each
	 * flow its names point to: FT29002 for login, FT29007 for phone binding, FT29024 for
	 * verification and FT29029 for password recovery. A caller in one flow has to pick that flow's
	 * field, because the values are all different.
	 */
	public static final String  ACCOUNT_LOGIN_SEND_VERIFY_CODE = "FT29002";
	/**
	 * Code-entry id for the login flow, FT29003. By name it follows ACCOUNT_LOGIN_INPUT_PHONE
	 * (FT29001) and the send-code id (FT29002). The phone-binding flow has its own code-entry id,
	 * FT29008.
	 */
	public static final String  ACCOUNT_LOGIN_INPUT_VERIFY_CODE = "FT29003";
	/**
	 * Dialog-show id, FT29004, for the account update dialog. It sits between the login ids and
	 * the phone-binding ids.
	 */
	public static final String  ACCOUNT_UPDATE_DIALOG_SHOW = "FT29004";
	/**
	 * Toast-show id, FT29005. This field and the dialog id above both carry the ACCOUNT_UPDATE_
	 * prefix, and the two surfaces have separate values, FT29005 and FT29004.
	 */
	public static final String  ACCOUNT_UPDATE_TOAST_SHOW = "FT29005";
	/**
	 * Phone-entry id for the bind-phone flow, FT29006. It is a separate value from the login
	 * flow's ACCOUNT_LOGIN_INPUT_PHONE (FT29001), although both names end in INPUT_PHONE.
	 */
	public static final String  ACCOUNT_BIND_PHONE_INPUT_PHONE = "FT29006";
	/**
	 * Send-code id for the bind-phone flow, FT29007. It is one of the four send-code ids in this
	 * block listed at ACCOUNT_LOGIN_SEND_VERIFY_CODE.
	 */
	public static final String  ACCOUNT_BIND_PHONE_SEND_VERIFY_CODE = "FT29007";
	/**
	 * Code-entry id for the bind-phone flow, FT29008. Its login-flow counterpart is FT29003.
	 */
	public static final String  ACCOUNT_BIND_PHONE_INPUT_VERIFY_CODE = "FT29008";
	/**
	 * Bind-action id, FT29009. In this block's numbering it comes after the bind-phone flow's
	 * phone-entry, send-code and code-entry ids (FT29006 to FT29008).
	 */
	public static final String  ACCOUNT_BIND_PHONE_HANDLE_BIND = "FT29009";
	/**
	 * Id for the dialog named BINDED_DIALOG, FT29010. The next two fields, FT29011 and FT29012,
	 * name that same dialog's cancel and login buttons. Together the three make one
	 * show-plus-choice group.
	 */
	public static final String  ACCOUNT_BIND_PHONE_RESPONSE_BINDED_DIALOG = "FT29010";
	/**
	 * Cancel-button id, FT29011, for the BINDED_DIALOG shown under FT29010.
	 */
	public static final String  ACCOUNT_BIND_PHONE_RESPONSE_BINDED_DIALOG_CANCEL = "FT29011";
	/**
	 * Login-button id, FT29012, for the same dialog. The ACCOUNT_BIND_PHONE_RESPONSE_BINDED_DIALOG
	 * group of three ids ends here.
	 */
	public static final String  ACCOUNT_BIND_PHONE_RESPONSE_BINDED_DIALOG_LOGIN = "FT29012";
	/**
	 * Settings-item id for account binding, FT29013. It comes before the three per-platform bind
	 * ids that follow.
	 */
	public static final String  ACCOUNT_BIND_SETTING_ITEM = "FT29013";
	/**
	 * Per-platform bind id, FT29014. This field and the next two take consecutive values FT29014
	 * to FT29016, one per platform named in their suffixes. A caller selects the platform only by
	 * choosing the field.
	 */
	public static final String  ACCOUNT_BIND_HANDLE_WEIXIN = "FT29014";
	/**
	 * Second per-platform bind id, FT29015.
	 */
	public static final String  ACCOUNT_BIND_HANDLE_QQ = "FT29015";
	/**
	 * Third per-platform bind id, FT29016. It is a separate value from
	 * HOME_COLUMN_PAGE_WEIBO_CLICK (FT12004) in the column section.
	 */
	public static final String  ACCOUNT_BIND_HANDLE_WEIBO = "FT29016";
	/**
	 * Cancel id, FT29017, for the unbind dialog. The field name is spelled CANCLE, so a search for
	 * CANCEL will not find it, although its partner on the next line is spelled CONFIRM.
	 */
	public static final String  ACCOUNT_UNBIND_DIALOG_CANCLE = "FT29017";
	/**
	 * Confirm id, FT29018, for the unbind dialog. It pairs with the cancel id FT29017 above.
	 */
	public static final String  ACCOUNT_UNBIND_DIALOG_CONFIRM = "FT29018";
	/**
	 * First account-deletion id, FT29019. The deletion group is this field,
	 * ACCOUNT_DELETE_CONTRACT (FT29021) and ACCOUNT_DELETE_RESULT (FT29022).
	 */
	public static final String  ACCOUNT_DELETE_START = "FT29019";
	/**
	 * Contract id in the deletion group, FT29021.
	 */
	public static final String  ACCOUNT_DELETE_CONTRACT = "FT29021";
	/**
	 * Result id in the deletion group, FT29022. It closes the three ACCOUNT_DELETE_ fields.
	 */
	public static final String  ACCOUNT_DELETE_RESULT = "FT29022";
	/**
	 * Page-show id for the verify page, FT29023. The verify page's send-code id (FT29024) and
	 * go-next id (FT29025) follow it.
	 */
	public static final String  ACCOUNT_VERIFY_PAGE_SHOW = "FT29023";
	/**
	 * Send-code id for the verify page, FT29024. It is one of the four send-code values in this
	 * block listed at ACCOUNT_LOGIN_SEND_VERIFY_CODE.
	 */
	public static final String  ACCOUNT_VERIFY_SEND_VERIFY_CODE = "FT29024";
	/**
	 * Go-next id for the verify page, FT29025. The find-password flow has its own go-next id,
	 * FT29030, with a different value.
	 */
	public static final String  ACCOUNT_VERIFY_GO_NEXT = "FT29025";
	/**
	 * Password-commit id, FT29026. By its place in the numbering it comes after the three
	 * verify-page ids.
	 */
	public static final String  ACCOUNT_PASSWORD_COMMIT = "FT29026";
	/**
	 * Login-way id, FT29027. It is separate from LOGIN_PAGE_THIRD_PARTY_LOGIN_CLICK (FT04006) and
	 * LOGIN_PAGE_LOGIN_CLICK (FT04017) in the settings section. The interface therefore has login
	 * ids under both the FT04 and FT29 prefixes, and a caller must pick by field name.
	 */
	public static final String  ACCOUNT_LOGIN_WAY_CLICK = "FT29027";
	/**
	 * Forgot-password id, FT29028. It comes just before the find-password flow's two ids.
	 */
	public static final String  ACCOUNT_LOGIN_FORGOT_PASSWORD_CLICK = "FT29028";
	/**
	 * Send-code id for the find-password flow, FT29029. Its name ends in SEND_CODE rather than
	 * SEND_VERIFY_CODE, so a search for the longer suffix misses it.
	 */
	public static final String  ACCOUNT_FIND_PASSWORD_SEND_CODE = "FT29029";
	/**
	 * Go-next id for the find-password flow, FT29030. It is the highest FT29 value declared, and
	 * the account block ends here.
	 */
	public static final String  ACCOUNT_FIND_PASSWORD_GO_NEXT = "FT29030";

	/*-----------------31 开屏广告 -----------------------*/
	/** 开屏广告展示 */
	public static final String ADS_SPALSH_SHOW = "FT28007";
	/** 开屏广告点击 */
	public static final String ADS_SPALSH_CLICK = "FT28008";
	/** 开屏广告跳过 */
	public static final String ADS_SPALSH_SKIP_CLICK = "FT28009";

	/* ------------- 32 通过 button 进入游戏 -------------*/
	/** 游戏入口展示 */
	public static final String GAME_ENTRY_SHOW = "FT28005";
	/** 游戏入口点击 */
	public static final String GAME_ENTRY_CLICK = "FT28006";

	/* ------------- 33 banner 广告 -------------*/
	/** 新闻广告展示 */
	public static final String ADS_NEWS_SHOW = "FT28010";
	/** 新闻广告点击 */
	public static final String ADS_NEWS_CLICK = "FT28011";
	/** 新闻广告关闭 */
	public static final String ADS_NEWS_CLOSE_CLICK = "FT28012";
	/** 小说广告展示 */
	public static final String ADS_NOVEL_SHOW = "FT28013";
	/** 小说广告点击 */
	public static final String ADS_NOVEL_CLICK = "FT28014";
	/** 小说广告关闭 */
	public static final String ADS_NOVEL_CLOSE_CLICK = "FT28015";

	/* ------------- 34 消息中心 -------------*/
	public static final String MESSAGE_DIALOG_SHOW = "FT30000";
	/**
	 * Go id for the message dialog, FT30001. This banner numbers from FT30000
	 * (MESSAGE_DIALOG_SHOW), not from 001; WINDOW_FLOAT_SHOW (FT31000) does the same.
	 */
	public static final String MESSAGE_DIALOG_GO = "FT30001";
	/**
	 * Close id for the message dialog, FT30002. Together with FT30001 above, it names the dialog's
	 * two outcomes after the show event.
	 */
	public static final String MESSAGE_DIALOG_CLOSE = "FT30002";
	/**
	 * Entry-click id for the message center, FT30003. It is separate from the dialog's three ids,
	 * FT30000 to FT30002.
	 */
	public static final String MESSAGE_ENTRY_CLICK = "FT30003";
	/**
	 * Item-click id for the message center, FT30004. It is the last of the five FT30 ids.
	 */
	public static final String MESSAGE_ITEM_CLICK = "FT30004";

	/* ------------- 36 sub pager-------------*/
	/** sub pager Hot show */
	public static final String SUB_PAGE_HOT_SHOW = "FT24001";
	/** sub pager manage show */
	public static final String SUB_PAGE_MANAGE_SHOW = "FT24002";
	/** sub pager search click*/
	public static final String SUB_PAGE_SEARCH_CLICK = "FT24003";
	/** sub pager Hot item click*/
	public static final String SUB_PAGE_HOT_ITEM_CLICK = "FT24004";
	/** sub pager Hot item play click*/
	public static final String SUB_PAGE_HOT_ITEM_PLAY_CLICK = "FT24005";
	/** sub pager Hot pull down*/
	public static final String SUB_PAGE_HOT_PULLDOWN = "FT24006";
	/** sub pager Hot pull up*/
	public static final String SUB_PAGE_HOT_PULLUP = "FT24007";
	/** sub pager Hot sub btn */
	public static final String SUB_PAGE_HOT_SUBBTN = "FT24008";
	/** sub pager Hot add all */
	public static final String SUB_PAGE_ADD_NEXT = "FT24009";
	/** sub pager choose type*/
	public static final String SUB_PAGE_TYPE_CLICK = "FT24010";
	/** sub pager rec show */
	public static final String SUB_REC_SHOW = "FT24011";
	/** sub pager rec close click */
	public static final String SUB_REC_CLOSE_CLICK = "FT24012";
	/** sub pager rec scroll */
	public static final String SUB_REC_SCROLL = "FT24013";
	/** sub pager rec sub click */
	public static final String SUB_REC_SUBSCRIBE = "FT24014";
	/** sub pager rec item click */
	public static final String SUB_REC_ITEM_CLICK = "FT24015";

	/* ------------- 37 Vision-------------*/
	public static final String VISION_DIALOG_UPDATE_CLICK = "FT25001";
	/**
	 * Ignore-button id, FT25002. By name, this field and the ones before and after it belong to
	 * one dialog: update (FT25001), ignore and cancel (FT25003).
	 */
	public static final String VISION_DIALOG_IGNORE_CLICK = "FT25002";
	/**
	 * Cancel-button id, FT25003. It is the third and last VISION_DIALOG_ value.
	 */
	public static final String VISION_DIALOG_CANCEL_CLICK = "FT25003";


	/* ------------- 38 weather -------------*/
	public static final String WEATHER_CARD_SHOW = "FT03049";
	/**
	 * Click id for the weather card, FT03050. It pairs with WEATHER_CARD_SHOW (FT03049). The FT03
	 * numbers are spread across several banners: the explore channel ends at FT03047,
	 * LOCAL_CHANNEL_SELECT_CLICK takes FT03048 under its own banner below, and the column, ranking
	 * and featured-article sections hold lower FT03 values. To find the next free FT03 number, a
	 * maintainer has to check all of these banners.
	 */
	public static final String WEATHER_CARD_CLICK = "FT03050";

	/* ------------- 39 local channel -------------*/
	/** 本地节点点击事件 */
	public static final String LOCAL_CHANNEL_SELECT_CLICK = "FT03048";

	/* ------------- 搜索 -------------*/
	/** 搜索页展示 */
	public static final String SEARCH_PAGE_SHOW = "FT08001";
	/** 搜索结果 */
	public static final String SEARCH_RESULT = "FT08002";
	/** 搜索网页 */
	public static final String SEARCH_SEARCH_WEB_PAGE = "FT08003";
	/** 清除最近搜索点击 */
	public static final String SEARCH_RECENT_CLEAN_CLICK = "FT08004";
	/** 网页搜索点击 */
	public static final String SEARCH_WEB_SEARCH_CLICK = "FT08005";
	/** 清除最近网页搜索点击 */
	public static final String SEARCH_WEB_RECENT_CLEAN_CLICK = "FT08006";

	/* ------------- 浏览器页 -------------*/
	/** 浏览器页展示 */
	public static final String BROWSER_PAGE_SHOW = "FT05001";
	/** 浏览器页播放点击 */
	public static final String BROWSER_PAGE_PLAY_CLICK = "FT05002";
	/** 浏览器页分享点击 */
	public static final String BROWSER_PAGE_SHARE_CLICK = "FT05003";
	/** 浏览器页添加到文档点击 */
	public static final String BROWSER_PAGE_ADD_TO_DOC_CLICK = "FT05004";
	/** 浏览器页字号点击 */
	public static final String BROWSER_PAGE_FONT_SIZE_CLICK = "FT05005";
	/** 浏览器页夜间模式点击 */
	public static final String BROWSER_PAGE_NIGHT_MODE_CLICK = "FT05006";
	/** 浏览器页运营文章分享点击 */
	public static final String BROWSER_PAGE_OPERATION_ARTICLE_SHARE_CLICK = "FT05007";
	/** 浏览器页运营链接分享点击 */
	public static final String BROWSER_PAGE_OPERATION_URL_SHARE_CLICK = "FT05009";
	/** 浏览器页关闭点击 */
	public static final String BROWSER_PAGE_CLOSE_CLICK = "FT05010";
	/** 浏览器页底部更多按钮点击 */
	public static final String BROWSER_PAGE_BOTTOM_MORE_BTN_CLICK = "FT05011";
	/** 浏览器页更多弹窗，复制链接点击 */
	public static final String BROWSER_PAGE_MORE_DIALOG_COPY_LINK_CLICK = "FT05012";
	/** 浏览器页更多弹窗，夜间模式点击 */
	public static final String BROWSER_PAGE_MORE_DIALOG_NIGHT_MODE_CLICK = "FT05013";
	/** 浏览器页更多弹窗，举报点击 */
	public static final String BROWSER_PAGE_MORE_DIALOG_TIP_OFF_CLICK = "FT05014";
	/** 浏览器页更多弹窗，字号切换 */
	public static final String BROWSER_PAGE_MORE_DIALOG_FONT_CHANGE = "FT05015";
	/** 浏览器页订阅点击 */
	public static final String BROWSER_PAGE_SUBSCRIPTION_CLICK = "FT05016";

	/* ------------- 文章编辑页 -------------*/
	/** 文章编辑页输入点击 */
	public static final String ARTICLE_EDIT_PAGE_INPUT_CLICK = "FT23001";
	/** 文章编辑页复制条目点击 */
	public static final String ARTICLE_EDIT_PAGE_ITEM_COPY_CLICK = "FT23002";
	/** 文章编辑页历史条目点击 */
	public static final String ARTICLE_EDIT_PAGE_ITEM_HISTORY_CLICK = "FT23003";
	/** 文章编辑页添加到文档点击 */
	public static final String ARTICLE_EDIT_PAGE_ADD_DOC_CLICK = "FT23004";
	/** 文章编辑页播放点击 */
	public static final String ARTICLE_EDIT_PAGE_PLAY_CLICK = "FT23005";
	/** 文章编辑页复制设置点击 */
	public static final String ARTICLE_EDIT_PAGE_COPY_SET_CLICK = "FT23006";
	/** 文章编辑页清除历史点击 */
	public static final String ARTICLE_EDIT_PAGE_CLEAN_HISTORY_CLICK = "FT23007";
	/** 文章编辑页清除历史确认 */
	public static final String ARTICLE_EDIT_PAGE_CLEAN_HISTORY_CONFIRM_CLICK = "FT23008";
	/** 文章编辑页清除历史取消 */
	public static final String ARTICLE_EDIT_PAGE_CLEAN_HISTORY_CANCEL_CLICK = "FT23009";
	/** 文章编辑页内容来自 OCR */
	public static final String ARTICLE_EDIT_PAGE_CONTENT_FROM_OCR = "FT23010";

	/* ------------- 播报 -------------*/
	/** 播报条播放点击 */
	public static final String BROADCAST_BAR_PLAY_CLICK = "FT06002";
	/** 播报条暂停点击 */
	public static final String BROADCAST_BAR_PAUSE_CLICK = "FT06003";
	/** 播报条标题点击 */
	public static final String BROADCAST_BAR_TITLE_CLICK = "FT06004";
	/** 播报条下一首点击 */
	public static final String BROADCAST_BAR_NEXT_CLICK = "FT06021";
	/** 播报条关闭点击 */
	public static final String BROADCAST_BAR_CLOSE_CLICK = "FT06022";
	/** 播报页展示 */
	public static final String BROADCAST_PAGE_SHOW = "FT06005";
	/** 播报页文字点击 */
	public static final String BROADCAST_PAGE_TEXT_CLICK = "FT06006";
	/** 播报页发音人点击 */
	public static final String BROADCAST_PAGE_SPEAKER_CLICK = "FT06007";
	/** 播报页语速点击 */
	public static final String BROADCAST_PAGE_SPEED_CLICK = "FT06008";
	/** 播报页定时关闭点击 */
	public static final String BROADCAST_PAGE_TIMER_CLOSE_CLICK = "FT06009";
	/** 播报页播放列表点击 */
	public static final String BROADCAST_PAGE_PLAY_LIST_CLICK = "FT06010";
	/** 发音人选择弹窗，发音人点击 */
	public static final String BROADCAST_SPEAKER_CHOOSE_DIALOG_SPEAKER_CLICK = "FT06011";
	/** 播报页上一条点击 */
	public static final String BROADCAST_PAGE_PREV_ITEM_CLICK = "FT06012";
	/** 播报页下一条点击 */
	public static final String BROADCAST_PAGE_NEXT_ITEM_CLICK = "FT06013";
	/** 播报页播放点击 */
	public static final String BROADCAST_PAGE_PLAY_CLICK = "FT06014";
	/** 定时关闭弹窗条目点击 */
	public static final String BROADCAST_TIMER_CLOSE_DIALOG_ITEM_CLICK = "FT06016";
	/** 播报页详情点击 */
	public static final String BROADCAST_PAGE_DETAIL_CLICK = "FT06017";
	/** 播报页分享点击 */
	public static final String BROADCAST_PAGE_SHARE_CLICK = "FT06018";
	/** 播报条目 */
	public static final String BROADCAST_ITEM = "FT06019";
	/** 发音人选择，解锁发音人点击 */
	public static final String BROADCAST_SPEAKER_CHOOSE_UNLOCK_SPEAKER_CLICK = "FT06020";
	/** 播报页发音人头像点击 */
	public static final String BROADCAST_PAGE_SPEAKER_HEAD_CLICK = "FT06023";
	/** 播报页前进点击 */
	public static final String BROADCAST_PAGE_FORWARD_CLICK = "FT06024";
	/** 播报页后退点击 */
	public static final String BROADCAST_PAGE_BACKWARD_CLICK = "FT06025";
	/** 播报页进度点击 */
	public static final String BROADCAST_PAGE_PROGRESS_CLICK = "FT06026";
	/** 播报页底部播放模式点击 */
	public static final String BROADCAST_PAGE_BUTTOM_PLAY_MODE_CLICK = "FT06027";
	/** 播报页底部来源点击 */
	public static final String BROADCAST_PAGE_BUTTOM_SOURCE_CLICK = "FT06028";
	/** 播报页底部分享点击 */
	public static final String BROADCAST_PAGE_BUTTOM_SHARE_CLICK = "FT06029";
	/** 播报页下滑 */
	public static final String BROADCAST_PAGE_SLIDE_DOWN = "FT06031";
	/** 播报页底部背景音乐点击 */
	public static final String BROADCAST_PAGE_BUTTOM_BGM_CLICK = "FT06032";
	/** 背景音乐弹窗条目点击 */
	public static final String BROADCAST_BGM_DIALOG_ITEM_CLICK = "FT06033";
	/** 播报悬浮窗拖拽 */
	public static final String BROADCAST_FLOAT_VIEW_DRAG = "FT06039";
	/** 播报悬浮窗点击 */
	public static final String BROADCAST_FLOAT_VIEW_CLICK = "FT06040";
	/** 播报页更多点击 */
	public static final String BROADCAST_PAGE_MORE_CLICK = "FT06041";
	/** 播报页小说详情点击 */
	public static final String BROADCAST_PAGE_NOVEL_DETAIL_CLICK = "FT14008";

	/* ------------- 40 broadcast -----*/
	/** 纯净播报页展示 */
	public static final String BROADCAST_PURE_PAGE_SHOW = "FT06042";
	/** 纯净播报页文字点击 */
	public static final String BROADCAST_PURE_TEXT_CLICK = "FT06043";
	/** 定时开关 */
	public static final String BROADCAST_TIMING_SWITCH = "FT06046";
	/** 字号切换 */
	public static final String BROADCAST_FONT_CHANGE = "FT06045";
	/** 调整速度 */
	public static final String BROADCAST_SPEED_CHANGE = "FT06044";

	/**
	 * Speaker-change id on the broadcast page, FT06047. It is separate from
	 * BROADCAST_PAGE_SPEAKER_CLICK (FT06007), BROADCAST_SPEAKER_CHOOSE_DIALOG_SPEAKER_CLICK
	 * (FT06011) and BROADCAST_PAGE_SPEAKER_HEAD_CLICK (FT06023), so four broadcast fields are
	 * named for a speaker. FT06 ids are split between this banner and the broadcast banner above,
	 * and that banner also holds BROADCAST_PAGE_NOVEL_DETAIL_CLICK with an FT14 value.
	 */
	public static final String BROADCAST_PAGE_CHANGE_SPEAKER_CLICK="FT06047";
	/**
	 * On/off switch id for the broadcast page, FT06048. It follows the speaker-change id by one,
	 * and the next field (FT06049) carries on the same run.
	 */
	public static final String BROADCAST_PAGE_SWITCH_ONOFF_CLICK="FT06048";

	/** 添加到播放列表 */
	public static final String BROADCAST_PAGE_ADD_LIST_CLICK="FT06049";
	/** 听词觅句 */
	public static final String BROADCAST_PAGE_LYRIC_SHOW="FT06030";
	/** 自动切换模式开关 */
	public static final String BROADCAST_PAGE_AUTO_SWITCH_MODE_CLICK="FT06050";
	/** 自动切换字体点击 */
	public static final String BROADCAST_PAGE_AUTO_SWITCH_FONT_CLICK="FT06051";
	/** 复刻声音入口点击 */
	public static final String BROADCAST_PAGE_COPY_VOICE_ENTRY_CLICK="FT06052";
	/**
	 * Item-click id for copy voice, FT06053. It follows the entry click
	 * BROADCAST_PAGE_COPY_VOICE_ENTRY_CLICK (FT06052) declared just above.
	 */
	public static final String BROADCAST_PAGE_COPY_VOICE_ITEM_CLICK="FT06053";
	/**
	 * Playlist-sort id, FT06054. This is the highest FT06 value declared in the interface. It is
	 * separate from BROADCAST_PAGE_PLAY_LIST_CLICK (FT06010), whose name also refers to the play
	 * list.
	 */
	public static final String BROADCAST_PAGE_PLAYLIST_SORT_CLICK="FT06054";

}
