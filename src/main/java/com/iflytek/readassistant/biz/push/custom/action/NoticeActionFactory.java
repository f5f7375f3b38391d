/*
 * Maps a notice_type string to a new action instance on each call. A null or unrecognized type
 * returns null, which the controller treats as a message to ignore.
 */
package com.iflytek.readassistant.biz.push.custom.action;

public class NoticeActionFactory {
	
	public static AbsNoticeAction createAction(String notice_type) {
	
		if("article_detail".equals(notice_type)) {
			return new ArticleDetailAction();
		} else if("column_history".equals(notice_type)) {
			return new ColumnHistoryAction();
		} else if("column_rank".equals(notice_type)) {
			return new ColumnRankAction();
		} else if("open_url".equals(notice_type)) {
			return new OpenUrlAction();
		} else if("hot_express_article".equals(notice_type)) {
			return new FastNewsAction();
		} else {
			return null;
		}
		
	}

}
