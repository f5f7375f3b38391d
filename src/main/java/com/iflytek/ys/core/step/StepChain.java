package com.iflytek.ys.core.step;

/**
 * One check of a condition: {@code manager.check(value).setCheckTask(t).setStep(s)
 * .setFinisher(f).start()}. If value is true the check task passes at once. Otherwise the chain
 * waits in its manager; the first waiting chain runs its step, and when that step completes every
 * chain waiting at that moment is finished with the step's result (through its finisher, or
 * directly when it has none).
 */
public class StepChain {

    private final StepChainManager manager;
    private final boolean checkPassed;
    private CheckTask checkTask;
    private Step step;
    private StepFinisher finisher;
    private volatile boolean passed;

    StepChain(StepChainManager manager, boolean checkPassed) {
        this.manager = manager;
        this.checkPassed = checkPassed;
    }

    public StepChain setCheckTask(CheckTask checkTask) {
        this.checkTask = checkTask;
        return this;
    }

    public StepChain setStep(Step step) {
        this.step = step;
        return this;
    }

    public StepChain setFinisher(StepFinisher finisher) {
        this.finisher = finisher;
        return this;
    }

    public Step getStep() {
        return step;
    }

    /** Whether the check held, or the step completed with true. */
    public boolean isPassed() {
        return passed;
    }

    public void start() {
        if (checkPassed) {
            passed = true;
            if (checkTask != null) {
                checkTask.onPass();
            }
            return;
        }
        manager.enqueue(this);
    }

    /** Reports the outcome to the check task. */
    public void finish() {
        if (checkTask == null) {
            return;
        }
        if (passed) {
            checkTask.onPass();
        } else {
            checkTask.onFail();
        }
    }

    void onStepOver(boolean result) {
        passed = result;
        if (finisher != null) {
            finisher.onFinish(this);
        } else {
            manager.remove(this);
            finish();
        }
    }

    /** Runs this chain's step for all waiting chains; with no step the chain fails. */
    void runStep() {
        if (step == null) {
            manager.stepOver(false);
            return;
        }
        step.setCompleter(new Step.Completer() {
            private boolean done;

            @Override
            public void complete(boolean result) {
                synchronized (this) {
                    if (done) {
                        return;
                    }
                    done = true;
                }
                manager.stepOver(result);
            }

            @Override
            public void fail() {
                complete(false);
            }
        });
        step.execute();
    }
}
