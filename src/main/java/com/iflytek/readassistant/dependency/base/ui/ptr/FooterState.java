/*
 * Integer codes for the footer states loading, idle, load failed and no more.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

public interface FooterState {
    int LOADING = 1;
    int IDLE = 2;
    int LOAD_FAIL = 3;
    int NO_MORE = 4;
}
