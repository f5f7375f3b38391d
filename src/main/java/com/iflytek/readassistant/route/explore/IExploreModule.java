/*
 * Module contract with a single no-argument init method returning nothing.
 */
package com.iflytek.readassistant.route.explore;

/**
 * 发现module接口
 *
 */
public interface IExploreModule {

    void init();
}
