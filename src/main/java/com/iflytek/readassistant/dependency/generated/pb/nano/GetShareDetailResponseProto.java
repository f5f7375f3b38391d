/*
 * Holds one decoded share-detail reply and converts it to and from protobuf wire bytes with the
 * nano runtime. parseFrom starts from cleared defaults, and mergeFrom then reads tags until the
 * input ends. writeTo and computeSerializedSize walk the same fields in the same order, field 1
 * then 2 then 4, and skip the same null or empty values, so the computed size matches the written
 * bytes. Repeated fields grow by replacing the whole array, so an array object read earlier is not
 * modified by a later merge.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetShareDetailResponseProto {

    /**
     * Response to the share detail request (cmd 1021): the base response in field 1, the repeated
     * shares in field 2 and the repeated share cards in field 4, numbered as in the user share
     * response; its field 3, hasMore, is not part of this response.
     */
    final class GetShareDetailResponse extends MessageNano {

        /**
         * Shared zero-length array, created on the first call of emptyArray. It is volatile so
         * that a thread which sees it non-null also sees it fully built.
         */
        private static volatile GetShareDetailResponse[] _emptyArray;

        /**
         * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
         * second check inside the lock stops two threads from each creating an array.
         */
        public static GetShareDetailResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetShareDetailResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.ShareInfo[] shares;
        public CommonResponseProto.ShareCardInfo[] shareCards;

        public GetShareDetailResponse() {
            clear();
        }

        /**
         * Resets to the state a fresh instance has: no base, and empty (not null) arrays. Setting
         * cachedSize to -1 marks the size as not yet computed, so the next size request runs
         * computeSerializedSize again instead of reusing a stale value.
         */
        public GetShareDetailResponse clear() {
            base = null;
            shares = CommonResponseProto.ShareInfo.emptyArray();
            shareCards = CommonResponseProto.ShareCardInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending number. A null base writes nothing, so the reader leaves
            // its own base null.
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (shares != null && shares.length > 0) {
                // Each element is its own field-2 record with its own tag and length. Null slots
                // are skipped, so an array of three with one null writes two records.
                for (int i = 0; i < shares.length; i++) {
                    CommonResponseProto.ShareInfo element = shares[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (shareCards != null && shareCards.length > 0) {
                for (int i = 0; i < shareCards.length; i++) {
                    CommonResponseProto.ShareCardInfo element = shareCards[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo exactly: every value skipped there is skipped here too, or the
            // length prefix an enclosing message writes for this one would not match its bytes.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (shares != null && shares.length > 0) {
                for (int i = 0; i < shares.length; i++) {
                    CommonResponseProto.ShareInfo element = shares[i];
                    if (element != null) {
                        // computeMessageSize counts the tag byte, the length varint and the nested
                        // message's own size.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (shareCards != null && shareCards.length > 0) {
                for (int i = 0; i < shareCards.length; i++) {
                    CommonResponseProto.ShareCardInfo element = shareCards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetShareDetailResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number shifted left by 3, with the wire type in the low
                // bits; 0 means the input has no more bytes.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags, including any field 3, are skipped and dropped.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 as a length-delimited message (1 << 3 | 2). A second
                    // occurrence merges into the existing base instead of replacing it.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts how many field-2 records follow back to back without consuming
                        // them, so all of them can be read into one new array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = shares == null ? 0 : shares.length;
                        // Appends to whatever earlier runs of the same field already put in
                        // shares. Example: 2 shares held and 3 records in a row give an array of
                        // 5, filling indices 2 to 4.
                        CommonResponseProto.ShareInfo[] newArray = new CommonResponseProto.ShareInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(shares, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ShareInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next record in the run, which
                            // getRepeatedFieldArrayLength already showed to be 18.
                            input.readTag();
                        }
                        // The last record is read without consuming a following tag, so the outer
                        // loop's readTag picks up whatever comes next.
                        newArray[i] = new CommonResponseProto.ShareInfo();
                        input.readMessage(newArray[i]);
                        shares = newArray;
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4, length-delimited (4 << 3 | 2). Share cards are
                        // appended the same way as shares.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = shareCards == null ? 0 : shareCards.length;
                        CommonResponseProto.ShareCardInfo[] newArray = new CommonResponseProto.ShareCardInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(shareCards, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ShareCardInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.ShareCardInfo();
                        input.readMessage(newArray[i]);
                        shareCards = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed message.
         */
        public static GetShareDetailResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetShareDetailResponse(), data);
        }

        /**
         * Reads until the input ends or an end-group tag is met, so any bytes after this message
         * in the same input would be merged into it.
         */
        public static GetShareDetailResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetShareDetailResponse().mergeFrom(input);
        }
    }
}
