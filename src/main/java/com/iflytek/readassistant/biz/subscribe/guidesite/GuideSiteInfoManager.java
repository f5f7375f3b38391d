/*
 * Lazily created singleton that holds the list of recommended guide sites. On construction it
 * loads the list from the JSON string cached in settings, and falls back to four built-in sites
 * when the cache is absent, unreadable or empty. refresh asks GuideSiteInfoRequestHelper for a new
 * list. A non-empty reply passes through GuideSiteLoadCallback to notifyListChanged, which posts a
 * GuideSiteCacheWriter to the background handler; the writer rewrites the cache, replaces this
 * list and posts the change event. Readers get the live list itself.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取智能推荐站点信息
 */
public class GuideSiteInfoManager {

    private static final String TAG = "GuideSiteInfoManager";

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile GuideSiteInfoManager instance; // 单例对象

    /**
     * The list is copy-on-write, so callers iterating the returned list are not disturbed when the
     * background writer clears and refills it. Between that clear and the addAll, a reader can see
     * the list empty.
     */
    List<GuideSiteInfo> guideSiteInfoList = new CopyOnWriteArrayList<GuideSiteInfo>();

    private GuideSiteInfoManager() {
        loadCache();
    }

    public static GuideSiteInfoManager getInstance() {
        if (null == instance) {
            synchronized (GuideSiteInfoManager.class) {
                if (null == instance) {
                    instance = new GuideSiteInfoManager();
                }
            }
        }
        return instance;
    }

    private void loadCache() {
        guideSiteInfoList.clear();
        String cacheStr = FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_RECOMMEND_SITE_CACHE", null);
        if (cacheStr != null) {
            try {
                JSONArray jarray = new JSONArray(cacheStr);
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    GuideSiteInfo siteInfo = new GuideSiteInfo();
                    siteInfo.fromJsonObject(object);
                    guideSiteInfoList.add(siteInfo);
                }
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "loadGuideSiteInfoCache()", e);
                // A parse error part way through discards any entries already added, so the list
                // falls back to the built-in sites instead of keeping part of the cache.
                guideSiteInfoList.clear();
            }
        }
        if (guideSiteInfoList.isEmpty()) {
            // 如果本地缓存没有数据，先用内置的推荐站点列表数据顶替
            initDefaultSites();
        }
    }

    public List<GuideSiteInfo> getGuideSiteInfoList() {
        return guideSiteInfoList;
    }

    /**
     * Adds to the current list without clearing it; loadCache calls it only after finding the list
     * empty.
     */
    public void initDefaultSites() {
        GuideSiteInfo siteInfo1 = new GuideSiteInfo();
        siteInfo1.setName("腾讯新闻");
        siteInfo1.setImgId(R.drawable.ra_ic_guide_site_tencent);
        siteInfo1.setUrl("https://xw.qq.com");

        GuideSiteInfo siteInfo2 = new GuideSiteInfo();
        siteInfo2.setName("搜狗微信");
        siteInfo2.setImgId(R.drawable.ra_ic_guide_site_sougou);
        siteInfo2.setUrl("http://weixin.sogou.com");

        GuideSiteInfo siteInfo3 = new GuideSiteInfo();
        siteInfo3.setName("笔趣阁");
        siteInfo3.setImgId(R.drawable.ra_ic_guide_site_biquge);
        siteInfo3.setUrl("http://www.biquge5200.com/");

        GuideSiteInfo siteInfo4 = new GuideSiteInfo();
        siteInfo4.setName("知乎");
        siteInfo4.setImgId(R.drawable.ra_ic_guide_site_zhihu);
        siteInfo4.setUrl("https://www.zhihu.com");

        guideSiteInfoList.add(siteInfo1);
        guideSiteInfoList.add(siteInfo2);
        guideSiteInfoList.add(siteInfo3);
        guideSiteInfoList.add(siteInfo4);
    }

    final void notifyListChanged(List<GuideSiteInfo> guideSiteInfoList) {
        TaskRunner.getBackgroundHandler().post(new GuideSiteCacheWriter(
                GuideSiteInfoManager.this, guideSiteInfoList));
    }

    /**
     * 刷新智能推荐站点列表数据
     */
    public void refresh() {
        // Without a network connection, refresh returns at once and no callback runs.
        if(!EnvironmentInfo.isNetworkAvailable()){
            return;
        }
        GuideSiteInfoRequestHelper helper = new GuideSiteInfoRequestHelper();
        helper.requestGuideSites(new GuideSiteLoadCallback(
                GuideSiteInfoManager.this));
    }

    public static class GuideSiteInfoChangedEvent extends EventBaseParam {

        public GuideSiteInfoChangedEvent() {
            super(null, null);
        }
    }
}
