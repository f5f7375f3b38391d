/*
 * Models a reply telling whether the current user has saved given articles, as an optional
 * BaseResponse (field 1) and a list of ArticleInfo entries (field 2), and converts it to and from
 * protobuf wire bytes. clear() sets the list to a shared empty ArticleInfo array, so it is never
 * null after construction. writeTo drops a null header and null list entries, and
 * computeSerializedSize must count the same items for the sizes to agree. mergeFrom appends
 * incoming articles to those already held and merges a repeated header into the existing one.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取当前用户是否收藏了文章
 */
public interface GetUserShareStatusResponseProto {
    public static final class GetUserShareStatusResponse extends
            MessageNano {

        /**
         * Volatile so the array set under the lock is seen fully by threads that do not lock.
         */
        private static volatile GetUserShareStatusResponse[] _emptyArray;
        public static GetUserShareStatusResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Rechecked under the lock so racing threads store only one array.
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserShareStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

            public CommonResponseProto.BaseResponse base;    // 常规头
            public CommonResponseProto.ArticleInfo[] articles;     // 文章是否被收藏

        public GetUserShareStatusResponse() {
            clear();
        }

        public GetUserShareStatusResponse clear() {
            base = null;
            // A shared zero-length array; the parsing branch replaces it with a new array and
            // never writes into it.
            articles = CommonResponseProto.ArticleInfo.emptyArray();
            // -1 marks the cached size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each article is written as a separate field-2 record; null slots are not written, so
            // a round trip can drop them.
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    CommonResponseProto.ArticleInfo element = this.articles[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Base-class output comes after the known fields, in step with the super call in
            // computeSerializedSize.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Must skip null entries exactly as writeTo does, or the size and the bytes would
            // differ.
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    CommonResponseProto.ArticleInfo element = this.articles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetUserShareStatusResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of input, which ends the message; empty input
                    // leaves base null and articles empty.
                    case 0:
                        return this;
                    default: {
                        // Any other tag is skipped; a false result ends parsing with the fields
                        // read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1, length-delimited (1 << 3 | 2); a repeated occurrence merges
                    // into the existing header.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Counts the field-2 records that follow one another from here and
                        // rewinds, so the count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.articles == null ? 0 : this.articles.length;
                        // For example, no articles held and 2 incoming give an array of 2: the
                        // loop reads slot 0 and consumes the next tag, then slot 1 is read after
                        // the loop.
                        CommonResponseProto.ArticleInfo[] newArray = new CommonResponseProto.ArticleInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.articles, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ArticleInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the next record's tag, which the count guarantees is 18.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.ArticleInfo();
                        input.readMessage(newArray[i]);
                        this.articles = newArray;
                        break;
                    }
                }
            }
        }

        public static GetUserShareStatusResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Bad input is reported as the declared InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserShareStatusResponse(), data);
        }

        public static GetUserShareStatusResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Uses a cleared instance, so the result reflects only this call's input.
            return new GetUserShareStatusResponse().mergeFrom(input);
        }
    }


}
