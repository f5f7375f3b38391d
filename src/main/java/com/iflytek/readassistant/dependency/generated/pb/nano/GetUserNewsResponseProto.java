/*
 * Models a paged list reply with an optional BaseResponse (field 1), a list of CardInfo entries
 * (field 2) and a flag saying more pages exist (field 3), and converts it to and from protobuf
 * wire bytes. clear() sets cards to a shared empty CardInfo array instead of null, so readers can
 * loop over it without a null check. writeTo drops a null header, null list entries and a false
 * flag, and computeSerializedSize counts exactly those same items. mergeFrom appends incoming
 * cards to any already held, so parsing into an instance that already holds data grows the list
 * instead of resetting it.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取用户订阅新闻
 */
public interface GetUserNewsResponseProto {
    public static final class GetUserNewsResponse extends
            MessageNano {

        /**
         * Volatile, so the array created under the lock is fully visible to threads that read it
         * without locking.
         */
        private static volatile GetUserNewsResponse[] _emptyArray;
        public static GetUserNewsResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock so that only one zero-length array is ever
                    // stored.
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserNewsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

            public CommonResponseProto.BaseResponse base;    // 常规头
            public CommonResponseProto.CardInfo[] cards;     // 新闻列表
            public boolean hasMore;    // 是否有更多数据

        public GetUserNewsResponse() {
            clear();
        }

        public GetUserNewsResponse clear() {
            base = null;
            // A shared zero-length array; mergeFrom builds a new array whenever cards arrive, so
            // nothing is ever written into this shared instance.
            cards = CommonResponseProto.CardInfo.emptyArray();
            hasMore = false;
            // -1 means the serialized size is not cached, so it is computed again after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each card is written as its own field-2 record; null slots are dropped, so parsing
            // the output gives fewer entries than the array held.
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    CommonResponseProto.CardInfo element = this.cards[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // false is the default and is not written; a reader that finds no field 3 gets false
            // anyway.
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Must skip the same null entries as writeTo, or the size would not match the bytes
            // actually written.
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    CommonResponseProto.CardInfo element = this.cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public GetUserNewsResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is returned at the end of input and ends the message.
                    case 0:
                        return this;
                    default: {
                        // Tags not listed are skipped; a false result stops parsing and keeps what
                        // was read so far.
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
                        // Counts the field-2 records that follow one another starting with the
                        // current one, then rewinds, so the result is at least 1 and nothing is
                        // consumed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // For example, 2 cards already held and 3 incoming give a new array of 5:
                        // slots 0 and 1 are copied, slots 2 and 3 are read in the loop, and slot 4
                        // is read after it.
                        int i = this.cards == null ? 0 : this.cards.length;
                        CommonResponseProto.CardInfo[] newArray = new CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.cards, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next record, which the count above
                            // guarantees is another 18.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        this.cards = newArray;
                        break;
                    }
                    // 24 is field 3 with the varint wire type (3 << 3 | 0); when the field appears
                    // twice, the last value wins.
                    case 24: {
                        this.hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetUserNewsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Bad input is reported as the declared InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserNewsResponse(), data);
        }

        public static GetUserNewsResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Starts from a cleared instance, so the result holds only what this call reads.
            return new GetUserNewsResponse().mergeFrom(input);
        }
    }


}
