/*
 * Keeps a process-wide, lazily created list of per-channel top-article counts. The list is loaded
 * once from the IflySetting key when the singleton is built, and the whole list is written back
 * there as a JSON array after each change. getTopArticleCount returns the first matching channel's
 * count, or 0 when there is no match. setTopArticleCount replaces an existing entry and skips the
 * write when the count is unchanged.
 */
package com.iflytek.readassistant.biz.news.utils;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class TopArticleCountManager {

    public static final String KEY_TOP_ARTICLE_COUNT="com.iflytek.readassistant.KEY_TOP_ARTICLE_COUNT";

    public static final String TAG = "TopArticleCountManager";

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile TopArticleCountManager mInstance;

    private List<TopArticleCountInfo> mTopArticleCountList;

    private TopArticleCountManager() {
        mTopArticleCountList = new ArrayList<TopArticleCountInfo>();
        init();
    }

    public static TopArticleCountManager getInstance(){
        if (mInstance == null) {
            synchronized (TopArticleCountManager.class) {
                if (mInstance == null) {
                    mInstance = new TopArticleCountManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * If nothing parses from the stored string, the list stays empty and every channel reads as 0
     * until a count is set.
     */
    private  void init(){
        String mTopArticleCountStr = IflySetting.getInstance().getString(KEY_TOP_ARTICLE_COUNT);
        mTopArticleCountList.clear();
        List<TopArticleCountInfo> list = JsonUtils.parseArrayOpt(mTopArticleCountStr,TopArticleCountInfo.class);
        if(!ArrayUtils.isEmpty(list)){
            mTopArticleCountList.addAll(list);
        }
        Logging.i(TAG, " init mTopArticleCountList.size() " + mTopArticleCountList.size());
    }

    /**
     * An empty channel id and an unknown channel both give 0, so callers cannot tell "no entry"
     * from a stored count of 0.
     */
    public int getTopArticleCount(String channelId){
        if(StringUtils.isEmpty(channelId)){
          return 0;
        }
        Logging.i(TAG, " getTopArticleCount mTopArticleCountList.toString() " + mTopArticleCountList.toString());
        for(TopArticleCountInfo item:mTopArticleCountList){
            if(channelId.equals(item.getChannelId())){
                return item.getTopCount();
            }
        }
        return 0;
    }

    public void setTopArticleCount(String channelId,int count){
        if(StringUtils.isEmpty(channelId)){
            return;
        }
        TopArticleCountInfo oldInfo = null;
        // Only the first entry with this id is examined. An equal count returns without touching
        // the list or storage.
        for(TopArticleCountInfo item:mTopArticleCountList){
            if(item.getChannelId().equals(channelId)){
                if(count == item.getTopCount()){
                    Logging.i(TAG, " setTopArticleCount but be same with old data");
                    return;
                }
                oldInfo = item;
                break;
            }
        }
        if(oldInfo != null){
            // The old entry is removed and a new one appended, so a changed channel moves to the
            // end: with [a, b], updating a gives [b, a].
            mTopArticleCountList.remove(oldInfo);
        }
        TopArticleCountInfo newInfo = new TopArticleCountInfo(channelId,count);
        mTopArticleCountList.add(newInfo);
        saveToLocal();
    }

    /**
     * The whole list is rewritten on each call. On a JSONException the change exists only in
     * memory, and the stored value keeps its previous contents until a later save succeeds.
     */
    private void saveToLocal(){
        Logging.i(TAG, " saveToLocal mTopArticleCountList.toString() " + mTopArticleCountList.toString());
        try {
            String jsonStr = JsonUtils.toJsonString(mTopArticleCountList);
            IflySetting.getInstance().setSetting(KEY_TOP_ARTICLE_COUNT,jsonStr);
        } catch (JSONException e) {
            Logging.i(TAG, "mTopArticleCountList to jsonstr JSONException=" + e.toString());
            e.printStackTrace();
        }
    }
}
