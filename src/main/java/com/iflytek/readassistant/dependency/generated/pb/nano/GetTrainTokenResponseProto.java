/*
 * Carries a base response, a token string and an int64 value named expirein as a protobuf-nano
 * message. clear() sets the token to an empty string and expirein to 0, and both writeTo and
 * computeSerializedSize leave those values out. mergeFrom fills the three fields from tags 10, 18
 * and 24 until input ends.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetTrainTokenResponseProto {

    final class GetTrainTokenResponse extends MessageNano {
        private static volatile GetTrainTokenResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * Field 2, read with readString; writeTo calls equals on it, so it is expected to be
         * non-null.
         */
        public String token;

        /**
         * Field 3, carried as an int64 varint; 0 is the default and is not sent.
         */
        public long expirein;

        public GetTrainTokenResponse() {
            clear();
        }

        public static GetTrainTokenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTrainTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Puts each field back to the default that writeTo omits and marks the cached size
         * unknown.
         */
        public GetTrainTokenResponse clear() {
            base = null;
            this.token = "";
            this.expirein = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Only a non-empty token is written, as length-delimited field 2.
            if (!this.token.equals("")) {
                output.writeString(2, this.token);
            }
            // A nonzero expirein is written as a varint; a negative value takes ten bytes because
            // int64 uses no zigzag encoding.
            if (this.expirein != 0L) {
                output.writeInt64(3, this.expirein);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo's three conditions so the size matches the bytes actually written.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            if (this.expirein != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.expirein);
            }
            return size;
        }

        @Override
        public GetTrainTokenResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Scalar cases overwrite, so if field 2 or 3 appears twice the last value wins, while
            // base is merged. Tag 24 is field 3 with the varint wire type.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // done with this message
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            // unknown field, we are done with this message
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.token = input.readString();
                        break;
                    }
                    case 24: {
                        this.expirein = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a new instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static GetTrainTokenResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTrainTokenResponse(), data);
        }

        public static GetTrainTokenResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetTrainTokenResponse().mergeFrom(input);
        }
    }

}
