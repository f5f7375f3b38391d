package com.iflytek.readassistant.dependency.base.model;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;

/**
 * MVP中Model层的标记接口，各业务模块的Model接口继承它。
 */
public interface IModel extends ReadyObserver {
}
