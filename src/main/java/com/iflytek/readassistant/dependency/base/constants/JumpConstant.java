/*
 * Intent action strings for jumping into app screens, each namespaced with the app package. Some
 * values drop the constant's suffix; ENTER_COPYREAD_ACTION, for example, is "...ENTER_COPYREAD".
 * Receivers must therefore match the value itself, not the constant name.
 */
package com.iflytek.readassistant.dependency.base.constants;

public class JumpConstant {

    public static final String URL_SCHEME_ENTER_BROADCAST = "com.iflytek.readassistant.URL_SCHEME_ENTER_BROADCAST";

    public static final String ENTER_TRAIN_VOICE_ACTION = "com.iflytek.readassistant.ENTER_TRAIN_VOICE_ACTION";

    public static final String ENTER_BROADCAST_ACTIVITY_ACTION = "com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY";

    public static final String ENTER_LOGIN = "com.iflytek.readassistant.ENTER_LOGIN";

    public static final String ENTER_OFFLINE_SETTING = "com.iflytek.readassistant.ENTER_OFFLINE_SETTING";


    public static final String ENTER_MORNING_NEWS_ACTION = "com.iflytek.readassistant.ENTER_MORNING_NEWS_ACTION";



    public static final String ENTER_COPYREAD_ACTION = "com.iflytek.readassistant.ENTER_COPYREAD";

}
