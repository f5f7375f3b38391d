/*
 * Holds the upload-file reply as a nano protobuf message made of a nested base response and a file
 * path string, and converts it to and from the wire format. clear() resets both fields to their
 * defaults and marks the cached size stale. writeTo and computeSerializedSize emit only fields
 * that differ from those defaults, so their conditions must stay the same. mergeFrom reads tags
 * until the input ends and fills the fields in place, and each parseFrom helper runs it on a fresh
 * instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UploadFileResponseProto {

    /**
     * Response to a file upload (cmd 4003): the base response in field 1 and the stored file's
     * path in field 2.
     */
    final class UploadFileResponse extends MessageNano {

        /**
         * Shared zero-length array built on first use; volatile lets the double-checked lock in
         * emptyArray publish it fully to other threads.
         */
        private static volatile UploadFileResponse[] _emptyArray;

        public static UploadFileResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadFileResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public String filePath;

        public UploadFileResponse() {
            clear();
        }

        public UploadFileResponse clear() {
            base = null;
            filePath = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // An empty path is the default and is left out; computeSerializedSize applies the same
            // test so the computed size matches the bytes written.
            if (!filePath.equals("")) {
                output.writeString(2, filePath);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (!filePath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, filePath);
            }
            return size;
        }

        @Override
        public UploadFileResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the parse.
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); an existing base is merged
                    // into rather than replaced.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        filePath = input.readString();
                        break;
                    }
                }
            }
        }

        public static UploadFileResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadFileResponse(), data);
        }

        public static UploadFileResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UploadFileResponse().mergeFrom(input);
        }
    }
}
