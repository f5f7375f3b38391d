package com.iflytek.readassistant.route.common.interfaces;

/**
 * 占位接口工具类
 *
 */

public class IPlaceHolder {
}
