/*
 * Carries the monitor-log exchange as protobuf nano messages: MonitorRequest wraps only the shared
 * BaseRequest, and MonitorResponse wraps only a ResponseInfo. Both classes write their single
 * nested field under tag 10 when it is non-null and size it the same way. In mergeFrom they
 * rebuild that field, reusing any instance already present. MonitorResponse.parseFrom decodes
 * received bytes into a new response.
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
 * Messages of the monitor-log command (9003).
 */
public interface MonitorMessage {

    /**
     * message MonitorRequest { BaseRequest base = 1; }
     */
    public static final class MonitorRequest extends MessageNano {
        public BaseRequest base;

        /**
         * With base null the message serializes to zero bytes, and mergeFrom on those bytes yields
         * a request whose base is still null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            return size;
        }

        @Override
        public MonitorRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the buffer, which ends the loop through the
                // first case.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (base == null) {
                            base = new BaseRequest();
                        }
                        input.readMessage(base);
                        break;
                    default:
                        // Any field other than 1 is read past and discarded, so extra fields from
                        // a sender leave this message unchanged.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * message MonitorResponse { ResponseInfo responseInfo = 1; }
     */
    public static final class MonitorResponse extends MessageNano {
        public ResponseInfo responseInfo;

        /**
         * Returns a response whose responseInfo is null when the bytes hold no field 1, as with an
         * empty array.
         */
        public static MonitorResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MonitorResponse(), data);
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
        public MonitorResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Created lazily, so a missing field leaves responseInfo null, which a
                        // caller can tell apart from a present but empty one.
                        if (responseInfo == null) {
                            responseInfo = new ResponseInfo();
                        }
                        input.readMessage(responseInfo);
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
}
