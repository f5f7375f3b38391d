/*
 * Holds three int constants, TYPE_ONE to TYPE_THREE, valued 1, 2 and 3.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

public interface ShareStateConstants {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
}
