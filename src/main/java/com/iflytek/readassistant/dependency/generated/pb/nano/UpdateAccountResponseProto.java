/*
 * Represents the account-update reply as a protocol buffers nano message with two nested messages:
 * a base response and the updated account info. parseFrom starts from a cleared instance, and
 * mergeFrom reads tags until the input ends, creating each nested object on first sight. writeTo
 * writes each nested field only when it is non-null. computeSerializedSize adds up the same
 * fields, so the cached size matches the output. clear nulls both fields and invalidates the
 * cached size.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UpdateAccountResponseProto {

    /**
     * Response to the account update (cmd 1203): the base response in field 1 and the updated
     * account info in field 2.
     */
    final class UpdateAccountResponse extends MessageNano {

        /**
         * A shared empty array, built on first request with double-checked locking. The volatile
         * field lets the unlocked read see a fully built array.
         */
        private static volatile UpdateAccountResponse[] _emptyArray;

        public static UpdateAccountResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateAccountResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.AccountInfo accountInfo;

        public UpdateAccountResponse() {
            clear();
        }

        public UpdateAccountResponse clear() {
            base = null;
            accountInfo = null;
            // -1 marks the serialized size as unknown, so a size query after clear does not reuse
            // a stale count.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Null is the only test here. A non-null accountInfo with no fields set is still
            // written as a tag byte (18) plus a zero length byte, 2 bytes, which a reader decodes
            // as a present but empty object.
            if (accountInfo != null) {
                output.writeMessage(2, accountInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // This mirrors writeTo field by field. Any difference would give a wrong length prefix
            // when this reply is nested.
            if (accountInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, accountInfo);
            }
            return size;
        }

        @Override
        public UpdateAccountResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags other than 10 and 18 are skipped and dropped. An end-group tag
                        // makes parseUnknownField return false and ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Tag 10 is field 1, length-delimited. An existing base is merged into, so
                        // several field-1 entries combine.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 (2 << 3 | 2). As with base, an accountInfo already
                        // present is merged into instead of being replaced.
                        if (accountInfo == null) {
                            accountInfo = new CommonResponseProto.AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException from
         * MessageNano.mergeFrom.
         */
        public static UpdateAccountResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateAccountResponse(), data);
        }

        public static UpdateAccountResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UpdateAccountResponse().mergeFrom(input);
        }
    }
}
