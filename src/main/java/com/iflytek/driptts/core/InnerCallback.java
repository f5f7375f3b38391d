package com.iflytek.driptts.core;

/**
 * What the native engine reports through DripTts: synthesized audio and its log lines.
 */
public interface InnerCallback {
    /**
     * @param sessionId session of the audio
     * @param audioData PCM audio (16 kHz, 16 bit, mono)
     * @param size      bytes of audioData
     * @param start     start position in the text of this chunk
     * @param end       end position in the text of this chunk
     * @param isLast    true for the end of the session
     * @param errCode   result code, "00000000" for success
     * @param requestId id of the synthesis request (the suffix given to startSynthesize)
     */
    void onAudioDataCallback(String sessionId, byte[] audioData, int size, int start, int end, boolean isLast,
                             String errCode, String requestId);

    void onLogDataCallback(String sessionId, String logInfo, int status);
}
