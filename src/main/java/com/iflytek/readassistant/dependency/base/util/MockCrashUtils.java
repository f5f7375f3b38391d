/*
 * Deliberately crashes or hangs the app to exercise crash and ANR handling. Each call picks one of
 * six failure modes at random: a null dereference, an array overrun, integer division by zero,
 * loading a native library, a plain RuntimeException, or an endless loop on the calling thread.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.ys.core.log.SdkLog;

import java.util.Random;

/**
 * 模拟客户端crash
 */
public class MockCrashUtils {
    private static final String TAG = "MockCrashUtils";

    public static void triggerMockCrash() {
        // nextInt(6) yields 0 to 5, one value for each case below.
        int val = new Random().nextInt(6);
        switch (val){
            case 0:
                // java.lang.NullPointerException
                byte[] bytes = allocateBytes(-1);
                SdkLog.debug(TAG, "handleClick()| length= " + bytes.length);
                break;
            case 1:
                // java.lang.ArrayIndexOutOfBoundsException
                byte[] bytes2 =allocateBytes(1);
                bytes2[1]=1;
                break;
            case 2:
                // java.lang.ArithmeticException
                int i = 3 / 0;
                break;
            case 3:
                // java.lang.UnsatisfiedLinkError
                System.loadLibrary("haha_test");
                break;
            case 4:
                // java.lang.RuntimeException
                throw new RuntimeException("I am test");
            case 5:
                // anr
                while (true){

                }
        }
    }
    private static byte[] allocateBytes(int size) {
        // Negative sizes return null instead of throwing NegativeArraySizeException, which is what
        // makes case 0 fail with a NullPointerException.
        if (size < 0) {
            return null;
        } else {
            return new byte[size];
        }
    }
}
