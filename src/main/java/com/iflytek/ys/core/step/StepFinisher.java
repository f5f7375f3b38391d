package com.iflytek.ys.core.step;

/**
 * Called for each waiting chain when the shared step is over. It is expected to remove the chain
 * from its {@link StepChainManager} and call {@link StepChain#finish()}.
 */
public interface StepFinisher {

    void onFinish(StepChain chain);
}
