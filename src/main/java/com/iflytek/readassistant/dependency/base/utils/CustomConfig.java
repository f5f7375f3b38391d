/*
 * Chooses the business service URL. Builds without debug logging always use the built-in default.
 * With debug logging on, the URL is read from a CustomConfig.json file in external storage root
 * and cached in a static field. A missing file, empty content, a JSON error or a missing
 * "business_url" key all fall back to the default.
 */
package com.iflytek.readassistant.dependency.base.utils;

import android.os.Environment;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;

import org.json.JSONObject;

public class CustomConfig {
    private static final String BUSINESS_URL = "business_url";
    private static final String CUSTOM_CONFIG_JSON = "/CustomConfig.json";
    private static final String TAG = "CustomConfig";
    private static String sBusinessUrl;

    public CustomConfig() {
    }

    public static String getBusinessUrl() {
        // Debug logging decides whether the override file is consulted at all.
        if(!Logging.isDebugLogging()) {
            Logging.d("CustomConfig", "getBusinessUrl()| release version, use default url");
            return "http://api.readapp.example/service";
        } else if(!StringUtils.isEmpty(sBusinessUrl)) {
            Logging.d("CustomConfig", "getBusinessUrl()| use cache url");
            return sBusinessUrl;
        } else {
            // The file is looked up directly under the external storage root, as the
            // CUSTOM_CONFIG_JSON constant names it.
            String filePath = Environment.getExternalStorageDirectory() + "/CustomConfig.json";
            File file = new File(filePath);
            if(!file.exists()) {
                Logging.d("CustomConfig", "getBusinessUrl()| file not exist, return default");
                return "http://api.readapp.example/service";
            } else {
                Logging.d("CustomConfig", "getBusinessUrl()| file exist, read file");
                String content = FileUtils.readStringFromFile(filePath);
                if(StringUtils.isEmpty(content)) {
                    Logging.d("CustomConfig", "getBusinessUrl()| file content empty, return default");
                    return "http://api.readapp.example/service";
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // optString yields an empty string when the key is absent. The empty value
                        // is cached, but the emptiness check above makes the next call read the
                        // file again.
                        sBusinessUrl = jsonObject.optString("business_url");
                        Logging.d("CustomConfig", "getBusinessUrl()| load url= " + sBusinessUrl);
                        if(!StringUtils.isEmpty(sBusinessUrl)) {
                            return sBusinessUrl;
                        }
                    } catch (Exception e) {
                        Logging.d("CustomConfig", "getBusinessUrl()| error happened", e);
                    }

                    // Reached both after a parse exception and after a missing or empty key.
                    Logging.d("CustomConfig", "getBusinessUrl()| read biz url fail, return default");
                    return "http://api.readapp.example/service";
                }
            }
        }
    }
}
