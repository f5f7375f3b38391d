/*
 * Holds a reply made of two optional nested messages, a BaseResponse under field 1 and a User
 * under field 2, and converts it to and from protobuf wire bytes. The constructor runs clear(), so
 * both fields start as null. writeTo emits only the non-null fields, and computeSerializedSize
 * must count exactly the same fields so that a length prefix written from it matches the bytes.
 * parseFrom hands a fresh instance to mergeFrom, which reads tags until the input ends and fills
 * the two fields or merges into them.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取用户信息
 */
public interface GetUserInfoResponseProto {
    public static final class GetUserInfoResponse extends
            MessageNano {

        /**
         * Volatile so that threads reading without the lock see the array built under it fully.
         */
        private static volatile GetUserInfoResponse[] _emptyArray;
        public static GetUserInfoResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each making an array, so every caller gets one shared instance.
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

            public CommonResponseProto.BaseResponse base;
            public CommonResponseProto.User user;

        public GetUserInfoResponse() {
            clear();
        }

        public GetUserInfoResponse clear() {
            base = null;
            user = null;
            // -1 marks the cached serialized size as unknown, so it is computed again after the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            // Base-class output follows the two known fields; computeSerializedSize starts from
            // the matching super call so the counts agree.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            return size;
        }

        @Override
        public GetUserInfoResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message; an empty byte
                    // array therefore parses to a message with both fields null.
                    case 0:
                        return this;
                    default: {
                        // Every tag not listed below is skipped; the order of cases in the switch
                        // does not matter. A false result stops parsing and keeps whatever was
                        // read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a repeated
                    // occurrence merges into the existing BaseResponse instead of replacing it.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 18 is field 2, also length-delimited (2 << 3 | 2), handled the same way for
                    // the User.
                    case 18: {
                        if (this.user == null) {
                            this.user = new CommonResponseProto.User();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                }
            }
        }

        public static GetUserInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Bad input is reported as the declared InvalidProtocolBufferNanoException instead of
            // a plain IOException.
            return MessageNano.mergeFrom(new GetUserInfoResponse(), data);
        }

        public static GetUserInfoResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetUserInfoResponse().mergeFrom(input);
        }
    }


}
