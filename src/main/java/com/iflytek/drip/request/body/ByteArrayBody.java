package com.iflytek.drip.request.body;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class ByteArrayBody  extends ContentBody{

    private byte[] data;

    /**
     * Creates a new ByteArrayBody with the specified parameters.
     *
     * @param data the content.
     */
    public ByteArrayBody(final byte[] data) {
        // Defaults to the generic binary type when no MIME type is given.
        this(data, "application/octet-stream");
    }

    /**
     * Creates a new ByteArrayBody with the specified parameters.
     *
     * @param data     the content.
     * @param mimeType the mime type of this part (e.g. <code>image/jpeg</code>).
     */
    public ByteArrayBody(final byte[] data, final String mimeType) {
        super();
        this.data = data;
        this.mimeType = mimeType;
    }

	@Override
	public long getContentLength() {
		// The array is kept as passed, not copied, so changing it later changes what is sent.
		return data.length;
	}
	@Override
	public void writeTo(OutputStream stream) throws IOException {
		stream.write(data);
		stream.flush();
	}
	public byte[] getData() {
		return data;
	}

	@Override
	public String toString() {
		// Prints every byte, which gets long for large bodies.
		return "ByteArrayBody{" +
				"data=" + Arrays.toString(data) +
				"} " + super.toString();
	}
}
