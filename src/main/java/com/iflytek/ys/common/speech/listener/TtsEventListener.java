package com.iflytek.ys.common.speech.listener;

/**
 * Events of one utterance, each with the id it was spoken under.
 */
public interface TtsEventListener
{
    public void onPlayBegin(long pSpeakId);

    public void onPlayPauseCallBack(long pSpeakId);

    public void onPlayResumeCallBack(long pSpeakId);

    /**
     * Played up to byte position pPos of the text in the given charset.
     */
    public void onProgressCallBack(String pCharset, long pSpeakId, int pPos);

    /**
     * The engine has synthesized the whole text; pError is "0" on success.
     */
    public void onMscSessionEnd(long pSpeakId, String pError);

    /**
     * Playback of the utterance ended; pError is "0" on success.
     */
    public void onPlayCompletedCallBack(long pSpeakId, String pError);

    /**
     * The utterance was stopped before its end.
     */
    public void onInterruptedCallback(long pSpeakId);
}
