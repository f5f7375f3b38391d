/*
 * Static lookup tables for the known column ids, filled once in the static block. Each id maps to
 * a display name, a description and a group code, and the getters read these maps, with fixed
 * fallbacks for the name and the description. ColumnHistoryActivity uses them to fill in a
 * column's missing title and description.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColumnConfig {

	private static final String EARLY_REPORT_NAME = "早报";
	private static final String BEDTIME_NAME = "睡前听";
	private static final String RANKING_NAME = "收听榜";
	private static final String ANYTIME_NAME = "随时听";
	private static final String WEIBO_NAME = "听微博";
	private static final String EARLY_REPORT_DESC = "整合热点新闻资讯，一键收听！";
	private static final String BEDTIME_DESC = "温暖漫漫岁月，治愈孤单心灵，守候深夜未睡人";
	private static final String RANKING_DESC = "24小时最新文章收听排行榜。";
	private static final String EMPTY_DESC = "";
	private static final String WEIBO_DESC = "以下内容来自微博，更多精彩内容可登录微博app获取";
	
	public static final String EARLY_REPORT_ID = "200001";
	public static final String BEDTIME_ID = "200002";
	public static final String RANKING_ID = "200003";
	public static final String ANYTIME_ID = "200004";
	public static final String WEIBO_ID = "200006";
	
	private static final String GROUP_1 = "1";//早报和睡前听
	private static final String GROUP_2 = "2";//收听榜
	private static final String GROUP_3 = "3";//随时听及微博
	
	private static HashMap<String, String> names = new HashMap<String, String>();
	private static HashMap<String, String> descriptions = new HashMap<String, String>(); 
	private static HashMap<String, String> groups = new HashMap<String, String>();
	/**
	 * Holds the three group codes rather than column ids, and isValidType checks against these.
	 */
	private static List<String> validTypes = new ArrayList<String>();
	static{
		names.put(EARLY_REPORT_ID, EARLY_REPORT_NAME);
		names.put(BEDTIME_ID, BEDTIME_NAME);
		names.put(RANKING_ID, RANKING_NAME);
		names.put(ANYTIME_ID, ANYTIME_NAME);
		names.put(WEIBO_ID, WEIBO_NAME);
		descriptions.put(EARLY_REPORT_ID, EARLY_REPORT_DESC);
		descriptions.put(BEDTIME_ID, BEDTIME_DESC);
		descriptions.put(RANKING_ID, RANKING_DESC);
		descriptions.put(ANYTIME_ID, EMPTY_DESC);
		descriptions.put(WEIBO_ID, WEIBO_DESC);
		groups.put(EARLY_REPORT_ID, GROUP_1);
		groups.put(BEDTIME_ID, GROUP_1);
		groups.put(RANKING_ID, GROUP_2);
		groups.put(ANYTIME_ID, GROUP_3);
		groups.put(WEIBO_ID, GROUP_3);
		validTypes.add(GROUP_1);
		validTypes.add(GROUP_2);
		validTypes.add(GROUP_3);
	}
	
	public static String getTypeName(String type){
		String name = names.get(type);
		// An empty lookup result is replaced by the fixed generic column name, so callers get
		// display text instead of an empty title.
		return StringUtils2.isEmpty(name) ? "精品栏目" : name;
	}
	
	public static String getTypeDescription(String type){
		String desc = descriptions.get(type);
		// Same fallback rule as getTypeName, using a fixed generic description.
		return StringUtils2.isEmpty(desc) ? "栏目描述。" : desc;
	}
	
	public static String getTypeGroup(String type){
		// There is no fallback here: an id missing from the table returns null.
		return groups.get(type);
	}
	
	public static boolean isValidType(String type){
		if(StringUtils2.isEmpty(type)){
			return false;
		}
		// Compares against group codes, so "2" is valid while a column id such as "200003" is not.
		return validTypes.contains(type);
	}
	
}
