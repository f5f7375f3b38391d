/*
 * Uploads a batch of string lines under an id, reporting outcomes through an
 * UpMonitorAdapter.UpMonitorCallback registered beforehand.
 */
package com.iflytek.readassistant.biz.blc.interfaces;

import com.iflytek.readassistant.biz.resource.adapter.UpMonitorAdapter;

import java.util.List;

public interface IUpmd {
    void setUpMonitorCallback(UpMonitorAdapter.UpMonitorCallback callback);

    void uploadMd(String mdId, List<String> strlist);
}
