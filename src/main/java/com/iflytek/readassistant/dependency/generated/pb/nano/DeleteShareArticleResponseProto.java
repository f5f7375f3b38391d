/*
 * Models a delete-share-article reply whose only content is an optional BaseResponse in field 1,
 * with protobuf nano serialization. When base is null, the message contributes no bytes of its
 * own, and parsing an empty input yields an instance whose base is still null. Size computation
 * and writing share the same null check, so the cached length agrees with the written bytes.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface DeleteShareArticleResponseProto {

    final class DeleteShareArticleResponse extends MessageNano {
        /**
         * Shared zero-length array, created on the first request under the library lock and then
         * returned unchanged.
         */
        private static volatile DeleteShareArticleResponse[] _emptyArray;

        public static DeleteShareArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteShareArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;

        public DeleteShareArticleResponse() {
            clear();
        }

        public DeleteShareArticleResponse clear() {
            base = null;
            // Clears the cached size so it is recomputed after the field changes.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // computeMessageSize counts the field tag, the length prefix and the nested
                // message's own bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public DeleteShareArticleResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 is field 1, length-delimited. Repeated occurrences merge into one
                    // BaseResponse instead of creating a new one.
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    default:
                        // Any other field is skipped; a false result stops the loop and returns
                        // the partly filled message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DeleteShareArticleResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteShareArticleResponse(), data);
        }

        /**
         * Stream form: parses into a new instance starting at the reader's current position and
         * returns it.
         */
        public static DeleteShareArticleResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeleteShareArticleResponse().mergeFrom(input);
        }
    }
}
