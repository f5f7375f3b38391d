package com.iflytek.ys.core.step;

/**
 * The work a {@link StepChain} runs when its check did not pass. The chain hands the step a
 * Completer before execute(); the step reports through it exactly once.
 */
public interface Step {

    void setCompleter(Completer completer);

    void execute();

    interface Completer {

        /** The step is over; passed says whether the checked condition now holds. */
        void complete(boolean passed);

        /** Same as complete(false). */
        void fail();
    }
}
