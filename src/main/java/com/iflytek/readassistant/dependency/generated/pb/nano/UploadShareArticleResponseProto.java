/*
 * Carries the share-article upload reply as a nano protobuf message made of a nested base response
 * and two strings, the share url and the share id. clear() sets the strings to empty and base to
 * null, and writeTo and computeSerializedSize leave out exactly those defaults, so a cleared
 * message writes no bytes of its own. mergeFrom dispatches on each tag until the input ends: each
 * string takes the last entry seen, while base is merged.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UploadShareArticleResponseProto {

    /**
     * Response to the article share upload (cmd 1006): the base response in field 1, the share
     * url in field 2 and the share id in field 3, numbered as in the user voice share response.
     */
    final class UploadShareArticleResponse extends MessageNano {

        /**
         * Zero-length array made once and reused; the volatile read lets emptyArray skip locking
         * after the first call.
         */
        private static volatile UploadShareArticleResponse[] _emptyArray;

        public static UploadShareArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadShareArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public String shareUrl;
        public String shareId;

        public UploadShareArticleResponse() {
            clear();
        }

        public UploadShareArticleResponse clear() {
            base = null;
            shareUrl = "";
            shareId = "";
            // -1 invalidates any cached size, so it is recomputed on the next query.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // The checks here and in computeSerializedSize must stay identical, or a parent's
            // length prefix for this message would not match the bytes written.
            if (!shareUrl.equals("")) {
                output.writeString(2, shareUrl);
            }
            if (!shareId.equals("")) {
                output.writeString(3, shareId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (!shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, shareUrl);
            }
            if (!shareId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, shareId);
            }
            return size;
        }

        @Override
        public UploadShareArticleResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and parsing goes on; a false return ends it
                        // early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Reuses an existing base, so repeated field-1 entries merge into it
                        // rather than replace it.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // 18 = field 2 << 3 | 2 and 26 = field 3 << 3 | 2; both fields are
                    // length-delimited strings.
                    case 18: {
                        shareUrl = input.readString();
                        break;
                    }
                    case 26: {
                        shareId = input.readString();
                        break;
                    }
                }
            }
        }

        public static UploadShareArticleResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadShareArticleResponse(), data);
        }

        public static UploadShareArticleResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UploadShareArticleResponse().mergeFrom(input);
        }
    }
}
