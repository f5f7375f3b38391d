package com.iflytek.readassistant.biz.session.user;

/**
 * 登录结果回调，传给 LoginHelper.requireLogin。
 */
public interface ResultCallback extends LoginHelper.ResultCallback {
}
