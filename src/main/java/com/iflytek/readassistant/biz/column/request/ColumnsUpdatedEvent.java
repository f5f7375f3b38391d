package com.iflytek.readassistant.biz.column.request;

/**
 * 栏目列表更新事件
 */
public class ColumnsUpdatedEvent {

}
