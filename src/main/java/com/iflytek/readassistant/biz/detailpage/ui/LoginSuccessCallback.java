/*
 * Result callback that tells the web page a login has succeeded, passing along the token it was
 * built with.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.user.ResultCallback;

import org.json.JSONObject;

class LoginSuccessCallback implements ResultCallback {
  final CommonUtilsJsInterface utils;
  final String token;

  LoginSuccessCallback(CommonUtilsJsInterface commonUtilsJsInterface, String str) {
    this.utils = commonUtilsJsInterface;
    this.token = str;
  }

  @Override
  public void onResult(boolean z) {
    // The result flag is ignored. For a token abc, the page receives
    // {"type":"loginSuccess","data":{"token":"abc"}}.
    JSONObject jSONObject = JsonBuilder.create().put("token", this.token).toJsonObject();
    this.utils.injectWebViewClientOptionDone(
        JsonBuilder.create().put("type", "loginSuccess").put("data", jSONObject).toJsonString());
  }
}
