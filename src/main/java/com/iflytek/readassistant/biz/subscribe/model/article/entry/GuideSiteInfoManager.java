/*
 * Keeps the in-memory list of preset guide sites, backed by a JSON string cached in settings. The
 * first getInstance call builds the singleton, whose constructor loads the cache and falls back to
 * four built-in sites when the cache is missing, unparseable or empty. refreshSiteInfo asks the
 * server for sites when the network is up. A non-empty answer is written to the cache, copied into
 * the list on the background handler thread, and announced with EventGuideSiteInfoChanged on the
 * DOCUMENT event bus. getGuideSiteInfoList hands out the live list, so holders see later
 * refreshes.
 */
package com.iflytek.readassistant.biz.subscribe.model.article.entry;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.entities.GuideSiteInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.ResultListenerAdapter;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取“预设站点”
 *
 */

public class GuideSiteInfoManager {
    private static final String TAG = "GuideSiteInfoManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile GuideSiteInfoManager sInstance;
    /**
     * A copy-on-write list lets callers iterate while the background save clears and refills it;
     * each iteration walks a snapshot.
     */
    List<GuideSiteInfo> mGuideSiteInfoList = new CopyOnWriteArrayList<>();

    /**
     * 获取单例对象
     */
    public static GuideSiteInfoManager getInstance() {
        // The unsynchronized check skips locking once the instance exists. The check inside the
        // lock stops two threads from each creating one.
        if (sInstance == null) {
            synchronized (GuideSiteInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new GuideSiteInfoManager();
                }
            }
        }
        return sInstance;
    }

    private GuideSiteInfoManager() {
        // Loading here means the list is already filled when getInstance first returns.
        loadGuideSiteInfoCache();
    }

    /**
     * 从已有cache中加载信息列表
     */
    private void loadGuideSiteInfoCache() {
        mGuideSiteInfoList.clear();
        // 从缓存获取
        String cacheData = IflySetting.getInstance().getString("com.iflytek.readassistant.KEY_RECOMMEND_SITE_CACHE", null);
        // The default of null means "no cache yet", so that case goes straight to the fallback
        // below.
        if (cacheData != null) {
            try {
                // Any exception from any element lands in the catch. A single bad element
                // therefore discards every cached site, and the defaults are loaded instead.
                JSONArray jsonArray = new JSONArray(cacheData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    GuideSiteInfo guideSiteInfo = new GuideSiteInfo();
                    guideSiteInfo.parseJson(object);
                    mGuideSiteInfoList.add(guideSiteInfo);
                }

            } catch (Exception e) {
                Logging.d(TAG, "loadGuideSiteInfoCache()", e);
                // 解析失败，清空避免数据混乱
                mGuideSiteInfoList.clear();
            }
        }

        // 当cache为空，加载默认的资讯站点
        if (mGuideSiteInfoList.isEmpty()) {
            // Also reached when the cache holds a valid but empty JSON array.
            loadDefaultGuideSiteInfo();
        }
    }

    /**
     * 获取已有引导信息列表
     */
    public List<GuideSiteInfo> getGuideSiteInfoList() {
        return mGuideSiteInfoList;
    }

    /**
     * 加载默认资讯站点列表信息
     */
    public void loadDefaultGuideSiteInfo() {
        GuideSiteInfo guideSiteInfoTencent = new GuideSiteInfo();
        guideSiteInfoTencent.setName("腾讯新闻");
        guideSiteInfoTencent.setImgId(R.drawable.ra_ic_guide_site_tencent);
        guideSiteInfoTencent.setUrl("https://xw.qq.com");

        GuideSiteInfo guideSiteInfoSouGou = new GuideSiteInfo();
        guideSiteInfoSouGou.setName("搜狗微信");
        guideSiteInfoSouGou.setImgId(R.drawable.ra_ic_guide_site_sougou);
        guideSiteInfoSouGou.setUrl("http://weixin.sogou.com");

        GuideSiteInfo guideSiteInfoBiQuGe = new GuideSiteInfo();
        guideSiteInfoBiQuGe.setName("笔趣阁");
        guideSiteInfoBiQuGe.setImgId(R.drawable.ra_ic_guide_site_biquge);
        guideSiteInfoBiQuGe.setUrl("http://www.biquge5200.com/");


        GuideSiteInfo guideSiteInfoZhiHu = new GuideSiteInfo();
        guideSiteInfoZhiHu.setName("知乎");
        guideSiteInfoZhiHu.setImgId(R.drawable.ra_ic_guide_site_zhihu);
        guideSiteInfoZhiHu.setUrl("https://www.zhihu.com");

        mGuideSiteInfoList.add(guideSiteInfoTencent);
        mGuideSiteInfoList.add(guideSiteInfoSouGou);
        mGuideSiteInfoList.add(guideSiteInfoBiQuGe);
        mGuideSiteInfoList.add(guideSiteInfoZhiHu);
    }

    /**
     * 存储引导站点列表
     */
    final void saveGuideSiteInfoList(final List<GuideSiteInfo> guideSiteInfoList) {
        // 转到后台线程做异步保存
        TaskRunner.getBackHandler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    //拿到资讯类的站点信息列表
                    for (GuideSiteInfo guideSiteInfo : guideSiteInfoList) {
                        jsonArray.put(guideSiteInfo.toJsonObject());
                    }
                    // 更新存储中的缓存
                    IflySetting.getInstance().setSetting(
                            "com.iflytek.readassistant.KEY_RECOMMEND_SITE_CACHE",
                            jsonArray.toString());

                    // 更新内存中的列表
                    mGuideSiteInfoList.clear();
                    mGuideSiteInfoList.addAll(guideSiteInfoList);

                    // 发送更新事件
                    EventBusManager.getEventBus(EventModuleType.DOCUMENT).post(
                            new EventGuideSiteInfoChanged());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新推荐站点信息
     */
    public void refreshSiteInfo() {
        // 无网络，直接返回
        if (!IflyEnviroment.isNetworkAvailable()) {
            // Without a network the list and cache stay as they are, and no callback runs.
            return;
        }

        // The result arrives on the main thread, and saveGuideSiteInfoList moves the write back to
        // the background handler.
        new GetGuideSiteInfoRequestHelper().sendRequest(new ResultListenerAdapter<List<GuideSiteInfo>>() {

            @Override
            public void onResult(List<GuideSiteInfo> guideSiteInfoList, long requestId) {
                Logging.d(TAG, "onResult() | guideSiteInfoList = "+guideSiteInfoList);
                // A null or empty result keeps the current list and cache. This covers responses
                // where the parser returned null.
                if (ArrayUtils.isEmpty(guideSiteInfoList)) {
                    return;
                }
                saveGuideSiteInfoList(guideSiteInfoList);
            }

            @Override
            public void onError(String errorId, String description, long requestId) {
                // Errors are only logged, so the previously loaded or cached sites remain in use.
                Logging.d(TAG, "onError()");
            }
        });
    }

    /**
     * 预设资讯站点信息更新事件
     */
    public static class EventGuideSiteInfoChanged extends EventBase {
        /**
         * Carries no data. Listeners read the updated sites through getGuideSiteInfoList.
         */
        public EventGuideSiteInfoChanged() {
            super(null, null);
        }
    }
}
