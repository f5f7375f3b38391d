/*
 * Represents the url-resolve-result upload reply as a nano protobuf message with a single nested
 * base response. writeTo writes base as field 1 when it is set, and computeSerializedSize adds the
 * same bytes, so the two stay in step. mergeFrom reads tags until the input is exhausted, and both
 * parseFrom variants run it on a new instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UrlResolveResultUploadResponseProto {

    /**
     * Response to uploading a url resolve result (cmd 4004); it holds only the base response in
     * field 1.
     */
    final class UrlResolveResultUploadResponse extends MessageNano {

        /**
         * Holds the single zero-length array returned by emptyArray, made lazily under the nano
         * library's shared lock.
         */
        private static volatile UrlResolveResultUploadResponse[] _emptyArray;

        public static UrlResolveResultUploadResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlResolveResultUploadResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;

        public UrlResolveResultUploadResponse() {
            clear();
        }

        public UrlResolveResultUploadResponse clear() {
            base = null;
            // Marks the cached serialized size as unknown, so it is recomputed after changes.
            cachedSize = -1;
            return this;
        }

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
        public UrlResolveResultUploadResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input has ended, so the filled message is returned.
                    case 0:
                        return this;
                    default: {
                        // Any other tag is skipped through parseUnknownField; a false result ends
                        // the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 combines field number 1 and wire type 2 (1 * 8 + 2); an existing base
                    // keeps its contents and receives the new fields on top.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                }
            }
        }

        public static UrlResolveResultUploadResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UrlResolveResultUploadResponse(), data);
        }

        public static UrlResolveResultUploadResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UrlResolveResultUploadResponse().mergeFrom(input);
        }
    }
}
