package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 带命名和选中标识的类型
 *
 */
public class NamedFlag implements Serializable {
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 是否选中
	 */
	public boolean selected;
}
