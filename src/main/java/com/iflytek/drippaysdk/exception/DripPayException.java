/*
 * A checked exception of the pay SDK that carries only a message.
 */
package com.iflytek.drippaysdk.exception;

public class DripPayException extends Exception {

    public DripPayException(String message) {
        super(message);
    }
}
