/*
 * Holds a response that pairs a BaseResponse with a UserActionData message, and converts it to and
 * from protobuf wire bytes. Both fields are nested messages where null means absent. writeTo and
 * computeSerializedSize skip null ones, while mergeFrom creates each field on first sight and
 * merges later occurrences into it. Parsing ends at the end of the input.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetUserActionDataResponseProto {
    public static final class GetUserActionDataResponse extends MessageNano {
        private static volatile GetUserActionDataResponse[] _emptyArray;

        /**
         * Returns one zero-length array shared by all callers, created on the first call.
         */
        public static GetUserActionDataResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserActionDataResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional BaseResponse base = 1;
        public CommonResponseProto.BaseResponse base;
        // optional UserActionData userActionData = 2;
        public CommonResponseProto.UserActionData userActionData;

        public GetUserActionDataResponse() {
            clear();
        }

        /**
         * Both messages reset to null, which marks them absent; a cachedSize of -1 makes the next
         * size query recompute.
         */
        public GetUserActionDataResponse clear() {
            base = null;
            userActionData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // A null userActionData writes nothing, so the reader keeps its own default of null.
            if (userActionData != null) {
                output.writeMessage(2, userActionData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the tagged, length-prefixed size of each non-null message, under the same tests
            // writeTo uses.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (userActionData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userActionData);
            }
            return size;
        }

        @Override
        public GetUserActionDataResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unrecognised tags are skipped over; when the skip reports false, parsing
                    // ends and the object is returned as it stands.
                    default: {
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
                    // Tag 18 is field 2, length-delimited. If field 2 appears twice, the second
                    // readMessage merges into the object built by the first, so both contribute
                    // rather than the last one winning.
                    case 18: {
                        if (userActionData == null) {
                            userActionData = new CommonResponseProto.UserActionData();
                        }
                        input.readMessage(userActionData);
                        break;
                    }
                }
            }
        }

        public static GetUserActionDataResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a new instance from a full byte array; bad data raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserActionDataResponse(), data);
        }

        public static GetUserActionDataResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetUserActionDataResponse().mergeFrom(input);
        }
    }


}
