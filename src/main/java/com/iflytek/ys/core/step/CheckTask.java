package com.iflytek.ys.core.step;

/**
 * The outcome of a {@link StepChain}: onPass when the check held (at once, or after the step
 * completed with true), onFail when the step completed with false or failed.
 */
public abstract class CheckTask {

    public abstract void onPass();

    public abstract void onFail();
}
