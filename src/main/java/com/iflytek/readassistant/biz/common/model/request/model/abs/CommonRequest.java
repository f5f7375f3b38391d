/*
 * Base for one-shot HTTP requests that report back through an IRequestListener. startRequest
 * builds a fresh HttpSimpleRequest and registers this object as its listener. It then asks the
 * subclass for the body (preHandle) and the URL (preHandleUrl), sends a GET or POST, and returns
 * the request id. The HTTP layer later calls onError or onResult, and onResult passes the raw
 * bytes through postHandle before handing the value to the listener. Only the latest request is
 * held, so the listener must be set before startRequest if setup failures are to be reported.
 */
package com.iflytek.readassistant.biz.common.model.request.model.abs;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.http.factory.HttpRequestFactory;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 通用请求model
 * @param <Param> 请求参数
 * @param <Result> 请求结果
 */
public abstract class CommonRequest<Param, Result> implements OnHttpRequestListener {
    /** 请求编码 */
    protected static final String REQUEST_CHARSET = "utf-8";

    /** 错误请求id */
    private static final long ERROR_REQUEST_ID = -1;

    /**
     * Taken from the application in the constructor, so it is available to every subclass before
     * any request is made.
     */
    protected final Context mContext;

    /**
     * Replaced on each startRequest call, so cancel() reaches only the most recent request.
     */
    private HttpSimpleRequest mRequest;

    /**
     * May be null; every callback path checks it first, and outcomes are then silently dropped.
     */
    private IRequestListener<Result> mListener;

    protected CommonRequest() {
        mContext = ReadAssistantApp.getAppContext();
    }

    /**
     * 在子类中返回TAG
     */
    protected abstract String getTag();

    /**
     * 设置请求回调
     * @param listener
     */
    public void setRequestListener(IRequestListener<Result> listener) {
        mListener = listener;
    }

    /**
     * 开始请求
     */
    protected long startRequest(int networkType, String url, Param param) {
        return startRequest(networkType, url, param, false);
    }

    /**
     * 开始请求
     */
    protected long startRequest(int networkType, String url, Param param,
                                boolean isGetMethod) {
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "url = '" + url + "' custom param = " + param);
        }
        // Created before preHandle so that subclasses receive the very instance that will be sent;
        // the listener is registered before get or post is issued.
        mRequest = HttpRequestFactory.newSimpleRequestInstance(networkType, null);
        mRequest.setOnHttpRequestListener(this);
        try {
            byte[] reqData = preHandle(param, mRequest);
            String finalUrl = preHandleUrl(url, mRequest);
            if (Logging.isDebugLogging()) {
                Logging.d(getTag(), "final url = " + finalUrl);
            }
            // The body is sent only on POST, but preHandle still runs for GET, so its exceptions
            // still abort the request.
            if (isGetMethod) {
                mRequest.get(finalUrl);
            } else {
                mRequest.post(finalUrl, reqData);
            }
            return mRequest.getId();
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(getTag(), "", e);
            }
            if (mListener != null) {
                mListener.onError("801701");
            }
            return ERROR_REQUEST_ID;
        }
    }

    /**
     * 请求前处理, 生成最终请求数据
     *
     * @param param 定制参数
     * @param request 此次请求唯一实例
     */
    protected abstract byte[] preHandle(Param param, HttpSimpleRequest request)
            throws Exception;

    /**
     * 在此处重写以修改最终URL
     * @param url 原Url
     * @param request 此次请求唯一实例
     */
    protected String preHandleUrl(String url, HttpSimpleRequest request) throws Exception {
        return url;
    }

    @Override
    public void onResponseStart(HttpSimpleRequest request) {

    }

    /**
     * Forwards the transport's error code unchanged; the detail goes only to the debug log.
     */
    @Override
    public void onError(String errorCode, String errorDetail,
                        HttpSimpleRequest request) {
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "onError() errorCode = " + errorCode
                    + ", errorDetail = " + errorDetail);
        }
        if (mListener != null) {
            mListener.onError(errorCode);
        }
    }

    /**
     * Turns raw reply bytes into one listener callback. Null or empty bytes and a null postHandle
     * value both produce one fixed code, and an exception from postHandle produces another, so
     * onResult only ever receives a non-null value. Without a listener, postHandle is never run.
     */
    @Override
    public void onResult(byte[] result, HttpSimpleRequest request) {
        if (mListener != null) {
            if (result == null || result.length == 0) {
                mListener.onError("801706");
                return;
            }
            try {
                Result ret = postHandle(result, request);
                if (ret == null) {
                    mListener.onError("801706");
                } else {
                    mListener.onResult(ret);
                }
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(getTag(), "", e);
                }
                mListener.onError("801710");
            }
        }
    }

    /**
     * 请求后处理, 且实现类应该在此处返回给回调对象最终结果
     * @param result 后台返回结果
     * @param request 此次请求唯一实例
     */
    protected abstract Result postHandle(byte[] result, HttpSimpleRequest request)
            throws Exception;

    @Override
    public void onRequestEnd(HttpSimpleRequest request) {

    }

    /**
     * 取消请求
     */
    public void cancel(){
        // The listener's onCancel fires even if no request was ever started.
        if(mRequest != null){
            mRequest.cancel();
        }
        if(mListener != null){
            mListener.onCancel();
        }
    }

    /**
     * 网络请求回调接口
     */
    public interface IRequestListener<Result> {
        /**
         * 解析请求异常callback
         * @param errorCode 错误码
         */
        void onError(String errorCode);

        /**
         * 请求成功结果
         * @param result 返回结果
         */
        void onResult(Result result);

        /**
         * 取消请求
         */
        void onCancel();
    }

    /**
     * 监听适配器，子类可以通过override想要的方法
     * @param <Result> 返回结果
     */
    public static class RequestListenerAdapter<Result> implements IRequestListener<Result> {
        @Override
        public void onError(String errorCode) {
        }

        @Override
        public void onResult(Result result) {
        }

        @Override
        public void onCancel() {
        }
    }
}
