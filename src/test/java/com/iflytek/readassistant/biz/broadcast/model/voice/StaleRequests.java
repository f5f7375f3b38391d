package com.iflytek.readassistant.biz.broadcast.model.voice;

/**
 * Test isolation only: all test classes share one JVM, and Robolectric drops the main looper's
 * queue between tests, so a speaker-list request made by an earlier test's start-up can lose its
 * callback and leave UserVoiceManager marked as requesting for good.
 */
public final class StaleRequests {

    private StaleRequests() {
    }

    public static void forgetSpeakerListRequest() {
        UserVoiceManager.getInstance().requesting = false;
    }
}
