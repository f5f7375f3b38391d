/*
 * Schedules and runs the first-launch load of an external web page, which exists only so a WebView
 * fetches that page's resources. The resolver's parse result is thrown away.
 */
package com.iflytek.readassistant.biz.contentgenerate.cache;

import android.text.format.DateUtils;

import com.iflytek.readassistant.biz.contentgenerate.model.ClientUrlResolver;
import com.iflytek.readassistant.biz.contentgenerate.model.ScriptInfo;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 首次加载外部网页资源的Util类
 *
 */
public class UcResourceCacheUtils {

    private final static String NEED_LOAD_UC_RESOURCE_KEY = "need_load_uc_resource";
    private static final String TAG = "UCResourceCacheUtils";

    /**
     * Posts LoadUcResourceTask to the main handler with a 2 * 1000 ms delay, so any
     * ClientUrlResolver it creates is built on the main thread.
     */
    public static void scheduleFirstLoad() {
        TaskRunner.getMainHandler().postDelayed(new LoadUcResourceTask(),
                2 * DateUtils.SECOND_IN_MILLIS);
    }

    static void loadUcResource() {
        // 执行外部加载操作，返回的内容没有实际意义,仅用于加载外部资源
        final ScriptInfo scriptInfo = new ScriptInfo();
        scriptInfo.setUrl("https://m.uczzd.cn/webview/news?app=YOUR_APP_ID&aid=14626599855655091087&cid=100&zzd_from=YOUR_APP_ID&uc_param_str=dndsfrvesvntnwpfgibicpkt&recoid=8822906399022863189&rd_type=reco&sp_gz=0&activity=1&activity2=1&dn=YOUR_DEVICE_NO&uc_iflow_biz=cmt%3A1&imei=YOUR_IMEI");
        // The script only writes to the console and never calls the UrlResolveUtils interface, so
        // the page itself reports no parse result.
        scriptInfo.setCode("console.log('load uc url for loading resource')");

        // Each call creates its own resolver and WebView. UcResolveCallback keeps a reference to
        // the resolver so its WebView can be released once a result arrives.
        final ClientUrlResolver clientUrlResolver = new ClientUrlResolver();

        clientUrlResolver.resolve(scriptInfo,
                new UcResolveCallback(clientUrlResolver));
    }
}
