/*
 * Holds a response of an optional base message and a string sid, and converts it to and from the
 * protobuf nano wire format. writeTo and computeSerializedSize skip a null base and an empty sid
 * under the same tests, so the size matches the bytes. mergeFrom sets base from tag 10 and sid
 * from tag 18. parseFrom merges into a new instance that clear() has reset.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取账号会话（cmd 1211）
 */
public interface GetSessionResponseProto {

    /**
     * Field 1 base, field 2 sid.
     */
    final class GetSessionResponse extends MessageNano {
        /**
         * Zero-length array shared through emptyArray(); volatile publishes it fully to other
         * threads.
         */
        private static volatile GetSessionResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * Compared with equals when writing and sizing, so it must not be null then; clear() sets
         * it to the empty string.
         */
        public String sid;

        public GetSessionResponse() {
            clear();
        }

        /**
         * Creates the shared array once, with a second null check under the lock so racing threads
         * do not each store one.
         */
        public static GetSessionResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSessionResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor calls this, so every new instance begins with a null base and an empty
         * sid.
         */
        public GetSessionResponse clear() {
            base = null;
            sid = "";
            // -1 makes the next size query call computeSerializedSize again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // An empty sid is not written, so it and a missing field 2 decode to the same empty
            // string.
            if (!this.sid.equals("")) {
                output.writeString(2, this.sid);
            }
            // Any unknown fields kept by the base class follow.
            super.writeTo(output);
        }

        /**
         * Must match writeTo's conditions, since an enclosing message writes this size as the
         * length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sid);
            }
            return size;
        }

        @Override
        public GetSessionResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // 10 is field 1 and 18 is field 2, both length-delimited; 0 marks the end of
                // input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Other fields are skipped; false means an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing base is merged into when field 1 appears again.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Each field-2 entry replaces sid, so the last one in the input wins.
                        this.sid = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException for malformed bytes.
         */
        public static GetSessionResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSessionResponse(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag.
         */
        public static GetSessionResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetSessionResponse().mergeFrom(input);
        }
    }

}
