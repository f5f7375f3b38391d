/*
 * Nano protobuf message for the article detail response: a base response as field 1 and a repeated
 * list of article messages as field 2. writeTo and computeSerializedSize apply the same skip
 * rules, leaving out a null base and any null article, so the cached size matches the bytes
 * written. mergeFrom reads tags until the end of input, merges field 1 into an existing base, and
 * appends each run of field-2 entries to the current array.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetArticleDetailResponseProto {

    /**
     * Response to the article detail request (cmd 1007): the base response in field 1 and the
     * repeated articles in field 2.
     */
    final class GetArticleDetailResponse extends MessageNano {

        /**
         * Shared zero-length array from emptyArray, created once under the library's lazy-init
         * lock and published through the volatile field.
         */
        private static volatile GetArticleDetailResponse[] _emptyArray;

        public static GetArticleDetailResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetArticleDetailResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * clear() sets this to the shared empty array instead of null; null slots are still
         * accepted and skipped when writing.
         */
        public CommonResponseProto.ArticleInfo[] articles;

        public GetArticleDetailResponse() {
            clear();
        }

        public GetArticleDetailResponse clear() {
            base = null;
            articles = CommonResponseProto.ArticleInfo.emptyArray();
            // Marks the cached size as unknown so it is recomputed on the next size query.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (articles != null && articles.length > 0) {
                for (int i = 0; i < articles.length; i++) {
                    CommonResponseProto.ArticleInfo element = articles[i];
                    // A null slot writes nothing, so the parsed array can be shorter than the
                    // array that was written.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // These conditions match writeTo exactly; the two must change together, or the cached
            // size will disagree with the output.
            if (articles != null && articles.length > 0) {
                for (int i = 0; i < articles.length; i++) {
                    CommonResponseProto.ArticleInfo element = articles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetArticleDetailResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // readTag returns 0 at the end of the input.
                        return this;
                    default: {
                        // Unknown fields are skipped and not retained; false means an end-group
                        // tag, which stops the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); repeated entries merge
                    // into the existing base.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2. The library counts the consecutive field-2 entries,
                        // including the one whose tag was just read, so arrayLength is at least 1
                        // and the input position is unchanged.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Entries are appended after any already held, so merging two inputs
                        // concatenates their articles.
                        int i = articles == null ? 0 : articles.length;
                        CommonResponseProto.ArticleInfo[] newArray = new CommonResponseProto.ArticleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(articles, 0, newArray, 0, i);
                        }
                        // Every entry but the last consumes the next field-2 tag after its
                        // message; the last leaves the next tag for readTag at the top of the
                        // loop. For example, 0 existing articles and 2 entries give a newArray of
                        // length 2: slot 0 is read here and slot 1 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ArticleInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.ArticleInfo();
                        input.readMessage(newArray[i]);
                        articles = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new message; bad input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static GetArticleDetailResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetArticleDetailResponse(), data);
        }

        /**
         * Reads until the end of input or an end-group tag, starting at the stream's current
         * position.
         */
        public static GetArticleDetailResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetArticleDetailResponse().mergeFrom(input);
        }
    }
}
