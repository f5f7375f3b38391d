/*
 * Resolves the business server URL. When SdkLog is disabled it always returns the built-in
 * default. Otherwise it reads a JSON file at the external storage root, takes its business_url
 * field, and keeps a non-empty result in a static field for later calls.
 */
package com.iflytek.readassistant.dependency.base.util;

import android.os.Environment;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;

import org.json.JSONObject;

/**
 * 业务地址配置
 *
 */
public class BusinessUrlConfig {

    private static final String TAG = "CustomConfig";
    private static final String KEY_BUSINESS_URL = "business_url";

    private static final String CONFIG_FILE_PATH = "/" + TAG + ".json";
    /**
     * Holds a usable value only after a successful read; after a failed read it is null or empty,
     * so each later call reads the file again.
     */
    private static String sBusinessUrl;

    public static String getBusinessUrl() {
        if (!SdkLog.isEnabled()) {
            // 在release模式下，不能使用外部path
            SdkLog.debug(TAG, "getBusinessUrl()| release version, use default url");
            return "http://api.service.example/kting";
        }

        // 如果有缓存内容，则直接返回
        if (!StringUtils.isEmpty(sBusinessUrl)) {
            SdkLog.debug(TAG, "getBusinessUrl()| use cache url");
            return sBusinessUrl;
        }

        // check file
        String configFilePath = Environment.getExternalStorageDirectory() + CONFIG_FILE_PATH;
        File configFile = new File(configFilePath);
        if (!configFile.exists()) {
            SdkLog.debug(TAG, "getBusinessUrl()| file not exist, return default");
            return "http://api.service.example/kting";
        }

        // read content
        SdkLog.debug(TAG, "getBusinessUrl()| file exist, read file");
        String content = FileUtils.readFile(configFilePath);

        //如果内容为空
        if (StringUtils.isEmpty(content)) {
            SdkLog.debug(TAG, "getBusinessUrl()| file content empty, return default");
            return "http://api.service.example/kting";
        }

        try {
            JSONObject obj = new JSONObject(content);
            // optString gives an empty string when the key is missing, which drops through to the
            // default below. Malformed JSON is caught and ends at the same default.
            sBusinessUrl = obj.optString(KEY_BUSINESS_URL);
            SdkLog.debug(TAG, "getBusinessUrl()| load url= " + sBusinessUrl);
            if (!StringUtils.isEmpty(sBusinessUrl)) {
                return sBusinessUrl;
            }

        } catch (Exception e) {
            SdkLog.debug(TAG, "getBusinessUrl()| error happened", e);
        }

        SdkLog.debug(TAG, "getBusinessUrl()| read biz url fail, return default");
        return "http://api.service.example/kting";
    }

}
