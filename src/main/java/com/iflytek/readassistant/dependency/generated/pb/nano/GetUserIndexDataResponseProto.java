/*
 * Holds a response that pairs a BaseResponse with a UserIndexData message, and converts it to and
 * from protobuf wire bytes. Each field is a nested message left null until needed. writeTo and
 * computeSerializedSize ignore null fields, while mergeFrom creates each on its first occurrence
 * and merges any later occurrence into the same object.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetUserIndexDataResponseProto {
    public static final class GetUserIndexDataResponse extends MessageNano {
        private static volatile GetUserIndexDataResponse[] _emptyArray;

        /**
         * Returns a shared zero-length array, made once on the first call under the library lock.
         */
        public static GetUserIndexDataResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserIndexDataResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional BaseResponse base = 1;
        public CommonResponseProto.BaseResponse base;
        // optional UserIndexData indexData = 2;
        public CommonResponseProto.UserIndexData indexData;

        public GetUserIndexDataResponse() {
            clear();
        }

        /**
         * Both fields go back to null, meaning absent; a cachedSize of -1 tells the base class to
         * recompute the size on request.
         */
        public GetUserIndexDataResponse clear() {
            base = null;
            indexData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // indexData is written only when set; otherwise field 2 is absent and a reader keeps
            // null.
            if (indexData != null) {
                output.writeMessage(2, indexData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size and adds each non-null message exactly as writeTo
            // writes it.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (indexData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, indexData);
            }
            return size;
        }

        @Override
        public GetUserIndexDataResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Skips tags not listed here; a false return ends parsing early with the
                    // fields read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // Tag 18 is field 2; readMessage merges into an existing indexData, so two
                    // occurrences combine rather than the later one replacing the earlier.
                    case 18: {
                        if (indexData == null) {
                            indexData = new CommonResponseProto.UserIndexData();
                        }
                        input.readMessage(indexData);
                        break;
                    }
                }
            }
        }

        public static GetUserIndexDataResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a new instance from a whole byte array; malformed input raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserIndexDataResponse(), data);
        }

        public static GetUserIndexDataResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetUserIndexDataResponse().mergeFrom(input);
        }
    }
}
