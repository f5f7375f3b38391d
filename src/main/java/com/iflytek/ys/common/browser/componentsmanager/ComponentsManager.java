/*
 * Dispatches string commands from a WebViewEx host to Components instances and returns each result
 * as a JSON-like string. Each exec call looks up the component by service name. On a miss it loads
 * the class of that name by reflection, calls init with the stored Context and WebViewEx, and
 * caches it. It then forwards the action and its arguments. Components can also be registered
 * directly under any name. onDestroy fans out to every cached component.
 */
package com.iflytek.ys.common.browser.componentsmanager;

import android.content.Context;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentsManager {
    private static final String TAG = "ComponentsManager";
    /**
     * Keys are the serviceName passed to exec, which for lazily created entries is a fully
     * qualified class name; entries from addComponents may use any name and skip init.
     */
    private ConcurrentHashMap<String, Components> mComponentsMap = new ConcurrentHashMap<String, Components>();
    private Context mContext;
    private WebViewEx mWebViewEx;

    public ComponentsManager(Context context, WebViewEx webViewEx) {
        this.mContext = context;
        this.mWebViewEx = webViewEx;
    }

    public String exec(String serviceName, String action, String args) {
        Logging.i(TAG, "exec begin, serviceName and aciton is " + serviceName + " , " + action + " , args is " + args);

        String result = null;
        Components components = mComponentsMap.get(serviceName);
        if (components == null) {
            try {
                // The class must implement Components, or asSubclass throws, and newInstance needs
                // a public no-argument constructor; initialize=false defers static initialisation
                // until newInstance runs.
                Class<? extends Components> componentsClass = Class.forName(serviceName, false,
                        ComponentsManager.class.getClassLoader()).asSubclass(Components.class);
                components = componentsClass.newInstance();
                components.init(mContext, mWebViewEx);
                mComponentsMap.put(serviceName, components);
            } catch (Exception e) {
                Logging.w(TAG, "exec fail", e);
                // Any failure gives {code:"Error",message:"Error"} and caches nothing, so the next
                // call with the same name tries loading again.
                return new ComponentsResult(Components.ERROR, Components.ERROR).getJSONString();
            }
        }

        ComponentsResult cResult = components.exec(action, args);
        if (cResult != null) {
            result = cResult.getJSONString();
        } else {
            // A component that returns null counts as success and gets a fixed OK reply.
            result = "{ code: 'OK', message: 'OK' }";
        }

        Logging.i(TAG, "exec end, result is " + result);
        return result;
    }

    public void addComponents(String name, Components components) {
        mComponentsMap.put(name, components);
    }

    public void removeComponents(String name){
        mComponentsMap.remove(name);
    }

    public void onDestroy() {
        for (Map.Entry<String, Components> entry : mComponentsMap.entrySet()) {
            entry.getValue().onDestroy();
        }
    }

    public ConcurrentHashMap<String, Components> getComponentsMap() {
        return mComponentsMap;
    }
}
