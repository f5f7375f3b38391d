/*
 * Carries a reply made of two optional nested messages, a base response and an alert message, to
 * and from the protobuf wire format. parseFrom starts from a cleared instance and hands it to
 * mergeFrom, which reads tags until input ends. writeTo and computeSerializedSize check the same
 * fields in the same order, so the size the runtime caches matches the bytes written. A field left
 * null is simply absent from the output.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetCommonAlertMessageResponseProto {

    /**
     * Response to the common alert message request (cmd 1031): the base response in field 1 and
     * the alert message in field 2.
     */
    final class GetCommonAlertMessageResponse extends MessageNano {

        /**
         * One zero-length array shared by every caller; volatile so a thread that reads it as
         * non-null sees a fully built array.
         */
        private static volatile GetCommonAlertMessageResponse[] _emptyArray;

        public static GetCommonAlertMessageResponse[] emptyArray() {
            // Double-checked locking: the outer check avoids the shared lock after first use, and
            // the inner one keeps two racing threads from each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCommonAlertMessageResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.CommonAlertMessage alertMessage;

        public GetCommonAlertMessageResponse() {
            clear();
        }

        public GetCommonAlertMessageResponse clear() {
            base = null;
            alertMessage = null;
            // -1 marks the cached serialized size as stale so it is recomputed after fields
            // change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (alertMessage != null) {
                output.writeMessage(2, alertMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (alertMessage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, alertMessage);
            }
            return size;
        }

        @Override
        public GetCommonAlertMessageResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag yields 0 once the input is exhausted, which case 0 turns into a normal
                // return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips fields this message does not know, so extra fields from a newer
                        // sender still parse; false stops parsing with what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2; tag 18
                    // below is (2 << 3) | 2.
                    case 10: {
                        // Keeping an existing instance makes a repeated field-1 entry merge into
                        // the first instead of replacing it.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        if (alertMessage == null) {
                            alertMessage = new CommonResponseProto.CommonAlertMessage();
                        }
                        input.readMessage(alertMessage);
                        break;
                    }
                }
            }
        }

        public static GetCommonAlertMessageResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCommonAlertMessageResponse(), data);
        }

        public static GetCommonAlertMessageResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetCommonAlertMessageResponse().mergeFrom(input);
        }
    }
}
