package com.iflytek.drip.driphttpsdk.callback;

/**
 * Hands the body over as the raw bytes.
 */
public abstract class ByteArrayCallback extends AbstractCallback<byte[]> {

    @Override
    protected byte[] bindData(byte[] data) {
        return data;
    }
}
