/*
 * Holds a response with a BaseResponse and two strings, token and appId, and converts it to and
 * from protobuf wire bytes. clear sets the defaults, which are null and empty strings. writeTo and
 * computeSerializedSize both skip any field still at its default, and mergeFrom fills fields from
 * tagged input until the input ends.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetTtsTokenResponseProto {
    public static final class GetTtsTokenResponse extends MessageNano {
        private static volatile GetTtsTokenResponse[] _emptyArray;

        /**
         * Hands out one shared zero-length array, created lazily under the library's lock.
         */
        public static GetTtsTokenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTtsTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional BaseResponse base = 1;
        public CommonResponseProto.BaseResponse base;
        // optional string token = 2;
        public String token;
        // optional string appId = 3;
        public String appId;

        public GetTtsTokenResponse() {
            clear();
        }

        /**
         * Strings reset to empty, not null: writeTo and computeSerializedSize call equals on them,
         * so a null token or appId makes serializing throw NullPointerException. A cachedSize of
         * -1 forces the size to be recomputed.
         */
        public GetTtsTokenResponse clear() {
            base = null;
            token = "";
            appId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // An empty token is the default and is not written; a reader that finds no field 2
            // ends with "" as well.
            if (!token.equals("")) {
                output.writeString(2, token);
            }
            if (!appId.equals("")) {
                output.writeString(3, appId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the same fields under the same tests as writeTo, so the count matches the bytes
            // it writes.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, token);
            }
            if (!appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, appId);
            }
            return size;
        }

        @Override
        public GetTtsTokenResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Field 1, length-delimited; a repeat occurrence merges into the existing
                    // BaseResponse.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // Tag 18 is field 2 as a length-delimited string (2 << 3 | 2); if it appears
                    // twice, the later value replaces the earlier one.
                    case 18: {
                        token = input.readString();
                        break;
                    }
                    // Tag 26 is field 3 (3 << 3 | 2), also a string.
                    case 26: {
                        appId = input.readString();
                        break;
                    }
                }
            }
        }

        public static GetTtsTokenResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a new instance; malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetTtsTokenResponse(), data);
        }

        public static GetTtsTokenResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetTtsTokenResponse().mergeFrom(input);
        }
    }


}
