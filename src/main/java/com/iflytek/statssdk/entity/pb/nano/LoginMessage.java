/*
 * Defines the protobuf nano messages of the anonymous login exchange. LoginRequest sends the
 * shared BaseRequest with a user id, and LoginResponse returns a ResponseInfo together with a
 * nested UserInfo that holds a uid. On output, writeTo must omit exactly the fields that
 * computeSerializedSize leaves out. On input, mergeFrom consumes tags until the end of the input
 * and creates nested messages only when their field appears. LoginResponse.parseFrom decodes a
 * received byte array into a fresh instance.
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
 * Messages of the anonymous login command (1017).
 */
public interface LoginMessage {

    /**
     * message LoginRequest { BaseRequest base = 1; string userId = 2; }
     */
    public static final class LoginRequest extends MessageNano {
        public BaseRequest base;
        public String userId = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base is omitted entirely, so the request then carries at most the userId
            // field.
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (!userId.equals("")) {
                output.writeString(2, userId);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same fields that writeTo emits, starting from the superclass total; an empty
         * userId contributes nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, userId);
            }
            return size;
        }

        @Override
        public LoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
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
                    // Tag 18 is field 2 with wire type 2; readString decodes the length-prefixed
                    // UTF-8 bytes.
                    case 18:
                        userId = input.readString();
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
     * message UserInfo { string uid = 1; }
     */
    public static final class UserInfo extends MessageNano {
        /**
         * An empty uid is never written. A UserInfo that is present but empty is still sent as a
         * zero-length nested message, and it parses back as a UserInfo whose uid is the empty
         * string.
         */
        public String uid = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!uid.equals("")) {
                output.writeString(1, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!uid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, uid);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 is the only known field; any other tag falls through to the
                    // unknown-field skip below.
                    case 10:
                        uid = input.readString();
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
     * message LoginResponse { ResponseInfo responseInfo = 1; UserInfo userInfo = 2; }
     */
    public static final class LoginResponse extends MessageNano {
        public ResponseInfo responseInfo;
        public UserInfo userInfo;

        /**
         * Decodes a whole byte array. userInfo and responseInfo stay null when their fields are
         * absent, so reading uid from a missing userInfo would throw a NullPointerException.
         */
        public static LoginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginResponse(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (responseInfo != null) {
                output.writeMessage(1, responseInfo);
            }
            // userInfo is written as a length-delimited nested message under tag 18, and its
            // length comes from UserInfo's own computeSerializedSize.
            if (userInfo != null) {
                output.writeMessage(2, userInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (responseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, responseInfo);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
            }
            return size;
        }

        @Override
        public LoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Creating UserInfo only when tag 18 is first seen keeps it null if the
                        // field never appears, and a repeat of the tag merges into the same
                        // instance.
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        input.readMessage(userInfo);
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
