/*
 * Defines the feature-code strings used for data collection, grouped by app area under banner
 * comments. Each constant's value is exactly its own name, so a code seen in collected data can be
 * traced to its field by searching for that text. As interface fields they are implicitly public
 * static final compile-time constants, which Java copies into the classes that use them, so a
 * changed value only reaches those classes once they are recompiled. Some values, such as FT01001,
 * FT01003 and FT03002, are also declared in TrackCodes with the same strings. Groups run both
 * ascending and descending, and the order has no effect.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 数据采集 功能码定义
 * 
 */
public interface FeatureCodes {

    /**
     * FT01047-信息流文章落地页曝光
     */
    String FT01047 = "FT01047";

    /**
     * FT01048-信息流广告落地页曝光
     */
    String FT01048 = "FT01048";

    /**
     * FT01049-信息流推荐文章落地页曝光
     */
    String FT01049 = "FT01049";

    /**
     * FT01050-CPS入口卡片曝光
     */
    String FT01050 = "FT01050";

    /**
     * FT01051-CPS入口点击
     */
    String FT01051 = "FT01051";

    /**
     * FT01052-CPS辅助工具点击
     */
    String FT01052 = "FT01052";

    /**
     * FT01053-CPS资源通告卡片点击
     */
    String FT01053 = "FT01053";

    /**
     * FT01054 and FT01055 have no description, so only the places that send them define what they
     * record.
     */
    String FT01054 = "FT01054";

    String FT01055 = "FT01055";

    /**
     * FT01059 to FT01061 are placed after FT01055, while FT01056 and FT01058 are declared much
     * further down, near the 听书 entries and after FT03002.
     */
    String FT01059 = "FT01059";

    String FT01060 = "FT01060";

    String FT01061 = "FT01061";

    /**
     * FT01062-图书语音播放操作
     */
    String FT01062 = "FT01062";

    /**
     * FT01063-bear用户专享点击
     */
    String FT01063 = "FT01063";

    /**
     * FT01064-bear入口点击
     */
    String FT01064 = "FT01064";

    /**
     * FT01065-bear领取成功
     */
    String FT01065 = "FT01065";

    /**
     * FT01066-bear我的宾果点击
     */
    String FT01066 = "FT01066";

    /**
     * FT01067-bear任务点击
     */
    String FT01067 = "FT01067";

    /**
     * FT01068-bear兑换点击
     */
    String FT01068 = "FT01068";

    /**
     * FT01069 and FT01070 sit without a label between the bear exchange click FT01068 and the CPS
     * play-failure code FT01071.
     */
    String FT01069 = "FT01069";

    String FT01070 = "FT01070";

    /**
     * FT01071-CPS资源播放失败
     */
    String FT01071 = "FT01071";

    /**
     * FT01072 through FT01090 form an undocumented ascending run that closes the FT010xx block
     * before the app start/close banner.
     */
    String FT01072 = "FT01072";

    String FT01073 = "FT01073";

    String FT01074 = "FT01074";

    String FT01075 = "FT01075";

    String FT01076 = "FT01076";

    String FT01077 = "FT01077";

    String FT01078 = "FT01078";

    String FT01079 = "FT01079";

    String FT01080 = "FT01080";

    String FT01081 = "FT01081";

    String FT01082 = "FT01082";

    String FT01083 = "FT01083";

    String FT01084 = "FT01084";

    String FT01085 = "FT01085";

    String FT01086 = "FT01086";

    String FT01087 = "FT01087";

    String FT01088 = "FT01088";

    String FT01089 = "FT01089";

    /**
     * FT01090 is the highest FT010xx value declared; the lower FT010xx codes, FT01001 to FT01046,
     * are spread over several later groups.
     */
    String FT01090 = "FT01090";

    /******************************* 应用启动/关闭以及配置 ********************************/
    String FT03031 = "FT03031";

    /**
     * FT03030 and FT03027 continue the descending FT030xx run that FT03031 opens under the app
     * start/close and settings banner.
     */
    String FT03030 = "FT03030";

    String FT03027 = "FT03027";

    /**
     * FT03021-网络权限配置改变
     */
    String FT03021 = "FT03021";

    /**
     * FT03020 sits between the network-permission change FT03021 and the audio-focus change
     * FT03019 but has no description of its own.
     */
    String FT03020 = "FT03020";

    /**
     * FT03019-音频焦点配置改变
     */
    String FT03019 = "FT03019";

    /**
     * FT03018-自动检测更新关开
     */
    String FT03018 = "FT03018";

    /**
     * FT03017-自动播放关开
     */
    String FT03017 = "FT03017";

    /**
     * FT03016 sits undocumented between the auto-play toggle FT03017 and the car playback code
     * FT03015.
     */
    String FT03016 = "FT03016";

    /**
     * FT03015-车联播放
     */
    String FT03015 = "FT03015";

    /**
     * FT03014-退出自动登录保护
     */
    String FT03014 = "FT03014";

    /**
     * FT03013-应用启动到推送
     */
    String FT03013 = "FT03013";

    /**
     * FT03012-退出自动登录
     */
    String FT03012 = "FT03012";

    /**
     * FT03011-开启无动画效果
     */
    String FT03011 = "FT03011";

    /**
     * FT03010-开启夜间模式
     */
    String FT03010 = "FT03010";

    /**
     * FT03009-WAP模式
     */
    String FT03009 = "FT03009";

    /**
     * FT03008-切换字体大小
     */
    String FT03008 = "FT03008";

    /**
     * FT03007-应用启动统计
     */
    String FT03007 = "FT03007";

    /**
     * FT03006-应用启动统计
     */
    String FT03006 = "FT03006";

    /**
     * FT03005-应用启动统计
     */
    String FT03005 = "FT03005";

    /**
     * FT03004-应用启动统计
     */
    String FT03004 = "FT03004";

    /**
     * FT03003-应用启动统计 用户在应用中执行开始的统计 1.开始朗读听书 2.同步主页的文章和书籍及为读后的文章和书籍 3.搜索列表上
     */
    String FT03003 = "FT03003";

    /**
     * FT03002 ends the descending run. TrackCodes also declares FT03002 and FT03003 with the same
     * strings, so the value alone does not show which of the two interfaces an event used.
     */
    String FT03002 = "FT03002";

    /** 原有事件点击事件有一些不是按钮的点击，所以新增此事件，通常为控件过滤之后的统计 */
    String FT01058 = "FT01058";

    /**
     * FT02016-消息推送弹窗下载
     */
    String FT02016 = "FT02016";

    /**
     * FT02015-消息推送弹窗更多
     */
    String FT02015 = "FT02015";

    /**
     * FT02010-消息推送弹窗确定
     */
    String FT02010 = "FT02010";

    /**
     * FT02009-消息推送弹窗取消
     */
    String FT02009 = "FT02009";

    /**
     * FT02008-收藏
     */
    String FT02008 = "FT02008";

    /**
     * FT02007-服务退订
     */
    String FT02007 = "FT02007";

    /**
     * FT02006-服务订阅
     */
    String FT02006 = "FT02006";

    /**
     * FT02005-消息推送
     */
    String FT02005 = "FT02005";

    /**
     * FT02004-消息推送
     */
    String FT02004 = "FT02004";

    /**
     * FT02020-离开反馈界面
     */
    String FT02020 = "FT02020";

    /**
     * FT02018-点击反馈
     */
    String FT02018 = "FT02018";

    /**
     * FT02017-点击更新
     */
    String FT02017 = "FT02017";

    /** 听书的关闭 */
    String FT01001 = "FT01001";

    /**
     * FT01056-进入听书
     */
    String FT01056 = "FT01056";

    /******************************* 精彩频道 + 书籍分享 ********************************/

    /**
     * FT17003-精品推荐点击
     */
    String FT17003 = "FT17003";

    /**
     * FT17002-栏目切换
     */
    String FT17002 = "FT17002";

    /**
     * FT17001-栏目关注
     */
    String FT17001 = "FT17001";

    /**
     * FT16005-进入分享界面
     */
    String FT16005 = "FT16005";

    /**
     * FT16004-分享奇文-保存图片
     */
    String FT16004 = "FT16004";

    /**
     * FT16003-分享奇文
     */
    String FT16003 = "FT16003";

    /**
     * FT16002-进入分享奇文
     */
    String FT16002 = "FT16002";

    /**
     * FT16001-进入一个展示有奇文的界面
     */
    String FT16001 = "FT16001";

    /******************************* 零售采集功能码 ********************************/
    /**
     * FT11004-展示仅播放版本价格
     */
    String FT11004 = "FT11004";

    /**
     * FT11003-展示合集价格
     */
    String FT11003 = "FT11003";

    /**
     * FT11002-展示单篇价格
     */
    String FT11002 = "FT11002";

    /**
     * FT11001-展示包月价格
     */
    String FT11001 = "FT11001";

    /******************************* 识别用户偏好并透传数据 ********************************/
    /**
     * FT10009-聆听操作
     */
    String FT10009 = "FT10009";

    /**
     * FT10008-进入聆听
     */
    String FT10008 = "FT10008";

    /**
     * FT10007-听过也赞
     */
    String FT10007 = "FT10007";

    /**
     * FT10006-正在下载向导点击-确定反馈
     */
    String FT10006 = "FT10006";

    /**
     * FT10005-正在下载向导点击-取消反馈
     */
    String FT10005 = "FT10005";

    /**
     * FT10004-朗读结束向导点击-听过
     */
    String FT10004 = "FT10004";

    /**
     * FT10003-朗读结束向导点击-听过也赞
     */
    String FT10003 = "FT10003";

    /**
     * FT10002-朗读结束向导点击-听过也赞
     */
    String FT10002 = "FT10002";

    /**
     * FT10001-返回列表
     */
    String FT10001 = "FT10001";

    /**
     * FT09015 down to FT09001 have no banner or description of their own, so they fall under the
     * 识别用户偏好并透传数据 heading together with the FT100xx entries above.
     */
    String FT09015 = "FT09015";

    String FT09014 = "FT09014";

    String FT09013 = "FT09013";

    String FT09012 = "FT09012";

    String FT09011 = "FT09011";

    String FT09010 = "FT09010";

    String FT09009 = "FT09009";

    String FT09008 = "FT09008";

    String FT09007 = "FT09007";

    String FT09006 = "FT09006";

    /**
     * The run steps from FT09006 straight to FT09004; no constant in this interface has the value
     * FT09005, so adding it would not clash with anything here.
     */
    String FT09004 = "FT09004";

    String FT09003 = "FT09003";

    String FT09002 = "FT09002";

    String FT09001 = "FT09001";

    /******************************* 音频书籍-章节/单曲 ********************************/
    /**
     * FT08006-播放页的点击事件
     */
    String FT08006 = "FT08006";

    /**
     * FT08005-字幕的点击事件
     */
    String FT08005 = "FT08005";

    /**
     * FT08004-整体播放暂停，播放上下一曲，播放模式和定时操作等
     */
    String FT08004 = "FT08004";

    /**
     * FT08003 to FT08001 complete the FT080xx codes of the 音频书籍-章节/单曲 group below FT08004, without
     * descriptions.
     */
    String FT08003 = "FT08003";

    String FT08002 = "FT08002";

    String FT08001 = "FT08001";

    /**
     * FT07009 and the FT070xx codes after it have no banner of their own and sit with the
     * audio-book chapter codes; among them only FT07008 is described.
     */
    String FT07009 = "FT07009";

    /**
     * FT07008-进入播放界面
     */
    String FT07008 = "FT07008";

    String FT07007 = "FT07007";

    String FT07006 = "FT07006";

    String FT07005 = "FT07005";

    String FT07004 = "FT07004";

    String FT07003 = "FT07003";

    String FT07002 = "FT07002";

    String FT07001 = "FT07001";

    /******************************* 有声书(书籍播放) ********************************/
    String FT06054 = "FT06054";

    /**
     * FT06053 through FT06014 continue the 有声书 block that FT06054 opens, in strictly descending
     * order, and none is documented until FT06013.
     */
    String FT06053 = "FT06053";

    String FT06052 = "FT06052";

    String FT06051 = "FT06051";

    String FT06050 = "FT06050";

    String FT06049 = "FT06049";

    String FT06048 = "FT06048";

    String FT06047 = "FT06047";

    String FT06046 = "FT06046";

    String FT06045 = "FT06045";

    String FT06044 = "FT06044";

    String FT06043 = "FT06043";

    String FT06042 = "FT06042";

    String FT06041 = "FT06041";

    String FT06040 = "FT06040";

    String FT06039 = "FT06039";

    String FT06038 = "FT06038";

    String FT06037 = "FT06037";

    String FT06036 = "FT06036";

    String FT06035 = "FT06035";

    String FT06034 = "FT06034";

    String FT06033 = "FT06033";

    String FT06032 = "FT06032";

    String FT06031 = "FT06031";

    String FT06030 = "FT06030";

    String FT06029 = "FT06029";

    String FT06028 = "FT06028";

    String FT06027 = "FT06027";

    String FT06026 = "FT06026";

    String FT06025 = "FT06025";

    /**
     * Nothing in this interface ties a code to its parameters; which ParamKeys or ListenParams
     * keys go with FT06024 and its neighbours is decided where each code is sent.
     */
    String FT06024 = "FT06024";

    String FT06023 = "FT06023";

    String FT06022 = "FT06022";

    String FT06021 = "FT06021";

    String FT06020 = "FT06020";

    String FT06019 = "FT06019";

    String FT06018 = "FT06018";

    String FT06017 = "FT06017";

    String FT06016 = "FT06016";

    /**
     * FT06014 follows FT06016 directly, and FT06015 has no constant here.
     */
    String FT06014 = "FT06014";

    /**
     * FT06013-整体半屏页_听过，听过也赞操作
     */
    String FT06013 = "FT06013";

    /**
     * FT06012--整体半屏页_选集朗读
     */
    String FT06012 = "FT06012";

    /**
     * FT06011-全屏播放页_选集朗读
     */
    String FT06011 = "FT06011";

    /**
     * FT06010-内容页_选集朗读
     */
    String FT06010 = "FT06010";

    /**
     * FT06009-全屏播放_播放／暂停,进入播放页等
     */
    String FT06009 = "FT06009";

    /**
     * FT06008-坐标定位播放,非拖动播放
     */
    String FT06008 = "FT06008";

    /**
     * FT06007-播放_朗读正文,后台朗读过程中点击精彩评论/回主页,听过也赞操作
     */
    String FT06007 = "FT06007";

    /**
     * FT06006-播放_目录朗读,后台朗读过程中点击精彩评论/回主页,听过也赞操作
     */
    String FT06006 = "FT06006";

    /**
     * FT06005-播放_精彩评论朗读,后台朗读过程中点击目录/回主页,听过也赞操作
     */
    String FT06005 = "FT06005";

    /**
     * FT06004-播放_单篇文章朗读,后台朗读过程中点击目录/精彩评论,听过也赞操作
     */
    String FT06004 = "FT06004";

    /**
     * FT06003-内容页_ 加载更多书籍列表，订阅书籍，搜索等
     */
    String FT06003 = "FT06003";

    /**
     * FT06002-主页_书籍目录,精彩评论,章节选择,书籍封面点击 等
     */
    String FT06002 = "FT06002";

    /******************************* 有声文章 ********************************/
    /**
     * FT05016-整体半屏页_听过，听过也赞操作
     */
    String FT05016 = "FT05016";

    /**
     * FT05015-整体半屏页_选集朗读
     */
    String FT05015 = "FT05015";

    /**
     * FT05014-全屏播放页_选集朗读
     */
    String FT05014 = "FT05014";

    /**
     * FT05013-主页_选集朗读
     */
    String FT05013 = "FT05013";

    /**
     * FT05012-全屏播放_播放暂停，播放上一篇，下一篇等按钮 ，拖动播放等
     */
    String FT05012 = "FT05012";

    /**
     * FT05011 （弃用）
     */
    String FT05011 = "FT05011";

    /**
     * FT05010-播放_朗读正文,后台朗读过程中点击精彩评论/回主页,切换书籍，听过也赞操作等
     */
    String FT05010 = "FT05010";

    /**
     * FT05009-播放_精彩评论朗读,后台朗读过程中点击正文或回帖以及左右滑动条目处理等
     */
    String FT05009 = "FT05009";

    /**
     * FT05007-内容页_加载更多文章列表等，订阅书籍，年度总结
     */
    String FT05007 = "FT05007";

    /**
     * FT05006-主页_点击文章列表文章条目跳进该篇文章正文
     */
    String FT05006 = "FT05006";

    /**
     * FT05005-主页_精彩评论点击等
     */
    String FT05005 = "FT05005";

    /**
     * FT05004-播放_目录朗读,后台朗读过程中点击精彩评论/回主页,听过也赞操作
     */
    String FT05004 = "FT05004";

    /**
     * FT05003-主页_文章列表，精彩评论，订阅书籍， 朗读文本来源的显示等
     */
    String FT05003 = "FT05003";

    /**
     * FT05002 ---- 向导-右滑至主页/底部行为/开放朗读/关闭底部提示向导/底部向导更多按钮
     */
    String FT05002 = "FT05002";

    /**
     * FT05001 closes the 有声文章 block. In this block FT05011 is still declared although marked 弃用,
     * and there is no FT05008 constant.
     */
    String FT05001 = "FT05001";

    /******************************* 个人版朗读 ********************************/
    /**
     * FT04032-自由编辑页弹出提纲目录
     */
    String FT04032 = "FT04032";

    /**
     * FT04031-图片编辑页弹出选择图片
     */
    String FT04031 = "FT04031";

    /**
     * FT04030-网页编辑页弹出复制文章
     */
    String FT04030 = "FT04030";

    /**
     * FT04029-自动播放获取小图失败
     */
    String FT04029 = "FT04029";

    /**
     * FT04028-自动播放获取大图失败
     */
    String FT04028 = "FT04028";

    /**
     * FT04027-本地已下载MP3进行合成
     */
    String FT04027 = "FT04027";

    /**
     * FT04026-本地已下载MP3请求失败
     */
    String FT04026 = "FT04026";

    /**
     * FT04025 to FT04012 sit under the 个人版朗读 banner, between the documented entries FT04026 and
     * FT04011, with no descriptions.
     */
    String FT04025 = "FT04025";

    String FT04024 = "FT04024";

    String FT04023 = "FT04023";

    String FT04022 = "FT04022";

    String FT04021 = "FT04021";

    String FT04020 = "FT04020";

    String FT04019 = "FT04019";

    String FT04018 = "FT04018";

    String FT04017 = "FT04017";

    String FT04016 = "FT04016";

    String FT04015 = "FT04015";

    String FT04014 = "FT04014";

    String FT04013 = "FT04013";

    String FT04012 = "FT04012";

    /**
     * FT04011 ---- 进入个人版文本编辑页
     */
    String FT04011 = "FT04011";

    /**
     * FT04010---- 进入个人版自由编辑页
     */
    String FT04010 = "FT04010";

    /**
     * FT04009---- 进入个人版网页编辑页
     */
    String FT04009 = "FT04009";

    /**
     * FT04008---- 进入个人版图片编辑页
     */
    String FT04008 = "FT04008";

    /**
     * FT04007 to FT04001 follow the documented editing-page entries FT04011 to FT04008 and close
     * the 个人版朗读 block, without descriptions.
     */
    String FT04007 = "FT04007";

    String FT04006 = "FT04006";

    String FT04005 = "FT04005";

    String FT04004 = "FT04004";

    String FT04003 = "FT04003";

    String FT04002 = "FT04002";

    String FT04001 = "FT04001";

    /******************************* 免费朗读 ********************************/
    String FT03050 = "FT03050";

    /**
     * FT03049 down to FT03042 follow FT03050 at the top of the 免费朗读 block, so FT030xx codes are
     * split between this banner and the earlier app start/close group.
     */
    String FT03049 = "FT03049";

    String FT03048 = "FT03048";

    String FT03047 = "FT03047";

    String FT03046 = "FT03046";

    String FT03045 = "FT03045";

    String FT03044 = "FT03044";

    String FT03043 = "FT03043";

    String FT03042 = "FT03042";

    /**
     * FT03041-短信朗读
     */
    String FT03041 = "FT03041";

    /**
     * FT03040-进入短信朗读页面
     */
    String FT03040 = "FT03040";

    /**
     * FT03039 ---- 点击图片朗读按钮
     */
    String FT03039 = "FT03039";

    /**
     * FT03038 ---- 进入图片朗读页面提示框
     */
    String FT03038 = "FT03038";

    /**
     * FT03037-还原读图界面为未运行
     */
    String FT03037 = "FT03037";

    /**
     * FT03036-读图界面裁剪
     */
    String FT03036 = "FT03036";

    /**
     * FT03035 ---- 读图界面语音输入
     */
    String FT03035 = "FT03035";

    /**
     * FT03034 ---- 读图界面保存图片,开启读图,切换模式
     */
    String FT03034 = "FT03034";

    /**
     * FT03033 ---- 扫一扫文本朗读
     */
    String FT03033 = "FT03033";

    /**
     * FT03032 ---- 扫一扫名片朗读
     */
    String FT03032 = "FT03032";

    /******************************* 知音汇聚--相关功能点 ********************************/
    /**
     * FT15006-知音汇聚点击听书按钮
     */
    String FT15006 = "FT15006";

    /**
     * FT15005-知音汇聚点击关注
     */
    String FT15005 = "FT15005";

    /**
     * FT15004-知音汇聚用户的听书数
     */
    String FT15004 = "FT15004";

    /**
     * FT15003-知音汇聚用户听书时间
     */
    String FT15003 = "FT15003";

    /**
     * FT15002-知音汇聚用户注册时间
     */
    String FT15002 = "FT15002";

    /**
     * FT15001-知音汇聚用户使用时长
     */
    String FT15001 = "FT15001";

    /**
     * FT14027 down to FT14001 follow the FT150xx entries under the 知音汇聚 banner, with no heading or
     * description of their own.
     */
    String FT14027 = "FT14027";

    String FT14026 = "FT14026";

    String FT14025 = "FT14025";

    String FT14024 = "FT14024";

    String FT14023 = "FT14023";

    String FT14022 = "FT14022";

    String FT14021 = "FT14021";

    String FT14020 = "FT14020";

    String FT14019 = "FT14019";

    String FT14018 = "FT14018";

    String FT14017 = "FT14017";

    String FT14016 = "FT14016";

    String FT14015 = "FT14015";

    String FT14014 = "FT14014";

    String FT14013 = "FT14013";

    String FT14012 = "FT14012";

    String FT14011 = "FT14011";

    /**
     * FT14009 follows FT14011, and FT14010 has no constant in this interface.
     */
    String FT14009 = "FT14009";

    String FT14008 = "FT14008";

    String FT14007 = "FT14007";

    String FT14006 = "FT14006";

    String FT14005 = "FT14005";

    String FT14004 = "FT14004";

    String FT14003 = "FT14003";

    String FT14002 = "FT14002";

    /**
     * FT14001 ends this group; the next banner covers user exposure log events, which mix the IF
     * and FT prefixes.
     */
    String FT14001 = "FT14001";

    /******************************* 用户曝光-log事件 ********************************/
    /**
     * IF13001-用户通讯录信息统计
     */
    String IF13001 = "IF13001";

    /**
     * FT13001-打开或关闭通讯录读取且打开IntentService
     */
    String FT13001 = "FT13001";

    /******************************* 语音评论 ********************************/
    /**
     * FT12006-更多播放控制
     */
    String FT12006 = "FT12006";

    /**
     * FT12005-改变播放速度
     */
    String FT12005 = "FT12005";

    /**
     * FT12004-点击播放控制
     */
    String FT12004 = "FT12004";

    /**
     * FT12003-点击评论
     */
    String FT12003 = "FT12003";

    /**
     * FT12002-点击评论
     */
    String FT12002 = "FT12002";

    /**
     * FT12001-评论曝光
     */
    String FT12001 = "FT12001";

    /******************************* 听见控制面板打开 ********************************/
    /**
     * IF10003-听见窗口开关
     */
    String IF10003 = "IF10003";

    /**
     * IF10002-听见窗口内点击正在听到命令词后的动作
     */
    String IF10002 = "IF10002";

    /**
     * IF10001-听见窗口内点击正在听到命令词后的动作
     */
    String IF10001 = "IF10001";

    /******************************* 最新通用埋点 ********************************/
    /**
     * FT10013-用户曝光dau,已替换
     */
    String FT10013 = "FT10013";
    /**
     * FT10012-推送到达
     */
    String FT10012 = "FT10012";
    /**
     * FT10011-推送点击
     */
    String FT10011 = "FT10011";
    /**
     * FT10010-热词点击
     */
    String FT10010 = "FT10010";

    /******************************* 主页朗读(播放)过程中的点击统计 ********************************/
    /**
     * FT01046-下个文章按钮
     */
    String FT01046 = "FT01046";
    /**
     * FT01045太空魔办历法统计点击
     */
    String FT01045 = "FT01045";
    /**
     * FT01043-统计头像点击
     */
    String FT01043 = "FT01043";

    /**
     * FT01042-播放页按钮点击
     */
    String FT01042 = "FT01042";

    /**
     * FT01041-播放页按钮点击
     */
    String FT01041 = "FT01041";

    /**
     * FT01040-播放页按钮点击
     */
    String FT01040 = "FT01040";

    /******************************* 性能测试-连通性 ********************************/
    /**
     * FT31001 ---- Ping各大运营商
     */
    String FT31001 = "FT31001";

    /**
     * FT01034, FT30000 and FT30003 are undocumented and share the 性能测试-连通性 banner with the Ping
     * code FT31001, although their prefixes differ from it.
     */
    String FT01034 = "FT01034";

    String FT30000 = "FT30000";

    /**
     * FT30001, FT30002 and FT30004 are declared much later with ad-related descriptions, so the
     * FT300xx codes are split between this group and that one.
     */
    String FT30003 = "FT30003";

    /******************************* 设置-打开webView ********************************/
    String FT01032 = "FT01032";

    /******************************* 主页朗读(播放)过程中的点击统计 ********************************/
    String FT01009 = "FT01009";

    /**
     * FT01008 sits under the second 主页朗读(播放)过程中的点击统计 banner; the same heading also appears
     * earlier, above FT01046 to FT01040.
     */
    String FT01008 = "FT01008";

    /**
     * FT01007_ListenBook
     */
    String FT01007 = "FT01007";

    /**
     * FT01006-主页
     */
    String FT01006 = "FT01006";

    /**
     * FT01004-后台播放
     */
    String FT01004 = "FT01004";

    /**
     * FT01003-列表播放
     */
    String FT01003 = "FT01003";

    /**
     * 列表播放、列表单个条目静音
     */
    String FT01028 = "FT01028";

    /**
     * FT01026-邮件朗读
     */
    String FT01026 = "FT01026";

    /**
     * FT01027-邮件朗读结果点击动作
     */
    String FT01027 = "FT01027";

    /**
     * FT01023-右随心点击统计
     */
    String FT01023 = "FT01023";

    /**
     * FT01022-左随心点击统计
     */
    String FT01022 = "FT01022";

    /** 主页朗读(播放)过程中的点击统计 */
    String FT01021 = "FT01021";

    /** 主页朗读(播放)过程中的点击统计 */
    String FT01020 = "FT01020";

    /******************************DripProxy******************************/

    /**
     * 禁用具体某一个事件的相关数据采集
     */
    String FT25001 = "FT25001";

    /**
     * 自定义 tag
     */
    String FT25002 = "FT25002";

    /**
     * 删除自定义 tag
     */
    String FT25003 = "FT25003";

    /**
     * 打开应用次数
     */
    String FT26001 = "FT26001";

    /**
     * 启动时间
     */
    String FT26002 = "FT26002";

    /**
     * 音乐播放次数
     */
    String FT26003 = "FT26003";

    /**
     * 点击分组时间
     */
    String FT26004 = "FT26004";

    /**
     * 退出登录
     */
    String FT26005 = "FT26005";

    /**
     * 点击搜索分类
     */
    String FT26006 = "FT26006";

    /**
     * 搜索分类时间
     */
    String FT26007 = "FT26007";

    /**
     * 搜索分类选择耳机
     */
    String FT26008 = "FT26008";

    /**
     * 选择耳机搜索耳机
     */
    String FT26009 = "FT26009";

    /**
     * 列表耳机选择
     */
    String FT26010 = "FT26010";

    /**
     * 音乐播放区域
     */
    String FT26011 = "FT26011";

    /**
     * 音乐播放详情
     */
    String FT26012 = "FT26012";
    /**
     * 播放模式点击
     */
    String FT26013 = "FT26013";

    /**************************************************/

    /**
     * FT18001-打开升级详情
     */
    String FT18001 = "FT18001";

    /**
     * FT18003-主动更新版本
     */
    String FT18003 = "FT18003";

    /**
     * FT18002-忽略升级详情
     */
    String FT18002 = "FT18002";

    /**
     * FT18004-取消version更新
     */
    String FT18004 = "FT18004";

    /**
     * IF06021-进入人脸登录
     */
    String IF06021 = "IF06021";

    /**
     * IF06022-退出人脸登录
     */
    String IF06022 = "IF06022";

    /**
     * FT19001-播放休息音乐
     */
    String FT19001 = "FT19001";

    /**
     * FT19002-停止休息音乐
     */
    String FT19002 = "FT19002";

    /**
     * FT20008-点击停止朗读
     */
    String FT20008 = "FT20008";

    /**
     * FT20007-点击立即朗读
     */
    String FT20007 = "FT20007";

    /**
     * FT20006-点击取消朗读
     */
    String FT20006 = "FT20006";

    /**
     * FT20005-触发文本朗读
     */
    String FT20005 = "FT20005";

    /**
     * 点击更多金币
     */
    String FT20004 = "FT20004";

    /**
     * 点击每日签到
     */
    String FT20003 = "FT20003";

    /**
     * 进入金币界面
     */
    String FT20002 = "FT20002";

    /**
     * 金币渠道入口点击
     */
    String FT20001 = "FT20001";

    /**
     * FT21001 -> 点击进入悬浮窗
     */
    String FT21001 = "FT21001";

    /**
     * FT21002 -> 点击悬浮窗音乐icon
     */
    String FT21002 = "FT21002";

    /**
     * FT21003 -> 点击悬浮窗打开应用
     */
    String FT21003 = "FT21003";

    /**
     * 保存图片
     */
    String FT22001 = "FT22001";

    /**
     * 保存图片
     */
    String FT21004 = "FT21004";

    /**
     * 朗读文章
     */
    String FT21005 = "FT21005";

    /**
     * 点击查看消息
     */
    String FT21006 = "FT21006";

    /**
     * 点击下划线按钮
     */
    String FT21007 = "FT21007";

    /**
     * 点击问候朗读
     */
    String FT21008 = "FT21008";

    /**
     * 选择问候语
     */
    String FT21009 = "FT21009";

    /**
     * 关联蓝牙按钮点击
     */
    String FT21010 = "FT21010";

    /**
     * 关联报警错频
     */
    String FT21011 = "FT21011";

    /**
     * 关联来电响铃
     */
    String FT21012 = "FT21012";

    /**
     * 关联夜间模式
     */
    String FT21013 = "FT21013";

    /**
     * 关联开关
     */
    String FT21014 = "FT21014";

    /**
     * 关联选择报警错频
     */
    String FT21015 = "FT21015";

    /**
     * 选择应超来电
     */
    String FT21016 = "FT21016";

    /**
     * 选择关联夜间模式
     */
    String FT21017 = "FT21017";

    /**
     * 关联长按进入配置
     */
    String FT21018 = "FT21018";

    /**
     * 关联拨打号码
     */
    String FT21019 = "FT21019";

    /**
     * 关联挂断电话
     */
    String FT21020 = "FT21020";

    /**
     * 关联确认接听
     */
    String FT21021 = "FT21021";

    /**
     * 关联拒绝接听
     */
    String FT21022 = "FT21022";

    /**
     * 编辑模式的编辑按钮
     */
    String FT21023 = "FT21023";

    /**
     * 编辑模式的移动到按钮
     */
    String FT21024 = "FT21024";

    /**
     * 编辑模式的底部删除按钮
     */
    String FT21025 = "FT21025";

    /**
     * 关联添加导航
     */
    String FT21026 = "FT21026";

    /**
     * 关联一键添加蓝牙
     */
    String FT21027 = "FT21027";

    /**
     * 关联一键添加号码
     */
    String FT21028 = "FT21028";

    /**
     * 最近一次奇闻首页刷新到达时刻
     */
    String FT22002 = "FT22002";

    /**
     * 奇闻内容页返回键点击次数
     */
    String FT22003 = "FT22003";

    /**
     * 奇闻内容页从 wap 页返回次数
     */
    String FT22004 = "FT22004";
    /**
     * 奇闻内容页从 wap 页返回点击次数
     */
    String FT22005 = "FT22005";
    /**
     * 奇闻首页返回键点击次数
     */
    String FT22006 = "FT22006";
    /**
     * 奇闻首页图片点击次数
     */
    String FT22007 = "FT22007";
    /**
     * 信息流初始化及首屏加载时间
     */
    String FT22008 = "FT22008";
    /**
     * 信息流内容页调用 wap 页停留时长
     */
    String FT22009 = "FT22009";
    /**
     * 奇闻首页分享点击
     */
    String FT22010 = "FT22010";
    /**
     * 奇闻内容页分享点击
     */
    String FT22011 = "FT22011";
    /**
     * 奇闻分享到微信和朋友圈
     */
    String FT22012 = "FT22012";
    /**
     * 奇闻分享到朋友圈
     */
    String FT22013 = "FT22013";

    /**
     * 故事模式点击周口
     */
    String FT23001 = "FT23001";
    /**
     * 故事模式点击下一篇
     */
    String FT23002 = "FT23002";
    /**
     * 故事模式点击某一篇文章
     */
    String FT23003 = "FT23003";

    /**
     * 故事模式字体大小设置
     */
    String FT23004 = "FT23004";

    /**
     * 故事模式支付页面点击购买
     */
    String FT23005 = "FT23005";

    /**
     * 故事模式支付页面点击确认购买
     */
    String FT23006 = "FT23006";

    /**
     * 故事模式支付页面点击反馈
     */
    String FT23007 = "FT23007";

    /**
     * 故事模式确认支付页面点击购买
     */
    String FT23008 = "FT23008";

    /**
     * 故事模式支付页面过来以后立即朗读
     */
    String FT23009 = "FT23009";

    /**
     * 故事模式刷新首页
     */
    String FT23010 = "FT23010";

    /**
     * FT24001 to FT24015 are a bare ascending run after the 故事模式 FT230xx codes, with no banner and
     * no descriptions.
     */
    String FT24001 = "FT24001";
    String FT24002 = "FT24002";
    String FT24003 = "FT24003";
    String FT24004 = "FT24004";
    String FT24005 = "FT24005";
    String FT24006 = "FT24006";
    String FT24007 = "FT24007";
    String FT24008 = "FT24008";
    String FT24009 = "FT24009";
    String FT24010 = "FT24010";
    String FT24011 = "FT24011";
    String FT24012 = "FT24012";
    String FT24013 = "FT24013";
    String FT24014 = "FT24014";
    String FT24015 = "FT24015";

    /**
     * FT01011-批量操作朗读列表添加到上方按钮的点击
     */
    String FT01011 = "FT01011";

    /**
     * FT29012-游戏中交互型广告点击
     */
    String FT29012 = "FT29012";

    /**
     * FT29013-游戏中交互型广告点击率
     */
    String FT29013 = "FT29013";

    /**
     * FT29014-迷你游戏点击次数
     */
    String FT29014 = "FT29014";

    /**
     * FT29015-分类入口点击次数
     */
    String FT29015 = "FT29015";

    /**
     * FT29016-游戏入口点击次数
     */
    String FT29016 = "FT29016";

    /**
     * FT29017-更多游戏点击次数
     */
    String FT29017 = "FT29017";

    /**
     * FT29018-游戏 activity 使用次数
     */
    String FT29018 = "FT29018";

    /**
     * FT29019-游戏朗读点击次数
     */
    String FT29019 = "FT29019";

    /**
     * FT29021-游戏名称
     */
    String FT29021 = "FT29021";

    /**
     * FT29022-游戏加载错误率
     */
    String FT29022 = "FT29022";

    /**
     * FT29023-游戏加载成功率
     */
    String FT29023 = "FT29023";

    /**
     * FT29024-游戏换肤点击次数
     */
    String FT29024 = "FT29024";

    /**
     * FT29025-游戏换肤换肤次数
     */
    String FT29025 = "FT29025";

    /**
     * FT29026-游戏兑换次数
     */
    String FT29026 = "FT29026";

    /**
     * FT29027-游戏语音朗读次数
     */
    String FT29027 = "FT29027";

    /**
     * FT29028-游戏搜索次数
     */
    String FT29028 = "FT29028";

    /**
     * FT29029-游戏回调次数
     */
    String FT29029 = "FT29029";

    /**
     * FT29030-游戏回调结果
     */
    String FT29030 = "FT29030";

    /**
     * FT00000 stands alone, without a description, between the game codes ending at FT29030 and
     * the interest-selection codes FT28005 and FT28006.
     */
    String FT00000 = "FT00000";
    /**
     * FT28005-兴趣选择页面完成选择
     */
    String FT28005 = "FT28005";

    /**
     * FT28006-兴趣选择页面广告和推送
     */
    String FT28006 = "FT28006";

    /**
     * FT30001-广告点击动作
     */
    String FT30001 = "FT30001";

    /**
     * FT30002-插屏广告关闭点击
     */
    String FT30002 = "FT30002";

    /**
     * FT30004-插屏点击次数
     */
    String FT30004 = "FT30004";

    /**
     * FT27001-版本1（信息流 tab）
     */
    String FT27001 = "FT27001";
    /**
     * FT27002-版本2 (悬浮窗 控制台)
     */
    String FT27002 = "FT27002";
    /**
     * FT27003-版本3 (图片代外链入口)
     */
    String FT27003 = "FT27003";
    /**
     * FT27004-版本4 (扫一扫图片内容朗读)
     */
    String FT27004 = "FT27004";
    /**
     * FT27005-版本5 (批量操作朗读列表添加到上方按钮)
     */
    String FT27005 = "FT27005";

    /**
     * FT28007 广告
     */
    String FT28007 = "FT28007";

    /**
     * FT28008 定向广告
     */
    String FT28008 = "FT28008";

    /**
     * FT28009 定向广告
     */
    String FT28009 = "FT28009";

    /**
     * FT28010 定向广告
     */
    String FT28010 = "FT28010";

    /**
     * FT28011 定向广告
     */
    String FT28011 = "FT28011";

    /**
     * FT28012 定向广告
     */
    String FT28012 = "FT28012";

    /**
     * FT28013 定向广告
     */
    String FT28013 = "FT28013";

    /**
     * FT28014 定向广告
     */
    String FT28014 = "FT28014";

    /**
     * FT28015 定向广告
     */
    String FT28015 = "FT28015";

    /**
     * FT29001 云酷
     */
    String FT29001 = "FT29001";
    /**
     * FT29002 云酷
     */
    String FT29002 = "FT29002";
    /**
     * FT29003 云酷
     */
    String FT29003 = "FT29003";
    /**
     * FT29004 云酷
     */
    String FT29004 = "FT29004";
    /**
     * FT29005 云酷
     */
    String FT29005 = "FT29005";
    /**
     * FT29006 云酷
     */
    String FT29006 = "FT29006";
    /**
     * FT29007 云酷
     */
    String FT29007 = "FT29007";
    /**
     * FT29008 云酷
     */
    String FT29008 = "FT29008";

    /**
     * FT29009 云酷
     */
    String FT29009 = "FT29009";

    /**
     * FT29010 云酷
     */
    String FT29010 = "FT29010";

    /**
     * FT29011 云酷
     */
    String FT29011 = "FT29011";

    /**
     * FT01012 广告
     */
    String FT01012 = "FT01012";

    /**
     * FT31000 测试信息动作
     */
    String FT31000 = "FT31000";

    /**
     * FT31003 测试1MB网络
     */
    String FT31003 = "FT31003";

    /**
     * FT31004 测试多线程
     */
    String FT31004 = "FT31004";

    /**
     * FT31006 渠道上报
     */
    String FT31006 = "FT31006";

    /**
     * FT31007 离开程序动作点击
     */
    String FT31007 = "FT31007";

    /**
     * FT31008 离开程序 弹出公告id
     */
    String FT31008 = "FT31008";

    /**
     * FT31009 跳转后的网页多版参数
     */
    String FT31009 = "FT31009";

    /**
     * FT31010 充值额度
     */
    String FT31010 = "FT31010";

    /**
     * FT31011 额度公告 弹出 id和action
     */
    String FT31011 = "FT31011";

    /**
     * FT31012 cps图书列表点击 bookId
     */
    String FT31012 = "FT31012";

    /**
     * FT31013 C3列表点击
     */
    String FT31013 = "FT31013";

    /**
     * FT31014 C3列表 位置修改
     */
    String FT31014 = "FT31014";

    /**
     * FT31015 C3列表 删除
     */
    String FT31015 = "FT31015";

    /**
     * FT31016 C3列表 订阅点击
     */
    String FT31016 = "FT31016";

    /**
     * FT31017 C3列表 切换
     */
    String FT31017 = "FT31017";
    /**
     * FT31018 C3列表 播放上传
     */
    String FT31018 = "FT31018";
    /**
     * FT31019 C3 提交订阅
     */
    String FT31019 = "FT31019";
    /**
     * FT31020 C3 提交订阅（订阅详情）
     */
    String FT31020 = "FT31020";

    /**
     * FT01015 and FT01016 close the interface without descriptions, after the C3 list codes
     * FT31013 to FT31020.
     */
    String FT01015 = "FT01015";
    String FT01016 = "FT01016";

    // 错误展示类事件应采用log上报

}
