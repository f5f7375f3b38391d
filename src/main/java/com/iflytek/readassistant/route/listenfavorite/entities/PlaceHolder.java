package com.iflytek.readassistant.route.listenfavorite.entities;

/**
 * 占位实体工具类
 *
 */

public class PlaceHolder {
}
