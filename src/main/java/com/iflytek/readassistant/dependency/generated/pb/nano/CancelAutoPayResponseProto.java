/*
 * Nano protobuf message for the cancel auto-renew response, holding only the base response as
 * field 1. Serialization writes the field only when it is set, and size computation uses the same
 * check. Parsing reads tags until the end of input, merges field 1 into any existing base and
 * skips everything else.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 取消自动续费（cmd 1320）
 */
public interface CancelAutoPayResponseProto {

    /**
     * Field 1 base.
     */
    final class CancelAutoPayResponse extends MessageNano {
        /**
         * Zero-length array shared by every caller of emptyArray. It is volatile so that a thread
         * which sees it non-null also sees the finished array.
         */
        private static volatile CancelAutoPayResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;


        public CancelAutoPayResponse() {
            clear();
        }

        public static CancelAutoPayResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelAutoPayResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CancelAutoPayResponse clear() {
            base = null;
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // through computeSerializedSize.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // This must use the same null check as writeTo, or the computed size and the
                // written bytes would disagree.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public CancelAutoPayResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the parse.
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and not kept; parseUnknownField returns false
                        // on an end-group tag, which also stops the parse. A default written
                        // before the other cases still only catches tags that they don't match.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). A second
                    // field-1 entry merges into the same base instead of replacing it.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                }
            }
        }

        public static CancelAutoPayResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CancelAutoPayResponse(), data);
        }

        public static CancelAutoPayResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new CancelAutoPayResponse().mergeFrom(input);
        }
    }

}
