/*
 * Result callbacks for querying bindings: success delivers a list of BindInfo, and failure
 * delivers an error code and description.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.BindInfo;

import java.util.List;

public interface IQueryBindAccountListener {
    public void onQuerySuccess(List<BindInfo> bindListInfos);
    public void onQueryError(String errorCode, String errorDesc);
}
