package com.iflytek.readassistant.biz.push.interfaces;

/**
 * 通知呈现者的标记接口
 */
public interface INoticeShower {
}
