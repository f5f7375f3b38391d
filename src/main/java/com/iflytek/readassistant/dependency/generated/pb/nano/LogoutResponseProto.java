/*
 * Holds a logout reply that carries one optional nested base response, and converts it to and from
 * the protobuf wire format. Reading goes through mergeFrom, which loops over tags and fills base
 * from field 1. Writing goes through writeTo, and computeSerializedSize must count exactly the
 * fields that writeTo emits. clear puts the object back to its empty state so it can be reused.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface LogoutResponseProto {

    final class LogoutResponse extends MessageNano {

        private static volatile LogoutResponse[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on the first call under the library's
         * lazy-init lock. The volatile field and the second null check keep two threads from each
         * publishing their own array.
         */
        public static LogoutResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LogoutResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 公共对象-客户端返回对象-基础返回对象
         * </pre>
         */
        public CommonResponseProto.BaseResponse base;

        public LogoutResponse() {
            clear();
        }

        public LogoutResponse clear() {
            base = null;
            // -1 marks the cached size as not yet computed, so the next size query measures the
            // message again rather than reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base is left out of the output entirely, so a cleared message adds no bytes
            // of its own.
            if (this.base != null) {
                output.writeMessage(1, base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            return size;
        }

        @Override
        public LogoutResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form
                    // used for nested messages.
                    case 10: {
                        // An existing base is merged into rather than replaced, so a second
                        // field-1 entry updates the same object field by field.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    default: {
                        // Any other tag is skipped. A false result, as for an end-group tag, stops
                        // parsing and returns what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LogoutResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LogoutResponse(), data);
        }

        public static LogoutResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LogoutResponse().mergeFrom(input);
        }
    }


}
