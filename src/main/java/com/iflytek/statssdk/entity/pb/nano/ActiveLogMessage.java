/*
 * Holds the request and response of the active-log exchange as protobuf nano messages.
 * ActiveLogRequest wraps the shared BaseRequest plus an app environment string, and
 * ActiveLogResponse carries a ResponseInfo, a new uid and an extra string. In each class, writeTo
 * and computeSerializedSize skip the same null or empty fields, so the computed size matches the
 * bytes written. mergeFrom reads fields back by wire tag until the input ends. Only the response
 * exposes parseFrom, which fills a fresh instance from a byte array.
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
 * Messages of the active-log command (1018).
 */
public interface ActiveLogMessage {

    /**
     * message ActiveLogRequest { BaseRequest base = 1; string appEnv = 2; }
     */
    public static final class ActiveLogRequest extends MessageNano {
        public BaseRequest base;
        public String appEnv = "";

        /**
         * Fields at their defaults are not written: a null base or an empty appEnv adds no bytes,
         * so a reader sees them as absent and keeps its own defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (!appEnv.equals("")) {
                output.writeString(2, appEnv);
            }
            super.writeTo(output);
        }

        /**
         * Must follow the same skip rules as writeTo. For example, appEnv "abc" adds 5 bytes: one
         * for tag 18, one for the length and three for the UTF-8 characters.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (!appEnv.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, appEnv);
            }
            return size;
        }

        @Override
        public ActiveLogRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is field number times 8 plus wire type, so 10 is field 1 and 18 is field
                // 2, both length-delimited; 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing base is reused, so a second occurrence of field 1 merges
                        // into it rather than replacing it.
                        if (base == null) {
                            base = new BaseRequest();
                        }
                        input.readMessage(base);
                        break;
                    case 18:
                        appEnv = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped so that extra fields from a sender do not
                        // break parsing; a false result, given for an end-group tag, stops parsing
                        // here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * message ActiveLogResponse { ResponseInfo responseInfo = 1; string newUid = 2; string extra = 3; }
     */
    public static final class ActiveLogResponse extends MessageNano {
        public ResponseInfo responseInfo;
        public String newUid = "";
        public String extra = "";

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException rather than returning a partly
         * filled response.
         */
        public static ActiveLogResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActiveLogResponse(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (responseInfo != null) {
                output.writeMessage(1, responseInfo);
            }
            if (!newUid.equals("")) {
                output.writeString(2, newUid);
            }
            if (!extra.equals("")) {
                output.writeString(3, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (responseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, responseInfo);
            }
            if (!newUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, newUid);
            }
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extra);
            }
            return size;
        }

        @Override
        public ActiveLogResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 18:
                        newUid = input.readString();
                        break;
                    // Tag 26 is field 3, length-delimited. A repeated occurrence simply overwrites
                    // the string, so the last value wins.
                    case 26:
                        extra = input.readString();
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
