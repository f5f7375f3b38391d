/*
 * Nano protobuf key/value pair, used as the element type of ResponseInfo.extras. An empty key or
 * value is left out both on write and in the size computation, so a pair of two empty strings
 * serializes to zero bytes and reads back as the default. mergeFrom overwrites key and value on
 * each occurrence and stops at the end of input or at an end-group tag.
 */
package com.iflytek.statssdk.entity.pb.nano.common;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * message RequestParam { string key = 1; string value = 2; }
 */
public final class RequestParam extends MessageNano {
    private static volatile RequestParam[] _emptyArray;

    public String key = "";
    public String value = "";

    /**
     * Shared empty array that ResponseInfo uses as its initial extras; built lazily with
     * double-checked locking so every caller gets the same instance.
     */
    public static RequestParam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestParam[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!key.equals("")) {
            output.writeString(1, key);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        return size;
    }

    @Override
    public RequestParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 and 18 are fields 1 and 2 with the length-delimited wire type: (1 << 3) | 2
                // and (2 << 3) | 2.
                case 10:
                    key = input.readString();
                    break;
                case 18:
                    value = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
