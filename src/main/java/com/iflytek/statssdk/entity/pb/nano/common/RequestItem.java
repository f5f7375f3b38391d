/*
 * Nano protobuf message carrying one request part: a content type, raw content bytes and the
 * content length as text. writeTo and computeSerializedSize skip each field left at its default
 * (empty string, or null or empty bytes). The two must keep the same conditions, or the size
 * MessageNano reports would not match the bytes written. mergeFrom reads tags until readTag
 * returns 0 at the end of input and overwrites fields as they arrive, so a field repeated in the
 * stream keeps its last value.
 */
package com.iflytek.statssdk.entity.pb.nano.common;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * message RequestItem { string contentType = 1; bytes content = 2; string contentLength = 3; }
 */
public final class RequestItem extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lock; volatile so the double
     * check in emptyArray sees a fully built array.
     */
    private static volatile RequestItem[] _emptyArray;

    public String contentType = "";
    public byte[] content = WireFormatNano.EMPTY_BYTES;
    public String contentLength = "";

    public static RequestItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestItem[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!contentType.equals("")) {
            output.writeString(1, contentType);
        }
        if (content != null && content.length > 0) {
            output.writeBytes(2, content);
        }
        if (!contentLength.equals("")) {
            output.writeString(3, contentLength);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!contentType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, contentType);
        }
        if (content != null && content.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, content);
        }
        if (!contentLength.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, contentLength);
        }
        return size;
    }

    @Override
    public RequestItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is (field number << 3) | wire type, and all three fields are
                // length-delimited (type 2): field 1 gives 10, field 2 gives 18 and field 3 gives
                // 26.
                case 10:
                    contentType = input.readString();
                    break;
                case 18:
                    content = input.readBytes();
                    break;
                case 26:
                    contentLength = input.readString();
                    break;
                default:
                    // Any other tag is skipped; parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
