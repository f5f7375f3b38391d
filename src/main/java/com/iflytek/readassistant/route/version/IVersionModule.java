/*
 * Version module interface; it declares no methods at all.
 */
package com.iflytek.readassistant.route.version;

public interface IVersionModule {

}
