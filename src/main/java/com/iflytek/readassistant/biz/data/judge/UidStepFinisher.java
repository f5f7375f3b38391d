/*
 * When the uid chain finishes, removes it from the manager under UID_NOT_NULL_KEY, then finishes
 * it; a null chain is ignored.
 */
package com.iflytek.readassistant.biz.data.judge;

final class UidStepFinisher implements com.iflytek.ys.core.step.StepFinisher {
    @Override
    public void onFinish(com.iflytek.ys.core.step.StepChain step) {
        if (step != null) {
        	com.iflytek.ys.core.step.StepChainManager.get(JudgeRequiredParamsHelper.UID_NOT_NULL_KEY).remove(step);
            step.finish();
        }
    }
}
