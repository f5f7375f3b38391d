package com.iflytek.readassistant.route.banner.event;

/**
 * banner页占位事件
 */
public class PlaceHolder {

}
