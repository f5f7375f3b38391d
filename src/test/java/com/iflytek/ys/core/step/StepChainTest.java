package com.iflytek.ys.core.step;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests that need a uid (JudgeRequiredParamsHelper) wait in a StepChainManager: one uid
 * request runs for all of them, and each hears its result.
 */
@RunWith(RobolectricTestRunner.class)
public class StepChainTest {

    private final List<String> outcomes = new ArrayList<String>();
    private final List<Step.Completer> runs = new ArrayList<Step.Completer>();

    @Test
    public void waitingChainsShareOneStep() {
        StepChainManager manager = StepChainManager.get("StepChainTest");

        // the condition holds: passes at once, no step runs
        start(manager, true, "held");
        assertEquals("[held:pass]", outcomes.toString());
        assertEquals(0, runs.size());

        // two callers wait on one step; it succeeds for both
        outcomes.clear();
        start(manager, false, "a");
        start(manager, false, "b");
        assertEquals(1, runs.size());
        assertEquals(0, outcomes.size());
        runs.get(0).complete(true);
        assertEquals("[a:pass, b:pass]", outcomes.toString());
        assertEquals(0, manager.size());

        // the next caller runs the step again; a failed step fails it, and a second report is ignored
        outcomes.clear();
        start(manager, false, "c");
        assertEquals(2, runs.size());
        runs.get(1).fail();
        runs.get(1).complete(true);
        assertEquals("[c:fail]", outcomes.toString());
        assertEquals(0, manager.size());
    }

    private void start(final StepChainManager manager, boolean held, final String name) {
        manager.check(held)
                .setCheckTask(new CheckTask() {
                    @Override
                    public void onPass() {
                        outcomes.add(name + ":pass");
                    }

                    @Override
                    public void onFail() {
                        outcomes.add(name + ":fail");
                    }
                })
                .setStep(new Step() {
                    private Completer completer;

                    @Override
                    public void setCompleter(Completer completer) {
                        this.completer = completer;
                    }

                    @Override
                    public void execute() {
                        runs.add(completer);
                    }
                })
                .setFinisher(new StepFinisher() {
                    @Override
                    public void onFinish(StepChain chain) {
                        manager.remove(chain);
                        chain.finish();
                    }
                })
                .start();
    }
}
