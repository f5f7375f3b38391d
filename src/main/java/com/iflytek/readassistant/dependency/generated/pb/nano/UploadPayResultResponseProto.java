/*
 * Wraps the pay-result upload reply, whose only field is a nested base response, as a nano
 * protobuf message. writeTo and computeSerializedSize both emit field 1 only when base is
 * non-null, plus whatever the superclass adds. mergeFrom fills base in place until the input runs
 * out, and both parseFrom overloads start from a freshly cleared instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 上传支付结果（cmd 1314）
 */
public interface UploadPayResultResponseProto {

    /**
     * Field 1 base.
     */
    final class UploadPayResultResponse extends MessageNano {
        /**
         * Created on the first call to emptyArray under the shared nano lock; volatile makes the
         * finished array visible to threads that skip the lock.
         */
        private static volatile UploadPayResultResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;


        public UploadPayResultResponse() {
            clear();
        }

        public static UploadPayResultResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadPayResultResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UploadPayResultResponse clear() {
            base = null;
            // Resetting to -1 makes getSerializedSize call computeSerializedSize again after the
            // message changes.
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public UploadPayResultResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; a false result, as at an end-group tag,
                        // stops the parse and returns what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 = field 1 << 3 | wire type 2 (length-delimited); a second field-1 entry
                    // merges into the same base.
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

        public static UploadPayResultResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadPayResultResponse(), data);
        }

        public static UploadPayResultResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new UploadPayResultResponse().mergeFrom(input);
        }
    }

}
