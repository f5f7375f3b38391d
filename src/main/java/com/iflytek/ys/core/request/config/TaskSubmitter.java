/*
 * Submits typed requests with a url and params through a default, Volley or Drip path, and
 * shutdown stops it.
 */
package com.iflytek.ys.core.request.config;

/**
 * 任务提交接口
 */
public interface TaskSubmitter<PARAM> {


    long submit(int type, String url, PARAM params);


    long submitVolley(int type, String url, PARAM params, boolean isGet);


    long submitDrip(int type, String url, PARAM params, boolean isGet);


    void shutdown();
}
