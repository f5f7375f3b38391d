package com.iflytek.ys.core.thread;

/**
 * Empty package-private class with no members or behaviour.
 */
class ThreadStub {
}
