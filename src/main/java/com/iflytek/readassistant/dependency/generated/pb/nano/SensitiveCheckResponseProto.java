/*
 * Carries the reply to a sensitive-word check as a protocol buffers nano message: a nested base
 * response and an int32 status. parseFrom builds an empty instance and lets mergeFrom read tags
 * until the input ends. writeTo emits each field only when it differs from its default.
 * computeSerializedSize adds up the same fields so that length prefixes agree with the written
 * bytes. clear restores the defaults and invalidates the cached size.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SensitiveCheckResponseProto {

    /**
     * Response to the sensitive word check (cmd 1033): the base response in field 1 and the check
     * status in field 2.
     */
    final class SensitiveCheckResponse extends MessageNano {

        /**
         * A single empty array, built lazily under the library-wide init lock with a double null
         * check, so repeated calls return the same instance.
         */
        private static volatile SensitiveCheckResponse[] _emptyArray;

        public static SensitiveCheckResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SensitiveCheckResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public int status;

        public SensitiveCheckResponse() {
            clear();
        }

        public SensitiveCheckResponse clear() {
            base = null;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // A zero status is the default and is omitted. A negative status is still written, and
            // int32 encoding makes it a ten-byte varint.
            if (status != 0) {
                output.writeInt32(2, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // This must test exactly what writeTo tests. For example, status 1 with no base counts
            // one tag byte plus one value byte, 2 bytes in all.
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            return size;
        }

        @Override
        public SensitiveCheckResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of the input, which ends the parse normally.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and their data is dropped. parseUnknownField
                        // returns false on an end-group tag, which stops this message there.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // Tag 16 is field 2 with the varint wire type (2 << 3 | 0). A later status
                    // value overwrites an earlier one.
                    case 16: {
                        status = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static SensitiveCheckResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SensitiveCheckResponse(), data);
        }

        public static SensitiveCheckResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new SensitiveCheckResponse().mergeFrom(input);
        }
    }
}
