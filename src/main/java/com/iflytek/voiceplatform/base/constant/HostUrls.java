/*
 * Base addresses: the open API root, the training and local web pages, and an OSS root.
 */
package com.iflytek.voiceplatform.base.constant;

public class HostUrls {

    /**
     *  openAPI接口主域地址
     */
    public static final String openApiUrl = "https://open.platform.example/api";

    /**
     * The placeholders {0}, {1} and {2} match the appId, platform and callback query names, in
     * that order; localPageUrl uses the same layout.
     */
    public static final String trainPageUrl = "http://www.platform.example/trainh5/#/?appId={0}&platform={1}&callback={2}";

    public static final String localPageUrl = "http://staging.cloud.example/kting/heka/local/#/?appId={0}&platform={1}&callback={2}";

    /**
     *  OSS地址
     */
    public static final String ossBaseUrl = "http://staging.cloud.example/ossph5";
}
