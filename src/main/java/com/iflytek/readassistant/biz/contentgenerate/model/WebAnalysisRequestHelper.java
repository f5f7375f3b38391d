/*
 * Turns a URL, or text that contains one, into a WebAnalysisInfo. startAnalysis checks the input
 * and the network, then sendRequest runs a uid check through UidCallback before sendRealRequest
 * sends protobuf command 4002. ServerResponseCallback branches on the response type: "0" means the
 * server sent a finished article, and "1" means the server sent a script that ClientUrlResolver
 * runs on the device. Every other outcome, a failed request, a bad response or a failed script all
 * go to handleLocalResolve, which uses ContentResolver2. Results and errors reach the listener
 * through notifyResult and notifyError. currentUrl and listener are shared fields, and a later
 * call overwrites both.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.spider.ContentResolver2;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.UrlResolveResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

import org.json.JSONObject;

/**
 * 网页的简单解析
 */
class WebAnalysisRequestHelper {

    /** 服务端解析的标志 */
    private static final String RESOLVE_BY_SERVER = "0";
    /** 客户端解析的标志 */
    private static final String RESOLVE_BY_CLIENT = "1";
    /** 日志开头 */
    private static final String TAG = "WebAnalysisRequestHelper";

    /** 请求失败时转为本地解析 */
    private class LocalFallbackCallback implements ResultCallback<WebAnalysisInfo> {

        /**
         * Fallback for a failed server request: onError switches to local resolve. Result and
         * cancel are ignored because parseResult reports results to the listener itself.
         */
        private String url;

        /**
         * Captures the original input, so a failed request falls back to local resolving of the
         * same text.
         */
        LocalFallbackCallback(String url) {
            this.url = url;
        }

        @Override
        public void onResult(WebAnalysisInfo data, long requestId) {
        }

        @Override
        public void onCancel(long progress) {
        }

        @Override
        public void onError(String error, String desc, long requestId) {
            // Reached when the server request itself fails.
            handleLocalResolve(url);
        }
    }

    /** 服务端响应的解析类 */
    class ServerResponseCallback extends PbResultHandler<UrlResolveResponseProto.UrlResolveResponse, WebAnalysisInfo> {

        /**
         * The request callback goes to PbResultHandler; the parsed value is not used, because
         * parseResult reports through notifyResult and notifyError.
         */
        public ServerResponseCallback(ResultCallback<WebAnalysisInfo> requestCallback) {
            super(requestCallback);
        }

        @Override
        protected WebAnalysisInfo parseResult(UrlResolveResponseProto.UrlResolveResponse response) {
            // A missing response or a missing base header cannot be judged, so the page is
            // resolved locally instead.
            if(response == null || response.base == null){
                SdkLog.debug(TAG, "onResponse() error illegal and  start local  resolve ");
                handleLocalResolve(currentUrl);
                return null;
            }
            String errorCode = response.base.retCode;
            // Any retCode other than "000000" counts as a server failure and falls back to local
            // resolving.
            if(!"000000".equals(errorCode)){
                SdkLog.debug(TAG, "onResponse() but error code is not success and  start local  resolve errorCode:" + errorCode);
                handleLocalResolve(currentUrl);
                return null;
            }

            String resolveType = response.type;

            // The result shell is filled with the type, currentUrl and guide sites before
            // branching; the client branch reuses the same object inside its resolve callback.
            WebAnalysisInfo requestResult = new WebAnalysisInfo();
            requestResult.setType(resolveType);
            requestResult.setUrl(currentUrl);
            requestResult.setGuideSiteInfoList(ProtoEntityParser.parseGuideSiteInfoList(response.guideSites));

            // 服务端解析
            if (RESOLVE_BY_SERVER.equals(resolveType)) {
                SdkLog.debug(TAG, "onResponse() resolve by server");
                ArticleInfo articleInfo = ProtoEntityParseUtils.parseArticleInfo(response.article);

                // A missing article falls back to local resolving, but an article that is present
                // with empty title and content is reported as an error instead.
                if (articleInfo != null) {
                    // 提取标题
                    String title = articleInfo.getTitle();
                    String content = articleInfo.getContent();

                    // 没有内容
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                        SdkLog.debug(TAG, "parseAnalysisInfo title and content is empty");
                        notifyError(currentUrl, "800002");
                        return null;
                    }
                    // At least one of title and content is non-empty at this point, so each can be
                    // filled from the other. For example, title "" with content "Some text" gets a
                    // title extracted from the content, and title "News" with content "" uses
                    // "News" as its content.
                    if (TextUtils.isEmpty(title)) {
                        // 标题为空，从正文中提取标题
                        SdkLog.debug(TAG, "onResponse() title is empty, extract title from content");
                        title = IflyHelper.extractTitle(content);
                    }

                    if (TextUtils.isEmpty(content)) {
                        // 正文为空，使用标题作为正文
                        SdkLog.debug(TAG, "onResponse() content is empty, use title as content");
                        content = title;

                    }
                    articleInfo.setTitle(title);
                    articleInfo.setContent(content);
                    requestResult.setArticleInfo(articleInfo);
                    notifyResult(currentUrl,requestResult);

                } else {
                    // 如果网页解析错误，使用本地解析
                    SdkLog.debug(TAG, "onResponse() article info is empty  and start local  resolve");
                    handleLocalResolve(currentUrl);
                }
            } else if (RESOLVE_BY_CLIENT.equals(resolveType)) {
                SdkLog.debug(TAG, "onResponse() resolve by client");
                //客户端解析
                final ScriptInfo bean = ScriptInfo.fromDto(response.script);

                if(bean != null){
                    if(TextUtils.isEmpty(bean.getCode())){
                        SdkLog.debug(TAG, "parseAnalysisInfo() script code is empty and start local  resolve");
                        handleLocalResolve(currentUrl);
                        return null;
                    }else if(TextUtils.isEmpty(bean.getUrl())){
                        SdkLog.debug(TAG, "parseAnalysisInfo() script url is empty and start local  resolve");
                        handleLocalResolve(currentUrl);
                        return null;
                    }
                }else {
                    SdkLog.debug(TAG, "onResponse() script is empty and start local resolve");
                    handleLocalResolve(currentUrl);
                    return null;
                }

                requestResult.setScript(bean);

                // 使用脚本在客户端解析
                SdkLog.debug(TAG, "onResponse() client resolving...");
                // Holds the start time; the callback subtracts it from the finish time. For
                // example, a start at 1000 ms and a finish at 1350 ms gives 350 ms, which is
                // logged and uploaded.
                final long resolveDuration = System.currentTimeMillis();
                final ClientUrlResolver resolver = new ClientUrlResolver();
                resolver.resolve(bean,
                        new ClientUrlResolver.ResolveCallback() {
                            @Override
                            public void onResolved(final ClientResolveInfo resolveInfo) {
                                // The resolver is released as soon as it reports, before the
                                // result is handled.
                                resolver.release();
                                long resolveDurationResult = System.currentTimeMillis() - resolveDuration;
                                SdkLog.debug(TAG, "onResolveFinish() time usage = "
                                        + resolveDurationResult
                                        + ", resolveInfo = "
                                        + resolveInfo);

                                // 根据解析状态处理
                                switch (resolveInfo.getStatus()) {
                                    case ClientResolveInfo.STATUS_SUCCESS:
                                        // The script URL is used as both the content URL and the
                                        // source URL, and the subscription name is wrapped in a
                                        // new SubscribeInfo.
                                        ArticleInfo articleInfo = new ArticleInfo();
                                        articleInfo.setContentUrl(bean.getUrl());
                                        articleInfo.setSourceUrl(bean.getUrl());
                                        articleInfo.setTitle(resolveInfo.getTitle());
                                        articleInfo.setContent(resolveInfo.getContent());
                                        SubscribeInfo subscribeInfo = new SubscribeInfo();
                                        subscribeInfo.setName(resolveInfo.getSubName());
                                        articleInfo.setSubscribeInfo(subscribeInfo);
                                        //客户端解析的不需要取服务端二次正文
                                        articleInfo.setHasServerContent(false);
                                        requestResult.setArticleInfo(articleInfo);
                                        notifyResult(currentUrl,requestResult);

                                        //上传脚本解析结果
                                        String result = resolveInfo.getOriginalParam();
                                        try {
                                            JSONObject object = new JSONObject(result);
                                            object.put("content", "");
                                            result = object.toString();
                                        } catch (Exception e) {
                                            SdkLog.debug(TAG, "run()", e);
                                        }
                                        UrlResolveResultUploadRequestHelper uploadHelper = new UrlResolveResultUploadRequestHelper();
                                        // The upload runs after the listener has already been told
                                        // the result, so an upload problem does not affect what
                                        // the caller gets.
                                        uploadHelper.uploadResult(bean.getUrl(),
                                                resolveInfo.getStatus(),
                                                bean.getScriptId(), resolveDurationResult, result, null);
                                        break;
                                    // A script that failed to load and a script that failed to
                                    // parse are handled the same way, by falling back to local
                                    // resolving.
                                    case ClientResolveInfo.STATUS_LOAD_ERROR:
                                        SdkLog.debug(TAG, "onResponse() script  resolve load error and start local  resolve");
                                        handleLocalResolve(currentUrl);
                                        break;
                                    case ClientResolveInfo.STATUS_FAIL:
                                        SdkLog.debug(TAG, "onResponse() script  resolve fail and start local  resolve");
                                        handleLocalResolve(currentUrl);
                                        break;
                                }
                            }
                        });
            }else {
                // A type that is neither "0" nor "1" falls back to local resolving.
                SdkLog.debug(TAG, "onResponse() type is beyond   and start local resolve");
                handleLocalResolve(currentUrl);
            }
            // Always returns null, because each branch above has already reported through the
            // listener or started local resolving.
            return null;
        }

    }

    /** 存储当前被处理的url */
    String currentUrl;
    /**
     * Replaced on every startAnalysis call, so each report goes to the most recent caller.
     */
    private AnalysisListener listener;
    
    interface AnalysisListener {
        void onResult(String url,WebAnalysisInfo result);
        void onError(String url,String error);
    }

    /**
     * 启动网页解析
     */
    public void startAnalysis(String url,AnalysisListener listener) {
        SdkLog.debug(TAG, "startWebAnalysis");
        this.listener = listener;
        
        if (TextUtils.isEmpty(url)) {
            SdkLog.debug(TAG, "getWebAnalysis URL is empty");
            notifyError(url, "100001");
            return;
        }

        // 网络不通，使用本地解析
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.info(TAG, "getWebAnalysis network not available and handleLocalResolve");
            handleLocalResolve(url);
            return;
        }
        sendRequest(url, new LocalFallbackCallback(url));
    }

    /**
     * 网页解析请求
     * 
     * @param url 需要解析的URL
     * @param requestCallback 需要回调的请求,用于控制返回结果
     */
    public void sendRequest(final String url,
                                         final ResultCallback<WebAnalysisInfo> requestCallback) {
        
        SdkLog.debug(TAG, "sendRequest()");
        currentUrl = url;
        // The server request is sent only after the uid check succeeds, through
        // UidCallback.onSuccess; if the check fails, UidCallback resolves the page locally.
        JudgeRequiredParamsHelper.judgeUid(new UidCallback(this, url, requestCallback) );
    }
    
    /**
     * Returns the id that RequestBuilder.execute gives back. The ServerResponseCallback attached
     * here wraps the caller's callback, so parsing and the fallback both run through it.
     */
    final long sendRealRequest(String url,ResultCallback<WebAnalysisInfo> callback){
        SdkLog.debug(TAG, "sendRealRequest()");
        
        currentUrl = url;
        PbRequestFactory factory = new PbRequestFactory();
        ContentProtos.Request request = new ContentProtos.Request();
        request.url = url;
        request.type = "1";
        // 请求服务器解析
        return RequestBuilder
                .newProtoRequest(UrlResolveResponseProto.UrlResolveResponse.class, factory)
                .withCommand("4002")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                // 解析内容
                .withResultHandler(new ServerResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                // 执行请求
                .execute();
    }

    /**
     * Resolves the page on the device and reports the result under the URL it actually used. When
     * the input does not match the URL pattern, UrlExtractor pulls a URL out of the text first.
     * The elapsed time is measured from the start of this call.
     */
    final void handleLocalResolve(final String url){
        SdkLog.error(TAG, "handleLocalResolve" + " url=" + url);

        final long startTime = System.currentTimeMillis();
        final String newUrl;
        // 不是url时先从文本中提取url
        if (!StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?", url)) {
            newUrl = UrlExtractor.extractUrl(url);
            SdkLog.debug(TAG, "handleLocalResolve is not url to extract ");
        }else {
            newUrl = url;
        }
        SdkLog.debug(TAG, "handleLocalResolve || url=" + newUrl);

        ContentResolver2.resolveAsync(newUrl,
                new ContentResolver2.ResolveCallback() {

                    @Override
                    public void onResolved(ArticleInfo info) {

                        long useTime = System.currentTimeMillis() - startTime;

                        if (info != null) {
                            SdkLog.debug(TAG, "local resolve response articleInfo="
                                    + info.toString());
                            WebAnalysisInfo analysisInfo = new WebAnalysisInfo();
                            // The info keeps the raw input as its URL, while the listener is
                            // notified under the extracted newUrl.
                            analysisInfo.setUrl(url);
                            analysisInfo.setArticleInfo(info);
                            notifyResult(newUrl,analysisInfo);

                            // Only the title is uploaded from a local success; the script id is 0
                            // because no script was used.
                            JSONObject json = new JSONObject();

                            try {
                                json.put("title", info.getTitle());
                            } catch (Exception e) {
                                SdkLog.debug(TAG, "handleLocalResolve() || run()", e);
                            }
                            new UrlResolveResultUploadRequestHelper().uploadResult(newUrl,
                                    ClientResolveInfo.STATUS_SUCCESS, 0L, useTime,
                                    json.toString(), null);
                        } else {
                            // An empty local result is final: an error is reported and a failure
                            // is uploaded with an empty payload, with no further fallback.
                            SdkLog.debug(TAG, "local resolve no data");
                            notifyError(newUrl, "800002");
                            new UrlResolveResultUploadRequestHelper().uploadResult(newUrl,
                                    ClientResolveInfo.STATUS_FAIL, 0L, useTime, "", null);
                        }
                    }
                });
    }

    /**
     * With no listener registered, both notify methods drop the report without doing anything.
     */
    private void notifyResult(String url,WebAnalysisInfo result){
        if(listener != null){
            listener.onResult(url, result);
        }
    }
    
    private void notifyError(String url,String error){
        if(listener != null){
            listener.onError(url, error);
        }
    }
}
