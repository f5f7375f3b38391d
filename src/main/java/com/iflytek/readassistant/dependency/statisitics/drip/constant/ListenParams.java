package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 *  
 * 听文章事件的一些参数
 *
 */
public interface ListenParams {
	
	/** 结果来源 */
	String RESULT_FROM = "d_resultfrom";
	/** 列表排列顺序 */
	String LOC = "d_loc";
	/** 朗读文章在其所有文章中的位置 */
	String TEXT_NO = "d_textno";
	/** 阅读文章时长 */
	String READ_DUR = "d_readdur";
	/** 播放时长 */
	String DUR = "d_dur";
	/** 连续听书会话Id */
	String CID = "d_cid";
	/** 用来标志客户端产生的 listenpage 页面，即为该页面事件的父事件id。该参数为父页面 listenpage1 打入子页面 listenpage2 的参数 */
	String LISTEN_ID = "d_listenid";
	/** 目录列表上的文章标题，客户端和服务端可以根据该标题实现定位，完成目录高亮 */
	String TITLE = "d_title";
	/** 朗读内容 */
	String SPEECH_DETAIL = "d_speechdetail";
	/** 
	 * 1：网页拖动下一篇； <br>
	 * 2：网页点击下一篇； <br>
	 * 3：网页上一篇 <br>
	 * 4：网页选择 （目录列表的选择和趣味逗比相关页点击推荐文章进入下一篇朗读）。 <br>
	 * 11: 锁屏页拖动下一篇； <br>
	 * 12：锁屏页点击下一篇； <br>
	 * 13：锁屏页上一篇 <br>
	 * 14：锁屏页选择 （正在听目录列表的选择和趣味逗比相关页点击推荐文章进入下一篇朗读）。 <br>
	 * 21：悬浮窗拖动下一篇； <br>
	 * 22：悬浮窗点击下一篇； <br>
	 * 23：悬浮窗上一篇 <br>
	 * 24：悬浮窗选择 （近期朗读、已读全文和已读取摘要）。 <br> */
	String TYPE = "d_type";
	/** 上一篇Id */
	String PRE_TEXT_NO = "d_pretextno";
	/** 当前播放列表总位数 */
	String TOTAL_NUM = "i_totalnum";
	/** 会话ID--以当前播放的文字戳及用户userID拼接的字串，每个用户的ID保持唯一  */
	String SSID = "i_ssid";
	/** 听文章上一页标题,在播放页点击系统级back键时发送 */
	String LISTEN_ID_2 = "i_listenid";
	/** 从搜索结果、列表选择朗读的文章标题 */
	String TITLE_2 = "i_title";
	/** 从听文章页点击系统级back至搜索结果或列表页 */
	String PRE_TITLE = "i_pretitle";
}
