package com.iflytek.drippaysdk.dispatcher.abs;

/**
 * Turns one channel's raw pay result into DripPayImpl's success, cancel or error call for the pay
 * session.
 */
public interface IPayResultDispatcher {
    void dispatch(String paySession, Object result);
}
