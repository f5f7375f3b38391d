/*
 * Carries one synthesis event: the action that occurred, an error code and an optional progress
 * snapshot. isSuccess is true only when the error code equals the string "0"; a null code or any
 * other code reads as failure.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesize;


import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeProgress;
public class EventSynthesize {
    private SynthesizeAction mSynthesizeAction;
    private String mErrorCode;
    private SynthesizeProgress mSynthesizeProgress;

    public SynthesizeAction getSynthesizeAction() {
        return mSynthesizeAction;
    }

    public void setSynthesizeAction(SynthesizeAction synthesizeAction) {
        this.mSynthesizeAction = synthesizeAction;
    }

    public boolean isSuccess() {
        return "0".equals(mErrorCode);
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    public SynthesizeProgress getSynthesizeProgress() {
        return mSynthesizeProgress;
    }

    public void setSynthesizeProgress(SynthesizeProgress synthesizeProgress) {
        this.mSynthesizeProgress = synthesizeProgress;
    }
}
