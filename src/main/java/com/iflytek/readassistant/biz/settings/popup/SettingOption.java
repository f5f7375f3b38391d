package com.iflytek.readassistant.biz.settings.popup;

public enum SettingOption {
	NIGHT_MODE_SET,		//夜间模式设置
	FONT_SIZE_SET,		//正文字号设置
	MANAGE_ARTICLE,		//批量管理文章
	READ_HISTORY , 	//查看播放历史
	SORT_DATE,			//按日期排序
	SORT_SIZE,			//按大小排序
	SORT_TYPE,			//按类型排序
	SORT_NAME;			//按名称排序
}
