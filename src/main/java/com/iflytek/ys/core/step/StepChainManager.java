package com.iflytek.ys.core.step;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chains waiting for one condition, kept per key: {@code StepChainManager.get(key)} always
 * returns the same manager for a key. Only one step runs per key at a time; chains started while
 * it runs wait for its result.
 */
public class StepChainManager {

    private static final Map<String, StepChainManager> MANAGERS = new HashMap<>();

    public static StepChainManager get(String key) {
        synchronized (MANAGERS) {
            StepChainManager manager = MANAGERS.get(key);
            if (manager == null) {
                manager = new StepChainManager(key);
                MANAGERS.put(key, manager);
            }
            return manager;
        }
    }

    private final String key;
    private final List<StepChain> waiting = new ArrayList<>();
    private boolean running;

    private StepChainManager(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** A new chain whose condition is checkPassed; nothing happens until its start(). */
    public StepChain check(boolean checkPassed) {
        return new StepChain(this, checkPassed);
    }

    public void remove(StepChain chain) {
        synchronized (this) {
            waiting.remove(chain);
        }
    }

    public synchronized int size() {
        return waiting.size();
    }

    void enqueue(StepChain chain) {
        boolean runNow;
        synchronized (this) {
            if (!waiting.contains(chain)) {
                waiting.add(chain);
            }
            runNow = !running;
            running = true;
        }
        if (runNow) {
            chain.runStep();
        }
    }

    void stepOver(boolean result) {
        List<StepChain> chains;
        synchronized (this) {
            chains = new ArrayList<>(waiting);
            waiting.clear();
            running = false;
        }
        for (StepChain chain : chains) {
            chain.onStepOver(result);
        }
    }
}
