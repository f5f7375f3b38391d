package com.iflytek.ys.core.request.config;

/**
 * 任务提交接口
 */
public interface TaskSubmitter<PARAM> {


    long submit(int desc, String commd, PARAM params);


    long submitCached(int desc, String commd, PARAM params, boolean cacheEnabled);


    long submitAsync(int desc, String commd, PARAM params, boolean cacheEnabled);


    void shutdown();
}
