/*
 * Defines the request and response of the log upload exchange in protobuf nano form.
 * UploadLogRequest holds just the shared BaseRequest, so all request data sits inside that nested
 * message, and UploadLogResponse holds just a ResponseInfo. Each class writes its one nested
 * message under tag 10 when it is non-null, sizes it the same way, and reads it back in mergeFrom
 * until the input ends. Only the response offers parseFrom for a raw byte array.
 */
package com.iflytek.statssdk.entity.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.statssdk.entity.pb.nano.common.BaseRequest;
import com.iflytek.statssdk.entity.pb.nano.common.ResponseInfo;

import java.io.IOException;

/**
 * Messages of the log upload command (1002).
 */
public interface UploadLogMessage {

    /**
     * message UploadLogRequest { BaseRequest base = 1; }
     */
    public static final class UploadLogRequest extends MessageNano {
        public BaseRequest base;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The nested message is written as tag 10, then its length as a varint, then its
            // bytes; a base of 20 bytes therefore adds 22.
            if (base != null) {
                output.writeMessage(1, base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must agree with writeTo, because the serialized length is taken from this value
            // before any bytes are written.
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            return size;
        }

        @Override
        public UploadLogRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // An existing base is merged into, so parsing a second buffer into the same
                    // request combines the BaseRequest fields of both.
                    case 10:
                        if (base == null) {
                            base = new BaseRequest();
                        }
                        input.readMessage(base);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * message UploadLogResponse { ResponseInfo responseInfo = 1; }
     */
    public static final class UploadLogResponse extends MessageNano {
        public ResponseInfo responseInfo;

        /**
         * Builds a new response from the whole array; bytes that break the wire format surface as
         * InvalidProtocolBufferNanoException.
         */
        public static UploadLogResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadLogResponse(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (responseInfo != null) {
                output.writeMessage(1, responseInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (responseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, responseInfo);
            }
            return size;
        }

        @Override
        public UploadLogResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (responseInfo == null) {
                            responseInfo = new ResponseInfo();
                        }
                        input.readMessage(responseInfo);
                        break;
                    default:
                        // A false return, given for an end-group tag, ends this message; otherwise
                        // the unknown field is skipped and the loop continues.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
