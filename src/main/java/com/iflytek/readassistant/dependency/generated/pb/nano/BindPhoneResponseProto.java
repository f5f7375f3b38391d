/*
 * Defines a protobuf nano message made of a response header (field 1) and an AccountInfo message
 * (field 2). Each field is a nullable sub-message that is written and counted only when set, and
 * filled in from tags 10 and 18 while parsing. clear returns the instance so it can be reused
 * before another merge.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BindPhoneResponseProto {

    final class BindPhoneResponse extends MessageNano {

        /**
         * Zero-length array shared by every emptyArray caller; its length of zero means sharing it
         * cannot expose changes.
         */
        private static volatile BindPhoneResponse[] _emptyArray;

        public static BindPhoneResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BindPhoneResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.AccountInfo accountInfo;

        public BindPhoneResponse() {
            clear();
        }

        public BindPhoneResponse clear() {
            base = null;
            // Setting null rather than a new AccountInfo keeps field 2 out of the serialized form
            // until it is assigned.
            accountInfo = null;
            // Resets the cached size; a value of -1 forces the next size query to recompute.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Writes the sub-message with its tag and length prefix; computeSerializedSize must
            // count the same bytes under the same condition.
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
            if (accountInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, accountInfo);
            }
            return size;
        }

        @Override
        public BindPhoneResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once no bytes remain, so the merge returns here on normal
                    // completion.
                    case 0:
                        return this;
                    default: {
                        // Any other tag is skipped and discarded; when the library reports it
                        // cannot continue, the merge returns what it has so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Reuses an existing header so a second tag-10 field merges into the first
                        // one.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 (field 2, length-delimited) creates the AccountInfo lazily; a
                        // later occurrence merges into the same object.
                        if (accountInfo == null) {
                            accountInfo = new CommonResponseProto.AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                }
            }
        }

        public static BindPhoneResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BindPhoneResponse(), data);
        }

        /**
         * Starts from a cleared instance, so the result holds only what the input supplies.
         */
        public static BindPhoneResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new BindPhoneResponse().mergeFrom(input);
        }
    }
}
