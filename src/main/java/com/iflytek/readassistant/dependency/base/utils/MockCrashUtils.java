/*
 * Fails on purpose to exercise crash handling: mockCrash picks one of six failure modes at random,
 * with equal odds, and triggers it on the calling thread.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.ys.core.util.log.Logging;

import java.util.Random;

/**
 * 用以触发用例Crash的工具类，仅建议用与测试使用
 */
public class MockCrashUtils {

    private static final String TAG = "MockCrashUtils";

    /**
     * 随机触发一种Crash
     */
    public static void mockCrash() {
        Random random = new Random();
        int test = random.nextInt(6);
        switch (test) {
            case 0:
                // getByteArray(-1) returns null, so reading length throws NullPointerException.
                Logging.d(TAG, "handleClick()| length= "+getByteArray(-1).length);
                break;
            case 1:

                byte[] byteArr = getByteArray(1);
                // The array has length 1, so index 1 is out of bounds.
                byteArr[1] = 1;
                break;
            case 2:
                int mNumber = 3;
                int dVal = 0;
                // Integer division by zero throws ArithmeticException.
                int result = mNumber/dVal;
                break;
            case 3:
                System.loadLibrary("haha_test");
                break;
            case 4:
                throw new RuntimeException("I am test");
            case 5:
                // Spins forever, hanging the calling thread.
                while (true) {}
        }
    }

    private static byte[] getByteArray(int length) {
        if (length < 0) {
            return null;
        }
        return new byte[length];
    }
}
