package com.iflytek.readassistant.route.listenfavorite.event;

/**
 * 占位事件类
 *
 */

public class PlaceHolder {
}
