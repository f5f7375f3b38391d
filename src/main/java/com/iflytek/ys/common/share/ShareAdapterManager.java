/*
 * Maps a channel's component key to an adapter class, and builds a new adapter for each share.
 * registerAdapter fills the map, and getAdapter reads it by ShareChannel.getComponentKey(). A
 * channel with no usable registration falls back to a new CommonShareAdapter, so callers get null
 * only when the channel itself is null.
 */
package com.iflytek.ys.common.share;

import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.adapter2.CommonShareAdapter;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

public class ShareAdapterManager {
    private static final String TAG = "ShareAdapterManager";
    
    /**
     * Keyed by component key; registering the same key again replaces the earlier class.
     */
    private HashMap<String, Class<? extends ShareAdapter>> adapterClasses;
    
    public ShareAdapterManager() {
        adapterClasses = new HashMap<String, Class<? extends ShareAdapter>>();
    }
    
    /**
     * 注册分享适配器
     * 
     * @param componentKey
     * @param adapterClass
     */
    public void registerAdapter(String componentKey, Class<? extends ShareAdapter> adapterClass) {
        if (null == adapterClass || null == componentKey) {
            return;
        }
        
        adapterClasses.put(componentKey, adapterClass);
    }
    
    /**
     * 获取渠道对应的适配器
     * 
     * @param shareChannel
     * @return
     */
    public ShareAdapter getAdapter(ShareChannel shareChannel) {
        if (null == shareChannel) {
            return null;
        }
        
        Class<? extends ShareAdapter> cls = adapterClasses.get(shareChannel.getComponentKey());
        if (null == cls) {
            return new CommonShareAdapter();
        }
        try {
            // Needs an accessible no-argument constructor; an abstract class or a throwing
            // constructor lands in the catch and falls back to CommonShareAdapter.
            return cls.newInstance();
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "getAdapter()", e);
            }
        
            return new CommonShareAdapter();
        }
    }
}
