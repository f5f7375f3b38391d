/*
 * Loads a fixed web page through ClientUrlResolver once, on the first run only, two seconds after
 * being called. loadUCResourceAtFirstTime posts a delayed task on the UI handler. That task reads
 * a persisted boolean flag that defaults to true, calls loadUCResource when the flag is set, and
 * then stores false so later calls skip the load. loadUCResource hands the resolver a Script
 * holding the URL and a log-only code snippet, and destroys the resolver once resolution finishes.
 */
package com.iflytek.readassistant.biz.contentgenerate.utils;

import com.iflytek.readassistant.biz.contentgenerate.model.ClientResolveInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.ClientUrlResolver;
import com.iflytek.readassistant.biz.contentgenerate.model.Script;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;

public class UCResourceCacheUtils {
    private static final String TAG = "UCResourceCacheUtils";

    private static final String NEED_LOAD_UC_RESOURCE = "need_load_uc_resource";

    public static void loadUCResourceAtFirstTime(){
        TaskRunner.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean needLoad = IflySetting.getInstance().getBoolean(NEED_LOAD_UC_RESOURCE, true);
                Logging.d(TAG, "loadUCResourceAtFirstTime()| needLoad= "+needLoad);
                if(needLoad){
                    loadUCResource();
                }
                // The flag is cleared whether or not a load ran, so every call after the first
                // delayed run only logs. If the process ends within the 2000 ms delay, the flag
                // stays true and the next call tries again.
                IflySetting.getInstance().setSetting(NEED_LOAD_UC_RESOURCE, false);
            }
        }, 2000);
    }

    static void loadUCResource(){

        Script script = new Script();
        script.setUrl("https://m.uczzd.cn/webview/news?app=haitunvoice-iflow&aid=14626599855655091087&cid=100&zzd_from=haitunvoice-iflow&uc_param_str=dndsfrvesvntnwpfgibicpkt&recoid=8822906399022863189&rd_type=reco&sp_gz=0&activity=1&activity2=1&dn=301801091008272232&uc_iflow_biz=cmt%3A1&imei=bTkwAANG9Lv5gWFD8pAKgQQ543VtiAAFpbyYY9%2B7BtZgZefaQX1XBlYO");
        script.setCode("console.log('load uc url for loading resource')");

        // The resolver is held in a final local so the anonymous listener can reach it and destroy
        // it from inside its own finish callback.
        final ClientUrlResolver resolver = new ClientUrlResolver();
        resolver.resolve(script, new ClientUrlResolver.ResolveListener() {
            @Override
            public void onResolveFinish(ClientResolveInfo clientResolveInfo) {
                resolver.destroy();
            }
        });
    }
}
