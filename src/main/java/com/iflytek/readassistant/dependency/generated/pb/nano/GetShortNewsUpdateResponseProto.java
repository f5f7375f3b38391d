/*
 * Carries a base status and a 64-bit count as a protocol buffer message, writing them with
 * writeTo, sizing them with computeSerializedSize and reading them back with mergeFrom. Both the
 * writer and the sizer skip a null base and a zero count, so the two must be changed together.
 * parseFrom builds a cleared instance and merges the bytes into it.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;

import java.io.IOException;

public interface GetShortNewsUpdateResponseProto {

    final class GetShortNewsUpdateResponse extends MessageNano {
        /**
         * Shared zero-length array, created lazily once under the library lock, with a volatile
         * field for the double-checked read.
         */
        private static volatile GetShortNewsUpdateResponse[] _emptyArray;
        public BaseResponse base;
        public long count;

        public static GetShortNewsUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetShortNewsUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetShortNewsUpdateResponse() {
            clear();
        }

        public GetShortNewsUpdateResponse clear() {
            base = null;
            count = 0;
            // -1 invalidates the cached size so it is recomputed on next use.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Zero is the default and is omitted; a reader that finds no field 2 keeps count at 0,
            // so zero and absent look the same.
            if (count != 0) {
                output.writeInt64(2, count);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (count != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, count);
            }
            return size;
        }

        public GetShortNewsUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with the length-delimited wire type; a repeated occurrence
                // merges into the base already held.
                if (tag == 10) {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                } else if (tag == 16) {
                    count = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException rather than a partly
         * filled result.
         */
        public static GetShortNewsUpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetShortNewsUpdateResponse(), data);
        }

        public static GetShortNewsUpdateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetShortNewsUpdateResponse().mergeFrom(input);
        }
    }
}
