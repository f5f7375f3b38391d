package com.iflytek.ys.core.request.chain.interfaces;

/**
 * 发起请求动作
 */
public interface IRequestAction<PARAM> {
    /**
     * 终止请求
     */
    void cancel();

    /**
     * 分帧请求
     *
     * @param requestType
     * @param url
     * @param commonParam
     * @return 请求id
     */
    long startDripRequest(int requestType, String url, PARAM commonParam, boolean isGet);

    /**
     * 发起请求
     *
     * @param requestType
     * @param url
     * @param commonParam
     * @return 请求id
     */
    long startRequest(int requestType, String url, PARAM commonParam);

    long startRequest(int requestType, String url, PARAM commonParam, boolean isGet);
}
