/*
 * Declares four int constants, valued 1 through 4, that every implementer of the interface
 * inherits.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

public interface RefreshStates {
    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final int STATE_4 = 4;
}
