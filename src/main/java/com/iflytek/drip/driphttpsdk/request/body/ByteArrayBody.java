package com.iflytek.drip.driphttpsdk.request.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Raw bytes, "application/octet-stream" unless another type is set. The array is sent as given,
 * not copied.
 */
public class ByteArrayBody extends RequestBody {
    private byte[] data;

    public ByteArrayBody(byte[] data) {
        this.data = data;
        this.contentType = "application/octet-stream";
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        if (data != null) {
            outputStream.write(data);
        }
        outputStream.flush();
    }
}
