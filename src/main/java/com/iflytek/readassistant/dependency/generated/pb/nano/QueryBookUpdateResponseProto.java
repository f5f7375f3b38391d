/*
 * Represents the reply to a book update query: an optional base response on field 1 and a repeated
 * list of book site records on field 2. Parsing with mergeFrom merges a repeated base into one
 * object and appends each run of field-2 entries to bookSites. writeTo and computeSerializedSize
 * walk the same fields in the same order and both skip null entries. clear leaves bookSites as a
 * shared empty array, not null.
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
 *查询书籍更新信息响应
 * </pre>
 */
public interface QueryBookUpdateResponseProto {

    final class QueryBookUpdateResponse extends MessageNano {

        private static volatile QueryBookUpdateResponse[] _emptyArray;

        /**
         * Returns one zero-length array shared by all callers, created on first use with
         * double-checked locking.
         */
        public static QueryBookUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryBookUpdateResponse[0];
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
         * 列表-书籍站点信息
         * </pre>
         */
        public CommonResponseProto.BookSiteInfo[] bookSites;

        public QueryBookUpdateResponse() {
            clear();
        }

        public QueryBookUpdateResponse clear() {
            base = null;
            // An empty array stands for "no sites". Sharing it avoids an allocation on every
            // clear.
            bookSites = CommonResponseProto.BookSiteInfo.emptyArray();
            // Marks the cached size as stale so it will be measured again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, base);
            }
            // Each non-null site becomes its own field-2 entry. Null slots are dropped, so reading
            // the output back gives a shorter array with no nulls.
            if (this.bookSites != null && this.bookSites.length > 0) {
                for (int i = 0; i < this.bookSites.length; i++) {
                    CommonResponseProto.BookSiteInfo element = this.bookSites[i];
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
            if (this.base != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            // Counts only the entries writeTo actually writes, so the total matches the byte
            // stream.
            if (this.bookSites != null && this.bookSites.length > 0) {
                for (int i = 0; i < this.bookSites.length; i++) {
                    CommonResponseProto.BookSiteInfo element = this.bookSites[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public QueryBookUpdateResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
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
                    // getRepeatedFieldArrayLength looks ahead to count the run of consecutive
                    // tag-18 entries starting at the current one, then restores the read position.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Appends to any existing sites. With 1 already present and a run of 3,
                        // newArray gets 4 slots: slot 0 is copied and slots 1 to 3 are parsed.
                        int i = this.bookSites == null ? 0 : this.bookSites.length;
                        CommonResponseProto.BookSiteInfo[] newArray =
                                new CommonResponseProto.BookSiteInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bookSites, 0, newArray, 0, i);
                        }
                        // Except for the last entry, readTag after each message consumes the tag
                        // 18 that starts the next entry in the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.BookSiteInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final entry of the run is read on its own, leaving the next field's
                        // tag for the outer loop to read.
                        newArray[i] = new CommonResponseProto.BookSiteInfo();
                        input.readMessage(newArray[i]);
                        // The field is swapped to the new array only after the whole run has
                        // parsed.
                        this.bookSites = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept; a false result returns early
                        // with what has been parsed.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static QueryBookUpdateResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Starts from a cleared object, so the result holds only what the bytes contain.
            return MessageNano.mergeFrom(new QueryBookUpdateResponse(), data);
        }

        public static QueryBookUpdateResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new QueryBookUpdateResponse().mergeFrom(input);
        }
    }


}
