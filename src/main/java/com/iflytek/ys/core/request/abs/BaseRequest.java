/*
 * Runs one HTTP exchange per call and turns its outcome into listener callbacks. startRequest and
 * startDripRequest both reach startRequestReal. That method runs a fixed chain of overridable
 * hooks (preHandleStartRequest, generateRequest, generateRequestUrl, generateHeader,
 * transformRequest, transformRequestUrl), then creates a DripHttpRequest or VolleyHttpRequest that
 * calls back into this object as its HttpRequestListener. onResult decodes the body through
 * postHandle, and each result, error or cancel goes through the shared ResultDelivery to the
 * single registered listener. mRequest is replaced on each call, while mHeaderMap keeps
 * accumulating.
 */
package com.iflytek.ys.core.request.abs;

import com.iflytek.ys.core.request.ResultDelivery;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.HttpRequestListener;
import com.iflytek.ys.core.request.http.impl.DripHttpRequest;
import com.iflytek.ys.core.request.http.impl.VolleyHttpRequest;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Request类的基类，用于发送网络请求。<br/>
 * 类中包含类型参数PARAM,RESULT。<br/>
 * 类中包含处理网络请求方法 long startRequest(int, String, PARAM, boolean)、long startDripRequest(int, String, PARAM, boolean)。<br/>
 * 子类需要实现抽象方法 generateRequest、getTag 和 postHandle
 */
public abstract class BaseRequest<PARAM, RESULT> implements HttpRequestListener
{
    /**
     * Returned when an exception aborts request setup. DEFAULT_REQUEST_ID is returned instead when
     * the pre-check fails.
     */
    private static final long ERROR_REQUEST_ID = -10000L;
    private static final long DEFAULT_REQUEST_ID = -1L;

    //默认请求编码
    protected static final String REQUEST_CHARSET = "utf-8";
    //HTTP请求实例
    private HttpRequest mRequest = null;
    //请求结果监听
    private IResultListener<RESULT> mListener;

    /**
     * Entries from the setters and from generateHeader are merged in and never removed, so they
     * carry over to later requests on this instance. A later put with the same name overwrites the
     * earlier value.
     */
    private Map<String, String> mHeaderMap = new HashMap<String, String>();
    //取消请求状态
    private boolean mCanceled = false;

    /**
     * Set once when the instance is created and not refreshed here, so repeated starts on one
     * instance reuse the same timestamp for signing and encryption.
     */
    protected long mRequestTimeStamp = System.currentTimeMillis();

    //请求结果分发
    private final ResultDelivery<RESULT> mResultDelivery = new ResultDelivery<RESULT>();

    /**
     * 开始http请求并返回请求ID
     * 
     * @param key
     *            请求类型
     * @param url
     *            请求url
     * @param param
     *            请求实体
     * @param isGet
     *            是否GET请求
     * @param drip
     *            是否使用DripHttpRequest执行请求
     * @return 返回http请求ID
     */
    private long startRequestReal(int key, String url, PARAM param, boolean isGet, boolean drip)
    {
        long requestId = DEFAULT_REQUEST_ID;

        // A code other than "000000" aborts before any HttpRequest is created. mRequest then still
        // holds the previous request (or null), and the error is delivered with
        // DEFAULT_REQUEST_ID.
        String checkFlag = preHandleStartRequest(key, url, param, isGet);
        if (!"000000".equals(checkFlag))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(getTag(), "startRequest()| check failed, not begin request");
            }
            mResultDelivery.deliveryError(mListener, checkFlag, "check failed, not begin request", DEFAULT_REQUEST_ID);
            return requestId;
        }

        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "type= " + key + " url = '" + url + "' custom customParam = " + param + " isGet= " + isGet);
        }

        if (drip)// Drip请求
        {
            Logging.d(getTag(), "startRequest()| DripHttpRequest");
            // A new request object is created for each call and replaces mRequest, so cancel()
            // reaches only the latest one.
            mRequest = new DripHttpRequest();// 初始化请求类
        }
        else
        // Volley请求
        {
            Logging.d(getTag(), "startRequest()| VolleyHttpRequest");
            mRequest = new VolleyHttpRequest(key);// 初始化请求类
        }
        mRequest.setListener(this);

        try
        {
            // The URL and headers are derived from the plain body before transformRequest encrypts
            // it, while transformRequestUrl sees the encrypted bytes. A signature header from
            // generateHeader is therefore computed over unencrypted data.
            byte[] requestData = generateRequest(param, mRequest);
            String requestUrl = generateRequestUrl(url, requestData, mRequest);
            //生成设置的Header
            Map<String, String> generateHeader = generateHeader(requestUrl, requestData, mRequest);
            if (generateHeader != null)
            {
                // putAll overwrites any header of the same name set earlier through addHeader,
                // setHeaders or setHeaderContentType.
                mHeaderMap.putAll(generateHeader);
            }

            //获取加密后的数据的byte数组
            byte[] encryptedData = transformRequest(requestData);
            //根据加密的数据，获取最终请求的URL
            String finalUrl = transformRequestUrl(requestUrl, url, encryptedData, mRequest);

            //设置请求Header
            mRequest.setHeaders(mHeaderMap);

            //得到请求的id
            requestId = mRequest.getRequestId();

            if (Logging.isDebugLogging())
            {
                Logging.d(
                        getTag(),
                        "startRequest()| url = " + finalUrl + " request id= " + requestId + " data.len= "
                                + (encryptedData == null ? 0 : encryptedData.length) + "headers= " + mHeaderMap);
            }

            // GET sends no body, so encryptedData is not transmitted and any parameters reach the
            // server only through finalUrl.
            if (isGet)
            {
                mRequest.get(finalUrl);
            }
            else
            {
                mRequest.post(finalUrl, encryptedData);
            }
        }
        catch (Exception e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(getTag(), "startRequest()| error happened", e);
            }

            // An exception from any hook or from the transport call is reported as "801701" under
            // the new request's id. The caller receives ERROR_REQUEST_ID instead of that id.
            mResultDelivery.deliveryError(mListener, "801701", e.toString(), mRequest.getRequestId());

            requestId = ERROR_REQUEST_ID;
        }
        return requestId;
    }

    /**
     * 生成请求URL
     * 
     * @param baseUrl
     *            请求基础url
     * @param requestData
     *            请求数据
     * @param request
     *            也请求数据实体
     * @return 返回请求url
     */
    protected String generateRequestUrl(String baseUrl, byte[] requestData, HttpRequest request) throws Exception
    {
        // Default returns baseUrl unchanged; an override receives the unencrypted body.
        return baseUrl;
    }

    /**
     * 获取请求的Header数据
     * 
     * @param url
     *            服务器请求地址
     * @param data
     *            不同请求需要上传的数据。
     * @return
     */
    protected Map<String, String> generateHeader(String url, byte[] data, HttpRequest request)
    {
        // Default adds no headers; startRequestReal skips a null return.
        return null;
    }

    /**
     * 子类重新此方法, 生成请求数据(如: HTTP 单参数加密传输)
     */
    protected abstract byte[] generateRequest(PARAM customParam, HttpRequest request) throws Exception;

    /**
     * 获取TAG日志标签
     */
    protected abstract String getTag();

    /**
     * 解析请求出来的数据
     */
    protected abstract RESULT postHandle(byte[] data, HttpRequest request) throws Exception;

    /**
     * 前置查检请求参数
     */
    protected String preHandleStartRequest(int type, String url, PARAM param, boolean isGet)
    {
        // startRequestReal treats any other return value as an error code and delivers it to the
        // listener without sending.
        return "000000";
    }

    protected byte[] transformRequest(byte[] data) throws Exception
    {
        // Default leaves the body unchanged, so post transmits exactly what generateRequest
        // produced.
        return data;
    }

    /**
     * 子类重写此方法,可修改请求的参数
     */
    protected String transformRequestUrl(String requestUrl, String baseUrl, byte[] requestParam, HttpRequest request)
            throws Exception
    {
        return requestUrl;
    }

    /**
     * 开始请求
     */
    public long startRequest(int type, String url, PARAM customparam)
    {
        return startRequest(type, url, customparam, false);
    }

    /**
     * 带GET参数的请求
     */
    public long startRequest(int type, String url, PARAM customparam, boolean isGet)
    {
        return startRequestReal(type, url, customparam, isGet, false);
    }

    /**
     * 使用Drip方式请求
     */
    public long startDripRequest(int type, String url, PARAM param, boolean isGet)
    {
        return startRequestReal(type, url, param, isGet, true);
    }

    /**
     * 取消HTTP请求
     */
    public void cancel()
    {
        // Cancel is delivered even when no request was ever started, and then DEFAULT_REQUEST_ID
        // is used as the id.
        mCanceled = true;
        long requestId = DEFAULT_REQUEST_ID;
        if (mRequest != null)
        {
            requestId = mRequest.getRequestId();
            mRequest.cancel();
        }
        mResultDelivery.deliveryCancel(mListener, requestId);
    }

    /**
     * 是否已经取消
     */
    public boolean isCanceled()
    {
        return this.mCanceled;
    }

    /**
     * 请求错误
     */
    @Override
    public void onError(String errorCode, String errorDetail, HttpRequest request)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "onError()| errorCode = " + errorCode + ", errorDetail = " + errorDetail + ", requestId = "
                    + request.getRequestId());
        }

        // A null code or "000000" becomes "-1", so the listener gets no success code through this
        // error path.
        if ("000000".equals(errorCode) || errorCode == null)
        {
            errorCode = "-1";
        }

        mResultDelivery.deliveryError(mListener, errorCode, errorDetail, request.getRequestId());

    }

    /**
     * 请求结束
     */
    @Override
    public void onRequestEnd(HttpRequest request)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "onRequestEnd");
        }
    }

    /**
     * 开始响应
     */
    @Override
    public void onResponseStart(HttpRequest request)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "onResponseStart");
        }
    }

    /**
     * 请求完成
     */
    @Override
    public void onResult(byte[] data, HttpRequest request)
    {
        // Without a listener the body is dropped before postHandle runs, so no decryption or
        // parsing happens.
        if (mListener == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(getTag(), "onResult()| mListener is null");
            }
            return;
        }

        // An empty body and a null decoded result share code "801706". Exceptions from postHandle,
        // such as decryption or parse failures, become "801710".
        if (data == null || data.length == 0)
        {
            mResultDelivery.deliveryError(mListener, "801706", "data is emty", request.getRequestId());
        }
        else
        {
            try
            {
                RESULT result = postHandle(data, request);

                if (result == null)
                {
                    mResultDelivery.deliveryError(mListener, "801706", "data is null", request.getRequestId());
                }
                else
                {
                    mResultDelivery.deliveryResult(mListener, result, request.getRequestId());
                }

            }
            catch (Exception e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(getTag(), "onResult() error happened", e);
                }

                mResultDelivery.deliveryError(mListener, "801710", e.toString(), request.getRequestId());
            }
        }
    }

    /**
     * 设置是否在主线程中执行网络请求回调
     * 
     * @param runOnMainThread
     *            true为在主线程中执行，false为不在主线程中执行
     */
    public void setDeliverResultOnMainThread(boolean runOnMainThread)
    {
        // Applies to every later delivery through mResultDelivery, including errors delivered from
        // inside startRequestReal.
        mResultDelivery.setRunOnMainThread(runOnMainThread);
    }

    /**
     * 设置Http请求的Header中ContentType
     * 
     * @param contentType
     *            待添加的ContentType格式
     */
    public void setHeaderContentType(String contentType)
    {
        if (contentType != null)
        {
            // Stored in mHeaderMap like any other header, so a Content-Type returned by
            // generateHeader replaces it.
            mHeaderMap.put("Content-Type", contentType);
        }
    }

    /***
     * 添加到Header中一个参数
     * 
     * @param filedName
     *            不能为空
     * @param filedValue
     *            不能为空
     */
    public void addHeader(String filedName, String filedValue)
    {
        // Null or empty names and values are ignored without any error.
        if (!StringUtils.isEmpty(filedName) && !StringUtils.isEmpty(filedValue))
        {
            mHeaderMap.put(filedName, filedValue);
        }
    }

    /**
     * 添加一组Header参数
     */
    public void setHeaders(Map<String, String> header)
    {
        if (header != null)
        {
            mHeaderMap.putAll(header);
        }
    }

    /**
     * 添加请求回调对象
     */
    public void setRequestListener(IResultListener<RESULT> listener)
    {
        // Only one listener is kept, and a later call replaces it. A null listener makes onResult
        // discard responses.
        mListener = listener;
    }
}
