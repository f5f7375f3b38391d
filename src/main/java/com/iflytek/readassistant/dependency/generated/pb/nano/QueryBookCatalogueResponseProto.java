/*
 * Describes the reply to a book catalogue query: an optional base response on field 1 and optional
 * chapter file information on field 2, both nested messages. mergeFrom fills or merges each one
 * from the wire. writeTo emits whichever of the two are non-null, and computeSerializedSize totals
 * the same set. clear sets both to null and drops the cached size.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * <pre>
 *查询书籍目录响应
 * </pre>
 */
public interface QueryBookCatalogueResponseProto {

    final class QueryBookCatalogueResponse extends MessageNano {

        private static volatile QueryBookCatalogueResponse[] _emptyArray;

        /**
         * Creates the shared zero-length array once, under the library lock. Later calls see it
         * through the volatile field without locking.
         */
        public static QueryBookCatalogueResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryBookCatalogueResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 公共对象-客户端返回对象-基础返回对象
         * </pre>
         */
        public CommonResponseProto.BaseResponse base;
        /**
         * <pre>
         * 对象-章节文件信息
         * </pre>
         */
        public CommonResponseProto.ChapterFileInfo chapterFileInfo;

        public QueryBookCatalogueResponse() {
            clear();
        }

        public QueryBookCatalogueResponse clear() {
            base = null;
            // Null means field 2 is absent; there is no separate has-flag, so null is the only
            // marker of absence.
            chapterFileInfo = null;
            // Forces the next size query to measure again after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, base);
            }
            // Field 2 goes after field 1, keeping output in field-number order.
            if (this.chapterFileInfo != null) {
                output.writeMessage(2, chapterFileInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            // Mirrors the null check in writeTo, so the computed size matches the bytes actually
            // written.
            if (this.chapterFileInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, chapterFileInfo);
            }
            return size;
        }

        @Override
        public QueryBookCatalogueResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A return of 0 means end of input and is handled by case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // 18 = (field 2 << 3) | wire type 2, the nested chapter file information.
                    case 18: {
                        // Repeated field-2 entries merge into one object, so later values
                        // overwrite earlier ones field by field instead of replacing the whole
                        // object.
                        if (chapterFileInfo == null) {
                            chapterFileInfo = new CommonResponseProto.ChapterFileInfo();
                        }
                        input.readMessage(chapterFileInfo);
                        break;
                    }
                    default: {
                        // Unrecognized fields are consumed and thrown away; false stops parsing at
                        // an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static QueryBookCatalogueResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the bytes cannot be parsed as this
            // message.
            return MessageNano.mergeFrom(new QueryBookCatalogueResponse(), data);
        }

        public static QueryBookCatalogueResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the given stream has no more tags, so the stream must hold only this
            // message.
            return new QueryBookCatalogueResponse().mergeFrom(input);
        }
    }


}
