/*
 * Event parameter with a single "shown" flag for the splash. The flag starts false, and the base
 * is built with two empty strings.
 */
package com.iflytek.readassistant.biz.splash.a;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class SplashState extends EventBaseParam {

    private boolean shown = false;

    public SplashState() {
        super("", "");
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
