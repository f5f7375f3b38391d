/*
 * Defines a protobuf nano message pairing a response header (field 1) with a UserInfo message
 * (field 2). Both fields are optional sub-messages: null means absent, so writing and sizing skip
 * a null field, and parsing creates a field's object only when its tag appears. parseFrom builds a
 * fresh instance and merges the input into it.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BindAccountResponseProto {

    final class BindAccountResponse extends MessageNano {

        private static volatile BindAccountResponse[] _emptyArray;

        public static BindAccountResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BindAccountResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.UserInfo userInfo;

        public BindAccountResponse() {
            clear();
        }

        public BindAccountResponse clear() {
            base = null;
            // Null is the absent state; writeTo and computeSerializedSize both test for it, so
            // clearing this field drops it from the output.
            userInfo = null;
            // Invalidates the cached size so a size query after clear does not report the old
            // length.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            // Runs after the known fields so whatever the base class writes follows fields 1 and
            // 2.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            return size;
        }

        @Override
        public BindAccountResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // Tags other than 10 and 18 are skipped; returning on a false result stops
                        // the merge early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Field 1, length-delimited; parsing into the existing object merges a
                    // repeated header instead of replacing it.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); the UserInfo is created
                    // only on first sight and later occurrences merge into it.
                    case 18: {
                        if (userInfo == null) {
                            userInfo = new CommonResponseProto.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException; the other overload
         * declares a plain IOException.
         */
        public static BindAccountResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BindAccountResponse(), data);
        }

        public static BindAccountResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BindAccountResponse().mergeFrom(input);
        }
    }
}
