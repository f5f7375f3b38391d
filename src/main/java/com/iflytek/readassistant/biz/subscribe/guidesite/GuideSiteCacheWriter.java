/*
 * Background task that stores a newly fetched guide site list. It writes the list as a JSON array
 * string into settings under the site cache key, replaces the manager's in-memory list with it,
 * and posts a GuideSiteInfoChangedEvent on the document event bus.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class GuideSiteCacheWriter implements Runnable {
    final List siteList;
    final GuideSiteInfoManager manager;

    GuideSiteCacheWriter(GuideSiteInfoManager manager, List siteList) {
        super();
        this.manager = manager;
        this.siteList = siteList;
    }

    @Override
    public void run() {
        // 将列表转为字符串并保存缓存
        try {
            JSONArray jarray = new JSONArray();
            for (GuideSiteInfo guideSiteInfo : (List<GuideSiteInfo>) this.siteList) {
                jarray.put(guideSiteInfo.toJsonObject());
            }
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_RECOMMEND_SITE_CACHE",
                    jarray.toString());
            // Reached only after the cache is written; a JSONException while building the array
            // skips the swap and the event, which leaves the cache and the list unchanged.
            this.manager.guideSiteInfoList.clear();
            this.manager.guideSiteInfoList.addAll(this.siteList);
            EventBusManager.getEventBus(EventBusType.DOCUMENT).post(
                    new GuideSiteInfoManager.GuideSiteInfoChangedEvent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
