package com.iflytek.readassistant.dependency.eventbus;

/**
 * EventBus枚举类 
 *
 */
public enum EventBusType {

	/**
	 * Each constant's ordinal picks its own EventBus in EventBusManager. Events posted to one type
	 * reach only the objects registered for that same type.
	 */
	DEFAULT,      		//默认
    EXTERNAL,           //外部唤起
    USER,				//用户相关
    VERSION_UPDATE,		//版本更新
    ADS,				//广告
    PUSH,				//推送
    MONITOR,			//监测
    FEED_BACK,          //反馈问题
    DOCUMENT,           //文档模块
    ARTICLE,            //文章播放
    SETTING,            //设置页面
    SYNTHESIZE,         //聚合页面
    VIP,                //VIP相关
    RECO,               //识屏相关
    READ,               //朗读相关
    PAY,				//支付
    COPY_READ,			//复制朗读
    SCANBOOK,			//扫书
    COUNTDOWN,			//倒计时模块
    SEARCH,				//搜索模块
    DOWNLOAD,			//下载模块
    SUBSCRIBE,			//收听模块
    BROADCAST_BAR,		//电台模块
    COLUMN,				//专栏模块
    SKIN,				//皮肤模块
    NOVEL,              //小说模块
    OFFLINE_RES,        //离线资源
    CHANNEL,            //频道相关
    NEWS,               //新闻相关
    SHARE,              //分享相关
    HISTORY,            //播放历史
    WEATHER,             //天气相关
    FLOAT_BROADCAST_VIEW,
    VOICE_MAKE          //语音合成

}
