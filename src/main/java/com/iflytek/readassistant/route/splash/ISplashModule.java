/*
 * Splash module interface; it declares no methods at all.
 */
package com.iflytek.readassistant.route.splash;

public interface ISplashModule {
}
