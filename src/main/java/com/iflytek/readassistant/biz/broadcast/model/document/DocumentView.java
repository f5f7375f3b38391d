/*
 * Declares the display contract a document playback view implements: text and highlighting, play
 * and progress indicators, loading state, error display, and which controls are enabled. It holds
 * no logic, so an implementation only renders the values pushed in through its setters.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

public interface DocumentView {

    public void setVisible(boolean visible);

    public void setTitle(String title);

    public void setSubtitle(String subtitle);

    public void setPlaying(boolean playing);

    public void setPaused(boolean paused);

    public void setContentText(String contentText);

    public void setHighlight(int start, int end);

    public void setProgressWithDuration(int position, int duration, boolean isTts);

    public void setBufferProgress(int percent);

    /**
     * onPrepared passes isTtsDuration false when the real duration arrives.
     */
    public void setDuration(int duration, boolean isTtsDuration);

    public void setPreparing(boolean preparing);

    public void setState(DocumentState state);

    public void showError2(String errorMsg);

    public void setNextEnabled(boolean enabled);

    public void setBgMusicEnabled(boolean enabled);

}
