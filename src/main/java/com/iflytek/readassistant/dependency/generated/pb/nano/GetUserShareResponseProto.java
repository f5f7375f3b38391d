/*
 * Models a reply listing the user's saved articles, with an optional BaseResponse (field 1), a
 * ShareInfo list (field 2), a flag saying more pages exist (field 3) and a separate ShareCardInfo
 * list (field 4), and converts it to and from protobuf wire bytes. clear() gives both lists shared
 * empty arrays, so neither is null after construction. writeTo emits fields in number order and
 * drops a null header, null list entries and a false flag; computeSerializedSize must count the
 * same items. mergeFrom appends each list independently, so one list can grow while the other
 * keeps its earlier contents.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取我收藏的文章
 */
public interface GetUserShareResponseProto {
    public static final class GetUserShareResponse extends
            MessageNano {

        /**
         * Volatile so the array published under the lock is fully seen by unlocked readers.
         */
        private static volatile GetUserShareResponse[] _emptyArray;
        public static GetUserShareResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // A second check under the lock keeps two racing threads from storing
                    // different arrays.
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserShareResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

            public CommonResponseProto.BaseResponse base;    // 常规头
            public CommonResponseProto.ShareInfo[] shares;   // 获取我收藏的文章列表
            public boolean hasMore;    // 是否有更多数据
            /**
             * Field 4, a list of a different type that is kept apart from shares and grown by its
             * own branch in mergeFrom.
             */
            public CommonResponseProto.ShareCardInfo[] shareCards;
    
            /**
             * clear() runs here, so both lists start as non-null empty arrays and hasMore starts
             * as false.
             */
            public GetUserShareResponse() {
                clear();
            }

        public GetUserShareResponse clear() {
            base = null;
            // A shared zero-length array; mergeFrom always copies into a fresh array when it grows
            // the list, so this instance stays empty.
            shares = CommonResponseProto.ShareInfo.emptyArray();
            hasMore = false;
            shareCards = CommonResponseProto.ShareCardInfo.emptyArray();
            // -1 marks the cached serialized size as unknown after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each share becomes its own field-2 record; null slots are left out, so a round trip
            // can shorten the list.
            if (this.shares != null && this.shares.length > 0) {
                for (int i = 0; i < this.shares.length; i++) {
                    CommonResponseProto.ShareInfo element = this.shares[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A false flag is the default and is omitted; parsing a message without field 3 also
            // gives false.
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            // shareCards is written as field-4 records, with the same rule for null slots.
            if (this.shareCards != null && this.shareCards.length > 0) {
                for (int i = 0; i < this.shareCards.length; i++) {
                    CommonResponseProto.ShareCardInfo element = this.shareCards[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Base-class output comes last, matching the super call that computeSerializedSize
            // starts from.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Skips the same null entries as writeTo; a mismatch would make the size differ from
            // the written bytes.
            if (this.shares != null && this.shares.length > 0) {
                for (int i = 0; i < this.shares.length; i++) {
                    CommonResponseProto.ShareInfo element = this.shares[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            if (this.shareCards != null && this.shareCards.length > 0) {
                for (int i = 0; i < this.shareCards.length; i++) {
                    CommonResponseProto.ShareCardInfo element = this.shareCards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetUserShareResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, which ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unlisted tags are skipped; a false result stops the loop and keeps the
                        // fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1, length-delimited (1 << 3 | 2); repeated occurrences merge
                    // into one header.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Counts the consecutive field-2 records from here and rewinds, so the
                        // count is at least 1 and covers only an unbroken run; a later run is
                        // appended in another pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.shares == null ? 0 : this.shares.length;
                        // For example, 1 share held and 2 incoming give an array of 3: slot 0 is
                        // copied, slot 1 is read in the loop, and slot 2 is read after it.
                        CommonResponseProto.ShareInfo[] newArray = new CommonResponseProto.ShareInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.shares, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ShareInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the next tag, known to be 18 from the count above.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.ShareInfo();
                        input.readMessage(newArray[i]);
                        this.shares = newArray;
                        break;
                    }
                    // 24 is field 3, varint (3 << 3 | 0); when the field appears twice, the last
                    // value wins.
                    case 24: {
                        this.hasMore = input.readBool();
                        break;
                    }
                    // 34 is field 4, length-delimited (4 << 3 | 2), appended to shareCards by the
                    // same counting scheme.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Starts after the cards already held, so earlier cards are kept.
                        int i = this.shareCards == null ? 0 : this.shareCards.length;
                        CommonResponseProto.ShareCardInfo[] newArray = new CommonResponseProto.ShareCardInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.shareCards, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ShareCardInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the next tag, which is another 34.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.ShareCardInfo();
                        input.readMessage(newArray[i]);
                        this.shareCards = newArray;
                        break;
                    }
                }
            }
        }

        public static GetUserShareResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Bad input is reported as the declared InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserShareResponse(), data);
        }

        public static GetUserShareResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Starts from a cleared instance, so nothing from earlier reads carries over.
            return new GetUserShareResponse().mergeFrom(input);
        }
    }


}
