package com.iflytek.readassistant.route.column;

/**
 * The interface Column module.
 */
public interface IColumnModule {

}
