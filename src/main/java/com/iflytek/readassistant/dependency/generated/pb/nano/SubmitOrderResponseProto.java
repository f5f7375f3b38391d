/*
 * Decodes and encodes the order-submission reply as a protocol buffers nano message with a nested
 * base response and a payInfo string. parseFrom starts from a cleared instance and mergeFrom reads
 * fields until the input ends. writeTo and computeSerializedSize skip a null base and an empty
 * payInfo, and they must stay in step so the library's cached size fits the bytes written. clear
 * sets both fields back to their defaults and marks the size for recomputation.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 提交订单，返回支付信息（cmd 1307）
 */
public interface SubmitOrderResponseProto {

    /**
     * Field 1 base, field 2 payInfo.
     */
    final class SubmitOrderResponse extends MessageNano {
        private static volatile SubmitOrderResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        public String payInfo;

        public SubmitOrderResponse() {
            clear();
        }

        /**
         * Lazily creates one zero-length array that every caller shares, using double-checked
         * locking on the library lock. The volatile field lets the unlocked first read see the
         * finished array.
         */
        public static SubmitOrderResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubmitOrderResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubmitOrderResponse clear() {
            base = null;
            payInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // An empty payInfo is treated as unset and not written. Otherwise, "ab" takes one tag
            // byte (18), one length byte (2) and two data bytes, 4 in all, which
            // computeSerializedSize must count the same way.
            if (!this.payInfo.equals("")) {
                output.writeString(2, this.payInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (!this.payInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.payInfo);
            }
            return size;
        }

        @Override
        public SubmitOrderResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2). When base already exists,
                    // the incoming bytes merge into it, so repeated field-1 entries combine rather
                    // than replace.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // A later payInfo entry replaces an earlier one.
                        this.payInfo = input.readString();
                        break;
                    }
                }
            }
        }

        public static SubmitOrderResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubmitOrderResponse(), data);
        }

        public static SubmitOrderResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new SubmitOrderResponse().mergeFrom(input);
        }
    }

}
