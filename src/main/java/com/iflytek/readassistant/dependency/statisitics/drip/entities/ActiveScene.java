/*
 * Fixed set of scenes, each bound to a report string that callers read through getValue() rather
 * than from the enum name.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

public enum ActiveScene {
    /**
     * Each string equals its constant's name, so notifybar_next gives "notifybar_next" from both
     * getValue() and name().
     */
    broacast(Constants.BROACAST), copy_read(Constants.COPY_READ), notifybar_click(Constants.NOTIFYBAR_CLICK), notifybar_play_pause(
            Constants.NOTIFYBAR_PLAY_PAUSE), notifybar_next(Constants.NOTIFYBAR_NEXT), notifybar_finish(
                    Constants.NOTIFYBAR_FINISH), activity_resume(Constants.ACTIVITY_RESUME);
    private final String mValue;

    private ActiveScene(String scene) {
        mValue = scene;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * The strings are compile-time constants in a nested class so the enum constant arguments
     * above can use them.
     */
    private static class Constants {
        public static final String BROACAST = "broacast";
        public static final String COPY_READ = "copy_read";
        public static final String NOTIFYBAR_CLICK = "notifybar_click";
        public static final String NOTIFYBAR_PLAY_PAUSE = "notifybar_play_pause";
        public static final String NOTIFYBAR_NEXT = "notifybar_next";
        public static final String NOTIFYBAR_FINISH = "notifybar_finish";
        public static final String ACTIVITY_RESUME = "activity_resume";
    }
}
