/*
 * Resolves a column id into a display title, a description and a type code, using three maps
 * filled once when the class loads. It also tells whether a type code belongs to the types shown
 * by default. Title and description lookups fall back to generic text when the map yields nothing
 * usable. Type lookup returns the raw map value, which is null for an unknown id.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColumnConstant {

    /**
     * 早报栏目id
     */
    public static final String COLUMN_ID_MORNING = "200001";

    /**
     * 睡前听栏目id
     */
    public static final String COLUMN_ID_EVENING = "200002";

    /**
     * 收听榜栏目id
     */
    public static final String COLUMN_ID_RANK = "200003";

    /**
     * 随时听栏目id
     */
    public static final String COLUMN_ID_DAY_LISTEN = "200004";

    /**
     * 微博id
     */
    public static final String COLUMN_ID_WEIBO = "200006";

    /**
     * 类型
     */
    private static final String COLUMN_TYPE_HISTORY = "1";
    /**
     * Type codes are compared as strings: getType returns them and isDefaultType checks them
     * against mTypeList.
     */
    private static final String COLUMN_TYPE_RANK = "2";
    private static final String COLUMN_TYPE_LISTEN_ANYTIME = "3";

    /**
     * 早报栏目标题信息
     */
    private static final String COLUMN_TITLE_MORNING = "早报";

    private static final String COLUMN_DESC_MORNING = "整合热点新闻资讯，一键收听！";

    /**
     * 睡前听栏目标题信息
     */
    private static final String COLUMN_TITLE_EVENING = "睡前听";

    private static final String COLUMN_DESC_EVENING = "温暖漫漫岁月，治愈孤单心灵，守候深夜未眠人";

    /**
     * 收听榜栏目标题信息
     */
    private static final String COLUMN_TITLE_RANK = "收听榜";

    private static final String COLUMN_DESC_RANK = "24小时最新文章收听排行榜。";

    /**
     * 随时听栏目标题信息
     */
    private static final String COLUMN_TITLE_LISTEN_ANYTIME = "随时听";
    private static final String COLUMN_DESC_LISTEN_ANYTIME = "";

    /**
     * 微博
     */
    private static final String COLUMN_TITLE_WEIBO = "听微博";
    private static final String COLUMN_DESC_WEIBO = "以下内容来自微博，更多精彩内容可登录微博app获取";

    /**
     * 栏目信息列表
     */
    private static HashMap<String,String> mTitleMap = new HashMap<>();
    private static HashMap<String,String> mDescMap = new HashMap<>();
    private static HashMap<String,String> mTypeMap = new HashMap<>();

    /**
     * 默认支持展示的栏目类型
     */
    private static List<String> mTypeList = new ArrayList<>();


    static {
        // Each of the five column ids gets an entry in all three maps. An id added to one map but
        // not the others would get a real title but a fallback description or a null type.
        mTitleMap.put(COLUMN_ID_MORNING, COLUMN_TITLE_MORNING);
        mTitleMap.put(COLUMN_ID_EVENING, COLUMN_TITLE_EVENING);
        mTitleMap.put(COLUMN_ID_RANK, COLUMN_TITLE_RANK);
        mTitleMap.put(COLUMN_ID_DAY_LISTEN, COLUMN_TITLE_LISTEN_ANYTIME);
        mTitleMap.put(COLUMN_ID_WEIBO, COLUMN_TITLE_WEIBO);

        mDescMap.put(COLUMN_ID_MORNING, COLUMN_DESC_MORNING);
        mDescMap.put(COLUMN_ID_EVENING, COLUMN_DESC_EVENING);
        mDescMap.put(COLUMN_ID_RANK, COLUMN_DESC_RANK);
        mDescMap.put(COLUMN_ID_DAY_LISTEN, COLUMN_DESC_LISTEN_ANYTIME);
        mDescMap.put(COLUMN_ID_WEIBO, COLUMN_DESC_WEIBO);

        // Types are shared: morning and evening map to "1", rank to "2", and day-listen and Weibo
        // to "3".
        mTypeMap.put(COLUMN_ID_MORNING, COLUMN_TYPE_HISTORY);
        mTypeMap.put(COLUMN_ID_EVENING, COLUMN_TYPE_HISTORY);
        mTypeMap.put(COLUMN_ID_RANK, COLUMN_TYPE_RANK);
        mTypeMap.put(COLUMN_ID_DAY_LISTEN, COLUMN_TYPE_LISTEN_ANYTIME);
        mTypeMap.put(COLUMN_ID_WEIBO, COLUMN_TYPE_LISTEN_ANYTIME);



        // All three type codes are default, so isDefaultType is true for any type that getType
        // returns for a known id.
        mTypeList.add(COLUMN_TYPE_HISTORY);
        mTypeList.add(COLUMN_TYPE_RANK);
        mTypeList.add(COLUMN_TYPE_LISTEN_ANYTIME);

    }



    /**
     * 根据栏目id，获取标题
     */
    public static String getTitle(String columnId){
        String result = mTitleMap.get(columnId);
        // An id absent from the map gives null from get. A result that StringUtils.isEmpty rejects
        // falls back to the generic title.
        if(StringUtils.isEmpty(result)){
            return  "精品栏目";
        }
        return result;
    }

    /**
     * 根据栏目id，获取描述
     */
    public static String getDesc(String columnId){
        String result = mDescMap.get(columnId);
        // Same fallback rule as getTitle, with a generic description.
        if(StringUtils.isEmpty(result)){
            return  "栏目描述。";
        }
        return result;
    }


    /**
     * 根据栏目id获取栏目类型
     */
    public static String getType(String columnId){
        // No fallback here: an unknown id such as "200005" yields null, and isDefaultType(null) is
        // then false whatever StringUtils returns, since the list holds no null.
        return mTypeMap.get(columnId);
    }

    public static boolean isDefaultType(String columnType){
        if(StringUtils.isEmpty(columnType)){
            return false;
        }
        return mTypeList.contains(columnType);
    }




}
