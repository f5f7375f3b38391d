/*
 * Contract that UpMonitorAdapter fulfils: register a listener, then call uploadMd with a session
 * and a list.
 */
package com.iflytek.readassistant.biz.resource.service;

import com.iflytek.readassistant.biz.resource.adapter.UpMonitorAdapter;

import java.util.List;

public interface UpMonitorService {
    void setListener(UpMonitorAdapter.UpMonitorListener listener);
    void uploadMd(String input, List<String> output);
}
