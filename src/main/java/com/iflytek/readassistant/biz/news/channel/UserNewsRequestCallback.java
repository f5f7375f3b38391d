/*
 * Carries the arguments of one UserNewsRequester.sendRequest call while the user id check is
 * pending. When JudgeRequiredParamsHelper reports success, it passes them unchanged to
 * requestNews. On error, it logs and forwards the error code and description to the caller's
 * callback, and the news request is not sent.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.ads.model.ReqAdInfo;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class UserNewsRequestCallback implements JudgeRequiredParamsHelper.Callback {

  /**
   * The requester whose requestNews receives the deferred call, so the request is built by the
   * same instance that started it.
   */
  final UserNewsRequester owner;
  final long channelId;
  final String action;
  final List<BannerSlot> items;
  final ReqAdInfo adInfo;
  final RequestResultCallback<BookDetailInfo> callback;

  UserNewsRequestCallback(UserNewsRequester owner, long channelId, String action,
      List<BannerSlot> items, ReqAdInfo adInfo, RequestResultCallback<BookDetailInfo> resultCallback) {
    this.owner = owner;
    this.channelId = channelId;
    this.action = action;
    this.items = items;
    this.adInfo = adInfo;
    callback = resultCallback;
  }

  @Override
  public void onSuccess() {
    SdkLog.d("GetUserNewsRequestHelper","sendActionRequest() | uid success");
    // The long returned by requestNews is discarded here.
    owner.requestNews(channelId, action, items, adInfo, callback);
  }

  @Override
  public void onError(String errorCode, String errorDesc) {
    SdkLog.e("GetUserNewsRequestHelper","onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
    CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
  }
}
