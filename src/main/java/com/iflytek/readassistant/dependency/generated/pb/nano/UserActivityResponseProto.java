/*
 * Models the user activity report reply as a nano protobuf message whose one field is a nested
 * base response. The serialized form is field 1 when base is non-null, and writeTo and
 * computeSerializedSize work it out the same way. mergeFrom creates base the first time it sees
 * that field and merges later occurrences into it. Both parseFrom overloads, from bytes or from a
 * coded input, begin with a cleared instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserActivityResponseProto {

    /**
     * Response to the user activation report (cmd 4006); it holds only the base response in field
     * 1.
     */
    final class UserActivityResponse extends MessageNano {

        /**
         * Lazily created shared empty array; volatile lets the unlocked first check in emptyArray
         * see a fully built array.
         */
        private static volatile UserActivityResponse[] _emptyArray;

        public static UserActivityResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserActivityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;

        public UserActivityResponse() {
            clear();
        }

        public UserActivityResponse clear() {
            base = null;
            // Clearing the cached size makes the next size query recompute it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            return size;
        }

        @Override
        public UserActivityResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero from readTag signals end of input.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and parsing continues; a false result stops
                        // it.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2 (1 << 3 | 2).
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                }
            }
        }

        /**
         * Parse errors in the byte array surface as InvalidProtocolBufferNanoException.
         */
        public static UserActivityResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserActivityResponse(), data);
        }

        public static UserActivityResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserActivityResponse().mergeFrom(input);
        }
    }
}
